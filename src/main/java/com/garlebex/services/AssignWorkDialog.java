/*
 * Swing dialog that collects an employee, start and end times, optional coordinates and a work
 * description, and sends them as a WorkOrder through the AppFrame. Only one dialog exists at a
 * time: getInstance creates it lazily in the static instance field, and DialogCloseListener2
 * clears that field once the window has closed, so the next call builds a fresh dialog. The
 * constructor fills the employee chooser and, for full-access sessions, the department chooser;
 * picking a department replaces the employee list. loadWorkOrder puts the dialog into edit mode by
 * keeping the given order, so submit resends that same object under an update key. submit
 * validates the input, fills and sends the order, then disables the submit button until reset or
 * setSubmitEnabled(true) turns it back on.
 */
package com.garlebex.services;

import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.AppCache;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.CategoryHelper;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.EmployeeLookup;
import com.as.client.asui.common.ListBuilder;
import com.as.client.asui.common.TimePicker;
import com.as.client.asui.common.ValidationHelper;
import com.as.common.Department;
import com.as.common.TimeField;
import com.as.common.messages.Assignment;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.Employee;
import com.as.common.messages.GeoLocation;
import com.as.common.messages.WorkOrder;
import com.as.common.utils.CollectionUtils;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Modal-style form window owned by the application frame; it is built only through getInstance and
 * reused until it is closed.
 */
public class AssignWorkDialog extends javax.swing.JDialog {

    /**
     * Application frame that supplies the formatter, employee lists, session, lookup maps and the
     * send call used by submit.
     */
    final AppFrame context;
    /**
     * Formatter taken from the context; it parses the coordinate text and the hour and minute
     * parts of the time fields.
     */
    private final AmountFormatter parser;
    /**
     * Null for a new assignment; loadWorkOrder sets it, after which submit edits and resends this
     * object instead of creating a new one.
     */
    private WorkOrder workOrder;
    private final ValidationHelper validationHelper = new ValidationHelper();

    /**
     * Shared single dialog; it is package-private so DialogCloseListener2 can reset it to null
     * after the window closes.
     */
    static AssignWorkDialog instance = null;

    /**
     * Private so that dialogs are only made through getInstance.
     */
    private AssignWorkDialog(AppFrame context) {
        super(context.getFrame());
        this.context = context;
        this.parser = context.getFormatter();
        // Must run first, because every widget used below is created inside initComponents.
        initComponents();
        // Department widgets start hidden and become visible below only for a full-access session
        // that finds at least one department.
        departmentSelect.setVisible(false);
        departmentLabel.setVisible(false);
        Vector<AttributeDefinition> items = new Vector<AttributeDefinition>();
        // Every employee known to the context goes into the chooser tagged "U" with its own id;
        // submit reads this tag to decide how to resolve the id.
        context.getEmployees().forEach(emp -> items.add(new AttributeDefinition(emp.getName(), "U", emp.getId())));
        // Load by Category...
        if (context.getSession().hasFullAccess()) {
            // Both the department chooser and its label are shown only when this list is
            // non-empty.
            ArrayList allDepts = CategoryHelper.getInstance().loadList(false);
            departmentSelect.setItems(allDepts);
            departmentSelect.setVisible(CollectionUtils.isNotEmpty(new ArrayList[]{allDepts}));
            departmentLabel.setVisible(CollectionUtils.isNotEmpty(new ArrayList[]{allDepts}));

            // Employees returned by CategoryHelper for id 0 are appended tagged "E"; submit maps
            // their ids through EmployeeLookup instead of using them directly.
            CategoryHelper.getInstance().getEmployees(0L, true).forEach(emp -> items.add(new AttributeDefinition(emp.getName(), "E", emp.getId())));
        }
        employeeSelect.setItems(ListBuilder.getInstance().buildList(items));
        // Prepare time fields
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Start defaults to the current clock time, for example "14:05", and end to the last
        // minute of the day; combineTime later merges these texts with the picker dates.
        startTimeField.setText(sdf.format(new java.util.Date()));
        endTimeField.setText("23:59");

        setTitle("www.vendor.example");
        setVisible(true);
        // Centering uses the size that pack gave the dialog at the end of initComponents.
        setLocation(DisplayFormatter.getCenteredLocation(getSize()));
        // The coordinate labels and fields stay hidden, yet submit still checks and parses
        // whatever text they hold.
        latitudeLabel.setVisible(false);
        longitudeLabel.setVisible(false);
        latitudeField.setVisible(false);
        longitudeField.setVisible(false);
        // Ctrl+S submits and Ctrl+W asks to cancel while the dialog window has focus, calling the
        // same methods as the buttons.
        KeyStroke saveKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        submitButton.registerKeyboardAction(event -> submit(), saveKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke cancelKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(event -> cancel(), cancelKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Closing the window clears the shared instance so getInstance will build a new dialog
        // next time.
        this.addWindowListener(new DialogCloseListener2());
    }

    /**
     * Returns the shared dialog, creating it with AppFrame.getInstance() on the first call or
     * after the previous one was closed.
     */
    public static AssignWorkDialog getInstance() {
        if (instance == null) {
            instance = new AssignWorkDialog(AppFrame.getInstance());
        }

        return instance;
    }

    /**
     * Clears the coordinate and work inputs and both chooser selections, moves focus to the
     * employee text and re-enables submit; times, pickers and the stored workOrder are left
     * untouched.
     */
    public final void reset() {
        latitudeField.setText("");
        longitudeField.setText("");
        workField.setText("");
        workDetailArea.setText("");
        departmentSelect.setSelectedText("");
        employeeSelect.setSelectedText("");
        employeeSelect.textField.requestFocus();
        setSubmitEnabled(true);
    }

    /**
     * Called with false after a send; callers can pass true to allow another submit without a full
     * reset.
     */
    public final void setSubmitEnabled(boolean b) {
        submitButton.setEnabled(b);
    }

    @SuppressWarnings("UseOfObsoleteCollectionType")
    final void submit() {
        // Stops without sending when hasSelection reports that no employee was chosen.
        if (!ValidationHelper.hasSelection(employeeSelect, "Employee")) {
            return;
        }
        // Coordinate format is checked only when both fields hold text; if either is empty this
        // check is skipped.
        if (!latitudeField.getText().isEmpty() && !longitudeField.getText().isEmpty()) {
            // Splitting on a literal dot puts the fractional digits in the second element; text
            // without a dot yields one element and counts as zero decimals.
            String latitude[] = latitudeField.getText().split("\\.");
            String longitude[] = longitudeField.getText().split("\\.");
            String latString = "", lngString = "";
            if (latitude.length == 1) {
                latString = "";
            } else {
                latString = latitude[1];
            }
            if (longitude.length == 1) {
                lngString = "";
            } else {
                lngString = longitude[1];
            }
            // Each fractional part must have 4 to 6 digits: "12.34567" has 5 and passes, while
            // "12.3" has 1 and "12" has 0, so both show the error and return.
            if (latString.length() < 4 || latString.length() > 6
                    || lngString.length() < 4 || lngString.length() > 6) {
                Dialogs.showError(null, "Enter a valid location. \n Decimal Places between 4 - 6.");
                return;
            }
        }

        WorkOrder order;
        // A null stored order means a new assignment; otherwise the loaded order is updated in
        // place and sent under the update key.
        if (workOrder == null) {
            order = new WorkOrder();
            order.setMsg_key("ASSIGN_WORK");
        } else {
            order = workOrder;
            order.setMsg_key("UPDATE_ASSIGN_WORK");
        }
        // Items come from the constructor's AttributeDefinition list, where the value text carries
        // the "U" or "E" tag.
        AttributeDefinition emp = (AttributeDefinition) employeeSelect.getSelectedItem();
        if (emp == null) {
            Dialogs.showError(null, "Please select valid Employee");
            employeeSelect.textField.requestFocus();
            return;
        }
        // empId stays 0 for any tag other than "U" or "E", and for a 0 id or lookup result, so
        // each of these ends at the error below.
        long empId = 0;
        if ("U".equals(emp.getValueText())) {
            empId = emp.getId();
            // The tag is recorded in the order's extra map under "eType" so the receiver knows
            // which kind of id was sent.
            order.getExtra().put("eType", emp.getValueText());
        } else if ("E".equals(emp.getValueText())) {
            empId = EmployeeLookup.getInstance().lookupId(emp.getId());
            order.getExtra().put("eType", emp.getValueText());
        }
        if (empId == 0) {
            Dialogs.showError(null, "Something went wrong!");
            return;
        }
        order.setEmployeeId(empId);
        // Each timestamp joins the date from a picker with the hour and minute typed in the
        // matching time field.
        order.setStartTime(AmountFormatter.toTimestamp(combineTime(startTimeField, startTimePicker)));
        order.setEndTime(AmountFormatter.toTimestamp(combineTime(endTimeField, endTimePicker)));

        order.setWork(workField.getText());
        order.setDetails(workDetailArea.getText());
        GeoLocation loc = new GeoLocation();
        // Coordinates are parsed with the context formatter and stored as doubles in a new
        // GeoLocation on the order.
        loc.setLatitude(parser.parseNumber(latitudeField.getText()).doubleValue());
        loc.setLongitude(parser.parseNumber(longitudeField.getText()).doubleValue());
        order.setLocation(loc);
        // The same related id and module name are set on every order this dialog sends.
        order.setRelatedId(659L);
        order.setModuleName("PAYROLL");
        context.send(order);
        // Disabling submit after the send keeps the same order from being sent twice until reset
        // or setSubmitEnabled(true).
        setSubmitEnabled(false);
    }

    /**
     * Takes the picker's date and replaces its hour and minute with the "HH:mm" text. For example,
     * text "09:30" gives that day at 09:30, keeping the picker's seconds and milliseconds. If the
     * text lacks a colon, such as "930", parts[1] throws and the picker's date is returned
     * unchanged; any other exception during splitting or parsing has the same result.
     */
    private java.util.Date combineTime(TimeField timeField, TimePicker datePicker) {
        try {
            String parts[] = timeField.getText().split(":");
            Calendar time = Calendar.getInstance();
            time.setTime(datePicker.getDate());
            time.set(Calendar.HOUR_OF_DAY, parser.parseInt(parts[0]));
            time.set(Calendar.MINUTE, parser.parseInt(parts[1]));
            return time.getTime();
        } catch (Exception ex) {

        }
        return datePicker.getDate();
    }

    /**
     * Asks for confirmation and disposes only when the dialog returns 0; disposing fires
     * windowClosed, which clears the shared instance.
     */
    final void cancel() {
        int cancel = Dialogs.showConfirm(null, "Do you want to Close this Dialog. ", "Cancel");
        if (cancel == 0) {
            this.dispose();
        }
    }

    /**
     * A null argument is ignored. Otherwise the order is kept for submit and its dates go into the
     * pickers, while the start and end time texts keep their current values.
     */
    public final void loadWorkOrder(WorkOrder wo) {
        if (wo != null) {
            this.workOrder = wo;
            startTimePicker.setDate(workOrder.getStartTime());
            endTimePicker.setDate(workOrder.getEndTime());
            // Coordinates are written as their double text, for example 12.5 becomes "12.5".
            latitudeField.setText(workOrder.getLocation().getLatitude() + "");
            longitudeField.setText(workOrder.getLocation().getLongitude() + "");
            workField.setText(workOrder.getWork());
            workDetailArea.setText(workOrder.getDetails());
            // If no assignment matches the order's key, the department and employee choosers keep
            // whatever text they already have.
            Assignment ass = (Assignment) context.getAssignmentIndex().get(workOrder.getAssignmentKey());
            if (ass != null) {
                // When the department id is positive, it is looked up in the employee map, and the
                // name of the context employee for that entry's department ref is shown; otherwise
                // the department text is cleared.
                departmentSelect.setSelectedText(ass.getDepartmentId() > 0 ? context.getEmployee(((Assignment) context.getEmployeeMap().get(Long.valueOf(ass.getDepartmentId()))).getDepartmentRef()).getName() : "");
                // The employee name is shown only when the cache holds an entry for the
                // assignment's employee id.
                Employee emp = (Employee) AppCache.getInstance().getEmployeeCache().get(ass.getEmployeeId());
                if (emp != null) {
                    employeeSelect.setSelectedText(emp.getName());
                }
            }

            // The button label stays "Modify" for the rest of this dialog's life; reset does not
            // change it back.
            submitButton.setText("Modify");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget field is created here before the texts, listeners and layout below refer to
        // it.
        detailsPanel = new javax.swing.JPanel();
        startLabel = new javax.swing.JLabel();
        startTimePicker = new com.as.client.asui.common.TimePicker();
        departmentLabel = new javax.swing.JLabel();
        employeeLabel = new javax.swing.JLabel();
        endLabel = new javax.swing.JLabel();
        latitudeLabel = new javax.swing.JLabel();
        longitudeLabel = new javax.swing.JLabel();
        endTimePicker = new com.as.client.asui.common.TimePicker();
        departmentSelect = new com.as.client.asui.common.ComboSelector();
        employeeSelect = new com.as.client.asui.common.ComboSelector();
        workLabel = new javax.swing.JLabel();
        latitudeField = new javax.swing.JTextField();
        longitudeField = new javax.swing.JTextField();
        workField = new javax.swing.JTextField();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        workDetailScroll = new javax.swing.JScrollPane();
        workDetailArea = new javax.swing.JTextArea();
        startTimeField = new com.as.common.TimeField();
        endTimeField = new com.as.common.TimeField();

        // Closing from the window frame disposes the dialog, which also triggers windowClosed and
        // clears the shared instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Border and label texts are read from the class's resource bundle by key, and Mnemonics
        // handles any mnemonic marker in them.
        detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12), new java.awt.Color(0, 51, 153))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(startLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(departmentLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(employeeLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(endLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel4.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(latitudeLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel5.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(longitudeLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel6.text")); // NOI18N

        // Chooser selections are routed to the handler methods near the end of the class.
        departmentSelect.addSelectionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                departmentSelectActionPerformed(evt);
            }
        });

        employeeSelect.addSelectionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                employeeSelectActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(workLabel, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.jLabel7.text")); // NOI18N

        // The coordinate and work fields start with texts from the resource bundle, so submit may
        // see non-empty coordinates even before the user types.
        latitudeField.setText(org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.txtLatitude.text")); // NOI18N

        longitudeField.setText(org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.txtLongitude.text")); // NOI18N

        workField.setText(org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.txtWork.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.btnSubmit.text")); // NOI18N
        // Both buttons forward to the same submit and cancel methods that the keyboard shortcuts
        // use.
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        workDetailArea.setColumns(20);
        workDetailArea.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        workDetailArea.setRows(5);
        workDetailArea.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(AssignWorkDialog.class, "TODODialog.txtWorkDetail.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(0, 0, 153))); // NOI18N
        workDetailScroll.setViewportView(workDetailArea);

        // Horizontally, a label column sits beside an input column, with each date picker next to
        // its time field and the buttons aligned to the right edge.
        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                .addComponent(workDetailScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 356, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11))
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(startLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(departmentLabel)
                    .addComponent(employeeLabel)
                    .addComponent(latitudeLabel)
                    .addComponent(longitudeLabel)
                    .addComponent(workLabel)
                    .addComponent(endLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(endTimePicker, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addComponent(startTimePicker, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(startTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(endTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(departmentSelect, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                            .addComponent(employeeSelect, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(latitudeField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(longitudeField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(workField))
                        .addGap(7, 7, 7)))
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                .addComponent(submitButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );

        // Keeps both date pickers at the same width so the two time fields line up.
        detailsPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {endTimePicker, startTimePicker});

        // Vertically the rows run start, end, department, employee, latitude, longitude, work,
        // details, then buttons, and only the details area stretches.
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(startLabel)
                    .addComponent(startTimePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(startTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(endLabel)
                    .addComponent(endTimePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(endTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(departmentLabel)
                    .addComponent(departmentSelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(employeeLabel)
                    .addComponent(employeeSelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(latitudeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(latitudeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(longitudeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(longitudeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(workField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(workLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(workDetailScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
            )
        );

        // The details panel fills the whole content pane.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to its preferred layout so the constructor can center it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button click goes straight to submit, just like Ctrl+S.
     */
    private void submitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        submit();
    }//GEN-LAST:event_submitButtonActionPerformed

    /**
     * Button click goes straight to cancel, just like Ctrl+W.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        cancel();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Replaces the employee list with the chosen department's employees and clears the employee
     * selection; if no department matches the text, id 0 is used.
     */
    private void departmentSelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_departmentSelectActionPerformed
        Department dept = context.findDepartment(departmentSelect.getSelectedText());
        employeeSelect.setItems(ListBuilder.getInstance().buildEmployeeList(CategoryHelper.getInstance().getEmployees(dept == null ? 0L : dept.getId(), true)));
        employeeSelect.setSelectedText("");
    }//GEN-LAST:event_departmentSelectActionPerformed

    /**
     * No action is taken when an employee is chosen; the selection is read only in submit.
     */
    private void employeeSelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_employeeSelectActionPerformed
    }//GEN-LAST:event_employeeSelectActionPerformed

    private javax.swing.JButton cancelButton;
    /**
     * Package-private, like employeeSelect below, so other classes in this package can reach the
     * choosers.
     */
    com.as.client.asui.common.ComboSelector departmentSelect;
    private javax.swing.JLabel departmentLabel;
    private javax.swing.JPanel detailsPanel;
    private com.as.common.TimeField endTimeField;
    private com.as.client.asui.common.TimePicker endTimePicker;
    private javax.swing.JLabel endLabel;
    com.as.client.asui.common.ComboSelector employeeSelect;
    private javax.swing.JLabel employeeLabel;
    private javax.swing.JTextField latitudeField;
    private javax.swing.JLabel latitudeLabel;
    private javax.swing.JTextField longitudeField;
    private javax.swing.JLabel longitudeLabel;
    private com.as.common.TimeField startTimeField;
    private com.as.client.asui.common.TimePicker startTimePicker;
    private javax.swing.JLabel startLabel;
    private javax.swing.JButton submitButton;
    private javax.swing.JTextField workField;
    private javax.swing.JTextArea workDetailArea;
    private javax.swing.JScrollPane workDetailScroll;
    private javax.swing.JLabel workLabel;
    // End of variables declaration//GEN-END:variables

}
