/*
 * Collects report filter choices in a dialog of combo selectors and turns them into a
 * ReportFilterMessage. The constructor fills each selector from InstituteData and adds an "All"
 * entry, which submit later maps to id 0, or to no class filter. Submit runs from the button or
 * Ctrl+S, checks the selectors in a fixed order and then follows the type set through
 * setReportType2. The student charge path fetches any missing charge lists, splits them into the
 * data source's caches and opens a report panel locally. Every other type sends a result request
 * to the server. Choosing a wing reloads the class selector through WingHelper.
 */
package com.as.client.institute;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ResponseCollector;
import com.as.common.messages.ChargeListMessage;
import com.as.common.messages.ChargeRecord;
import com.as.common.messages.ReportFilterMessage;
import com.as.common.messages.StudentAccount;
import com.as.common.messages.WingDetails;
import com.as.common.utils.DataUtils;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Callers build it with a data source and should call setReportType2 before submit can run,
 * because submit branches on that type and treats an unset type like any non-charge report.
 */
public final class InfoSelectorDialog extends JDialog {

    /**
     * Supplies the name lists for the selectors and the name-to-id lookups used in submit, and
     * holds the class and student charge maps that the charge path checks and refills.
     */
    private final InstituteData dataSource;
    /**
     * Stays null until setReportType2 runs; submit turns null into an empty string, so an unset
     * type takes the default result branch.
     */
    private String reportType;

    private JButton cancelButton;
    private JButton submitButton;
    private ComboSelector yearSelector;
    private ComboSelector studentSelector;
    private ComboSelector sectionSelector;
    private ComboSelector subjectSelector;
    private ComboSelector termSelector;
    /**
     * These two selectors work as a pair: a wing selection reloads classSelector, and submit reads
     * both to decide which class ids go into the request.
     */
    ComboSelector wingSelector;
    ComboSelector classSelector;

    private JLabel yearLabel;
    private JLabel classLabel;
    private JLabel admNoLabel;
    private JLabel subjectLabel;
    private JLabel termLabel;
    private JLabel sectionLabel;
    private JLabel wingLabel;

    private JPanel filterPanel;


    public InfoSelectorDialog(InstituteData dataSource) {
        super(AppContext.getInstance().getMainFrame());
        this.dataSource = dataSource;
        initComponents();

        // The dialog is packed and centred before any selector items are loaded, so its size comes
        // from the layout rather than from the item texts.
        pack();
        setLocationRelativeTo(null);

        ArrayList<String> data = dataSource.getClassNames();
        if(data == null) {data = new ArrayList<>();}
        // Each list gets an "All" entry, and submit maps that entry to id 0 (or a null class id
        // list) so the filter is not applied; an empty or null list from the data source leaves
        // "All" as the only choice.
        data.add("All");
        classSelector.setItems(data);
        classSelector.setSelectedValue("All");

        data = dataSource.getSectionNames();
        if(data == null) {data = new ArrayList<>();}
        data.add("All");
        sectionSelector.setItems(data);
        sectionSelector.setSelectedValue("All");

        data = dataSource.getAcademicYearNames();
        if(data == null) {data = new ArrayList<>();}
        data.add("All");
        yearSelector.setItems(data);
        // The year starts on the current academic year rather than "All", unlike the other
        // selectors.
        yearSelector.setSelectedValue(dataSource.getCurrentAcademicYear());

        studentSelector.loadItems(true, ClientCache.getInstance().getStudents(), true);
        // Selecting "All" here makes submit send student id 0 unless the user picks a student.
        studentSelector.setSelectedValue("All");

        data = dataSource.getSubjectNames();
        if(data == null) {data = new ArrayList<>();}
        data.add("All");
        subjectSelector.setItems(data);
        subjectSelector.setSelectedValue("All");

        data = dataSource.getTermNames();
        if(data == null) {data = new ArrayList<>();}
        data.add("All");
        termSelector.setItems(data);
        // The wing list gets no "All" entry; submit treats a blank wing value as no wing filter.
        wingSelector.setItems(WingHelper.getInstance().getWingNames());
        termSelector.setSelectedValue("All");

        setTitle("Result Details: www.vendor.example");
        setResizable(false);

        // Short Key for submitButton action.
        KeyStroke shortCut = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // Ctrl+S moves focus to the submit button and then runs the same submit path as a click.
        ActionListener submitButtonActionListener = arg0 -> {
            submitButton.requestFocus();
            submit();
        };
        // WHEN_IN_FOCUSED_WINDOW makes the shortcut fire whichever component inside the dialog
        // holds focus.
        submitButton.registerKeyboardAction(submitButtonActionListener, shortCut, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Short Key for cancelButton action.
        shortCut = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        // Ctrl+W asks for confirmation through confirmClose instead of disposing at once.
        ActionListener cancelButtonActionListener = arg0 -> confirmClose();
        cancelButton.registerKeyboardAction(cancelButtonActionListener, shortCut, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }


    private void initComponents() {
        filterPanel = new JPanel();
        yearSelector = new ComboSelector();
        yearLabel = new JLabel();
        submitButton = new JButton();
        cancelButton = new JButton();
        classLabel = new JLabel();
        admNoLabel = new JLabel();
        subjectLabel = new JLabel();
        termLabel = new JLabel();
        studentSelector = new ComboSelector();
        classSelector = new ComboSelector();
        subjectSelector = new ComboSelector();
        termSelector = new ComboSelector();
        sectionLabel = new JLabel();
        sectionSelector = new ComboSelector();
        wingSelector = new ComboSelector();
        wingLabel = new JLabel();

        // The window's own close control disposes the dialog without the confirmation that Ctrl+W
        // asks for.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        filterPanel.setBorder(BorderFactory.createTitledBorder(null, "Info Selector Dialog",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14),
                new Color(0, 0, 153)));
        filterPanel.setForeground(new Color(0, 0, 153));

        yearSelector.addSelectionListener(new EmptyActionListener(this));

        yearLabel.setText("Ac. Year");

        submitButton.setMnemonic('S');
        submitButton.setText("Submit");
        submitButton.addActionListener(new SubmitActionListener(this));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new DelegatingActionListenerB(this));

        classLabel.setText("Class");
        admNoLabel.setText("Adm. No.");
        subjectLabel.setText("Subject");
        termLabel.setText("Term");

        studentSelector.addSelectionListener(new NoOpActionListener1(this));
        classSelector.addSelectionListener(new NoOpActionListener2(this));
        subjectSelector.addSelectionListener(new NoOpActionListener3(this));
        termSelector.addSelectionListener(new NoOpActionListener4(this));

        sectionLabel.setText("Section");

        sectionSelector.addSelectionListener(new NoOpActionListener5(this));
        // Every wing selection event is forwarded to wingSelectorActionPerformed, which reloads
        // the class choices for that wing.
        wingSelector.addSelectionListener(new ForwardingActionListener(this));

        wingLabel.setText("Wings");

        // The filter panel is laid out as a grid: year, wing, admission number and term on the
        // left; class, section and subject on the right; and Submit and Cancel on a bottom row,
        // with Submit offset 327 pixels from the left.
        GroupLayout layout = new GroupLayout(filterPanel);
        filterPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(admNoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                .addGroup(layout.createSequentialGroup().addComponent(termLabel).addGap(25, 25, 25)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(studentSelector, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE)
                .addComponent(termSelector, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(GroupLayout.Alignment.LEADING,
                layout.createSequentialGroup().addComponent(wingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(wingSelector, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.LEADING,
                layout.createSequentialGroup().addComponent(yearLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(yearSelector, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(subjectLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(classLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sectionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(subjectSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sectionSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(classSelector, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(layout.createSequentialGroup().addGap(327, 327, 327).addComponent(submitButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cancelButton)))
                .addContainerGap()));

        // Both buttons share one width here and one height further down, so they line up
        // regardless of their label lengths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, submitButton});

        // The four left-column selectors are given one width, so the column stays even.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{yearSelector, studentSelector, termSelector, wingSelector});

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(yearLabel)
                .addComponent(yearSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(wingLabel)
                .addComponent(wingSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(classLabel)
                .addComponent(classSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(admNoLabel)
                .addComponent(studentSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(sectionLabel)
                .addComponent(sectionSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(termLabel)
                .addComponent(termSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(subjectLabel)
                .addComponent(subjectSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 23, Short.MAX_VALUE))));

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{cancelButton, submitButton});

        // The content pane holds only the filter panel at its preferred size, and any extra height
        // is taken by the trailing gap.
        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)));
    }


    /**
     * Boxing is suppressed because the 0L id literals are boxed when the filter setters receive
     * them.
     */
    @SuppressWarnings("boxing")
    void submit() {
        // A null type becomes an empty string, so it matches no case and takes the default result
        // branch; only "StudentChargeReport" takes the charge path.
        switch(StringUtils.nullToEmpty(this.reportType)) {
            case "StudentChargeReport":
                // The checks run in a fixed order; the first blank selector shows a warning, takes
                // focus and stops submit before any request is built. The charge path does not
                // check term or subject, since setReportType2 hides them for this type.
                if(this.yearSelector.getSelectedValue().trim().length() == 0) {
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select an Academic Year");
                    this.yearSelector.comboBox.requestFocus();
                    return;
                } else if(this.studentSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Student");
                    this.studentSelector.comboBox.requestFocus();
                    return;
                } else if(this.classSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Class");
                    this.classSelector.comboBox.requestFocus();
                    return;
                } else if(this.sectionSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a  Section");
                    this.sectionSelector.comboBox.requestFocus();
                    return;
                } else {
                    ReportFilterMessage stdChargeRequest = new ReportFilterMessage();
                    // Each "All" choice becomes id 0; any other choice is looked up by its display
                    // name in the data source.
                    if(this.yearSelector.getSelectedValue().equals("All")) {stdChargeRequest.setAcademicYearId(0L);}
                    else {stdChargeRequest.setAcademicYearId(dataSource.getAcademicYear(this.yearSelector.getSelectedValue()).getAcademicYearId());}
                    if(this.studentSelector.getSelectedValue().equals("All")) {stdChargeRequest.setStudentId(0L);}
                    else {
                        // The student key is the trimmed text before the first '#', so a value
                        // such as "A12 # Some Name" looks up "A12".
                        String details[] = this.studentSelector.getSelectedValue().split("#");
                        stdChargeRequest.setStudentId(InstituteData.getStudent(details[0].trim()).getId());
                    }
                    // Class ids depend on wing and class together. With a wing and "All" classes,
                    // every class id of that wing is sent. With a named class, only that class id
                    // is sent, whether or not a wing is chosen. With no wing and "All" classes,
                    // null is sent.
                    if(!this.wingSelector.getSelectedValue().trim().isEmpty()) {
                        if(this.classSelector.getSelectedValue().equals("All")){
                            // every class of the chosen wing, as a comma separated id list
                            WingHelper.getInstance();
                            WingDetails mWings = WingHelper.findWing(this.wingSelector.getSelectedValue().trim());
                            // The wing's ';'-separated ids become a comma list, and the last
                            // character is cut. For example, "3;5;8;" becomes "3,5,8," and then
                            // "3,5,8". The stored string must end with ';' for only the separator
                            // to be removed; using the original length works because the
                            // replacement keeps the length the same.
                            stdChargeRequest.setClassIds(mWings.getClassIds().replaceAll(";", ",").substring(0, mWings.getClassIds().length() - 1));
                        }else stdChargeRequest.setClassIds(dataSource.getClassInfo(this.classSelector.getSelectedValue()).getClassId() + "");
                    } else {
                        if(this.classSelector.getSelectedValue().equals("All")){
                            // Here the class filter is null, not an id of 0 as the other "All"
                            // choices give.
                            stdChargeRequest.setClassIds(null);
                        }else stdChargeRequest.setClassIds(dataSource.getClassInfo(this.classSelector.getSelectedValue()).getClassId() + "");
                    }
                    if(this.sectionSelector.getSelectedValue().equals("All")) {stdChargeRequest.setSectionId(0L);}
                    else {stdChargeRequest.setSectionId(dataSource.getSection(this.sectionSelector.getSelectedValue()).getSectionId());}

                    stdChargeRequest.setModuleName("INS");

                    // Counts how many charge lists must be fetched. Each list whose cache in the
                    // data source is empty is requested once, so the count is 0, 1 or 2, and both
                    // requests carry the reqKey that the response collector below listens on.
                    int requestsSentCount = 0;
                    if(this.dataSource.getClassCharges().isEmpty()){
                        ChargeListMessage reqMessReg = new ChargeListMessage();
                        reqMessReg.setRequestType("GetCCharges");
                        reqMessReg.setReqKey("forStudentChargeListReport");
                        reqMessReg.setModuleName("INS");
                        AppContext.getInstance().send(reqMessReg);requestsSentCount++;
                    }
                    if(this.dataSource.getStudentCharges().isEmpty()){
                        ChargeListMessage reqMessReg = new ChargeListMessage();
                        reqMessReg.setRequestType("GetPCharges");
                        reqMessReg.setReqKey("forStudentChargeListReport");
                        reqMessReg.setModuleName("INS");
                        AppContext.getInstance().send(reqMessReg);requestsSentCount++;
                    }
                    // When both caches are already filled, the report opens at once. Otherwise a
                    // collector under the same key waits for the number of responses that were
                    // sent; for example, if only the class charges were missing, it waits for one.
                    if(requestsSentCount == 0) this.showReport(stdChargeRequest);
                    else {
                        // shows the report once all charge responses have arrived
                        ResponseCollector.create("forStudentChargeListReport", () -> {
                            // Both lists start as an empty vector. Each one is replaced by the
                            // charges of its matching response, or by a new empty vector when that
                            // response carries none, so a list that was not requested stays empty.
                            Vector<ChargeRecord> agg, psg;agg = psg = new Vector<>();
                            // The responses are read back by the same key the requests and the
                            // collector use; null responses and unknown request types are skipped.
                            ArrayList<ChargeListMessage> mReqList = ResponseCollector.get("forStudentChargeListReport").getResponses();
                            ChargeListMessage mReqMess;
                            for (Iterator<ChargeListMessage> iterator = mReqList.iterator(); iterator.hasNext();) {
                                mReqMess = iterator.next();
                                if(mReqMess != null) {
                                    switch (mReqMess.getRequestType()) {
                                        case "GetCCharges":
                                            agg = mReqMess.getCharges() != null ? mReqMess.getCharges() : new Vector<>();
                                            break;
                                        case "GetPCharges":
                                            psg = mReqMess.getCharges() != null ? mReqMess.getCharges() : new Vector<>();
                                            break;
                                    }
                                }
                            }
                            // The cached class charges are replaced only when DataUtils reports
                            // the list present. The records are keyed by their class charge id and
                            // split by whether their student account is flagged. getOrDefault
                            // matters because partitionRecords returns an empty map with neither
                            // key when given no records.
                            if(DataUtils.areAllPresent(new Vector[]{agg})) {
                                Map<Boolean, Map<Long, ChargeRecord>> dataMap = this.partitionRecords(false, agg);
                                this.dataSource.setCCharges(dataMap.getOrDefault(false, new HashMap<>()));
                                this.dataSource.setFlaggedCCharges(dataMap.getOrDefault(true, new HashMap<>()));
                            }

                            // The same split for the student charges, keyed by their student
                            // charge id instead, with flagged and unflagged records stored
                            // separately.
                            if(DataUtils.areAllPresent(new Vector[]{psg})) {
                                Map<Boolean, Map<Long, ChargeRecord>> dataMap = this.partitionRecords(true, psg);
                                this.dataSource.setFlaggedPCharges(dataMap.getOrDefault(true, new HashMap<>()));
                                this.dataSource.setPCharges(dataMap.getOrDefault(false, new HashMap<>()));
                            }

                            // The report uses the filter built before the requests went out; the
                            // lambda captured it, so it still works after the dialog is disposed.
                            this.showReport(stdChargeRequest);
                        }).setExpectedCount(requestsSentCount).setActive(true);
                    }
                    // The dialog is disposed right away, before any response arrives; the
                    // collector callback still uses this instance's data source afterwards.
                    this.dispose();
                }

                break;
            default:
                // The result path checks term and subject in addition to the fields the charge
                // path checks.
                if(this.yearSelector.getSelectedValue().trim().length() == 0) {
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select an Academic Year");
                    this.yearSelector.comboBox.requestFocus();
                    return;
                }else if(this.studentSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Student");
                    this.studentSelector.comboBox.requestFocus();
                    return;
                }else if(this.termSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Term");
                    this.termSelector.comboBox.requestFocus();
                    return;
                }else if(this.classSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Class");
                    this.classSelector.comboBox.requestFocus();
                    return;
                } else if(this.sectionSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a  Section");
                    this.sectionSelector.comboBox.requestFocus();
                    return;
                } else if(this.subjectSelector.getSelectedValue().trim().length() == 0){
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a Subject");
                    this.subjectSelector.comboBox.requestFocus();
                    return;
                } else if(this.classSelector.getSelectedValue().equals("All") 
                    && this.yearSelector.getSelectedValue().equals("All") && this.studentSelector.getSelectedValue().equals("All") 
                    && this.termSelector.getSelectedValue().equals("All") 
                    && this.subjectSelector.getSelectedValue().equals("All") && this.sectionSelector.getSelectedValue().equals("All")){
                    // Refuses a request when all six filters are "All"; the wing choice is not
                    // part of this check. The warning is parented to this dialog, not to the main
                    // frame.
                    MessageDialogs.showWarning(this, "Memory not enough to process this much data. Apply filters.");
                    return;
                }
                else{
                    ReportFilterMessage resultRequest;
                    resultRequest = new ReportFilterMessage();
                    if(this.yearSelector.getSelectedValue().equals("All")) {
                        resultRequest.setAcademicYearId(0L);
                    } else {
                        resultRequest.setAcademicYearId(dataSource.getAcademicYear(this.yearSelector.getSelectedValue()).getAcademicYearId());
                    }
                
                    if(this.studentSelector.getSelectedValue().equals("All")) {
                        resultRequest.setStudentId(0L);
                    } else {
                        // As in the charge branch, the student key is the trimmed text before the first '#'.
                        String details[] = this.studentSelector.getSelectedValue().split("#");
                        resultRequest.setStudentId(InstituteData.getStudent(details[0].trim()).getId());
                    }
                
                    if(this.termSelector.getSelectedValue().equals("All")) {
                        resultRequest.setTermId(0L);
                    } else {
                        // Term names are resolved to ids through the data source in the same way
                        // as the other lookups.
                        resultRequest.setTermId(dataSource.getTerm(this.termSelector.getSelectedValue()).getTermId());
                    }
                    if(!this.wingSelector.getSelectedValue().trim().isEmpty()) {
                        if(this.classSelector.getSelectedValue().equals("All")){
                            // every class of the chosen wing, as a comma separated id list
                            WingHelper.getInstance();
                            WingDetails mWings = WingHelper.findWing(this.wingSelector.getSelectedValue().trim());
                            // The same conversion from the wing's ';' ids to a comma list as in
                            // the charge path, with the same need for a trailing ';'.
                            resultRequest.setClassIds(mWings.getClassIds().replaceAll(";", ",").substring(0, mWings.getClassIds().length() - 1));
                        }else{
                            resultRequest.setClassIds(dataSource.getClassInfo(this.classSelector.getSelectedValue()).getClassId() + "");
                        }
                    } else {
                        if(this.classSelector.getSelectedValue().equals("All")){
                            resultRequest.setClassIds(null);
                        }else{
                            resultRequest.setClassIds(dataSource.getClassInfo(this.classSelector.getSelectedValue()).getClassId() + "");
                        }
                    }
                    if(this.sectionSelector.getSelectedValue().equals("All")) {
                        resultRequest.setSectionId(0L);
                    } else {
                        resultRequest.setSectionId(dataSource.getSection(this.sectionSelector.getSelectedValue()).getSectionId());
                    }
                
                    if(this.subjectSelector.getSelectedValue().equals("All")) {
                        resultRequest.setSubjectId(0L);
                    } else {
                        resultRequest.setSubjectId(dataSource.getSubject(this.subjectSelector.getSelectedValue()).getSubjectId());
                    }

                    resultRequest.setModuleName("INS");
                    // The "RES" sub-module sets this request apart from the charge filter, which
                    // carries only the module name.
                    resultRequest.setSubModule("RES");
                    // This branch only sends the request; unlike the charge path, it neither shows
                    // a report nor disposes the dialog.
                    AppContext.getInstance().send(resultRequest);
                }
        }
    }
    
    /**
     * Reuses the open "Student Charge List Report" component if one exists; otherwise it creates
     * one and sets that report type. In both cases it gives the component the filter and then
     * opens, activates and shows it.
     */
    private void showReport(ReportFilterMessage req) {
        AsuiReportPanelTopComponent asuiReportPanelTopComponent = (AsuiReportPanelTopComponent) (Object) AppContext.getInstance().findTopComponent("Student Charge List Report");
        if(asuiReportPanelTopComponent == null) {
            asuiReportPanelTopComponent = new AsuiReportPanelTopComponent();
            asuiReportPanelTopComponent.setReportType("Student Charge List Report");
        }
        // Only a newly created component gets setReportType; a reused one keeps the type it
        // already has.
        asuiReportPanelTopComponent.setResponse(req);
        asuiReportPanelTopComponent.open();
        asuiReportPanelTopComponent.requestActive();
        asuiReportPanelTopComponent.setVisible(true);
    }


    /**
     * The dialog is disposed only when the confirm call returns YES_OPTION; any other result
     * leaves it open.
     */
    final void confirmClose() {
        int val = MessageDialogs.showConfirm(this, "Do you want to close this form", "Cancel");
        if(val == JOptionPane.YES_OPTION)
            this.dispose();
    }


    /**
     * Runs on every wing selection event and passes the raw selected wing text, without trimming,
     * whereas submit trims it.
     */
    void wingSelectorActionPerformed(ActionEvent event) {
        // lets the wing helper update the class selector for the chosen wing
        WingHelper.getInstance().loadClasses(this.wingSelector.getSelectedValue(), this.classSelector);
    }


    /**
     * Stores the type that submit branches on, turning null into an empty string. For the charge
     * report it hides the term and subject selectors and labels, which that path neither checks
     * nor sends. Other types change no visibility, so anything hidden by an earlier call stays
     * hidden.
     */
    public final void setReportType2(String action) {
        this.reportType = StringUtils.nullToEmpty(action);
        switch (this.reportType) {
            case "StudentChargeReport":
                this.termSelector.setVisible(false);
                this.subjectSelector.setVisible(false);
                this.subjectLabel.setVisible(false);
                this.termLabel.setVisible(false);
                
                break;
            default:
        }
    }


    /**
     * Splits charge records by whether their student account is flagged: the true key holds
     * flagged accounts and the false key holds the rest. Each side maps a charge id to its record;
     * the id is the student charge id when isPsg is set and the class charge id otherwise.
     */
    @SuppressWarnings("boxing")
    private Map<Boolean, Map<Long, ChargeRecord>> partitionRecords(final boolean isPsg, final Vector<ChargeRecord> records) {
        // An empty input gives a map with neither key, which is why callers use getOrDefault.
        if(DataUtils.hasEmpty(new Vector[]{records})) return new HashMap<>();
        // Indexes the application's student accounts by id; toMap throws if two accounts share an
        // id.
        Map<Long, StudentAccount> advStdMap = AppContext.getInstance().getStudentAccounts().stream().collect(Collectors.toMap(StudentAccount::getId, Function.identity()));
        // Records whose account id matches no student account are dropped before partitioning.
        // Records that share a charge id merge into the first one, which is changed in place: its
        // amount and due amount take DecimalUtils.sum of both.
        return records.stream()
        .map(simpleCharge -> new AbstractMap.SimpleEntry<>(simpleCharge, advStdMap.get(simpleCharge.getAccountId())))
        .filter(entry -> entry.getValue() != null)
        .collect(Collectors.partitioningBy(entry -> entry.getValue().isFlagged(), Collectors.toMap(entry -> isPsg ? entry.getKey().getPChargeId() : entry.getKey().getCChargeId(), entry -> entry.getKey(),
            (left, right) -> { left.setAmount(
              DecimalUtils.sum(left.getAmount(), right.getAmount()));

                // The due amount is combined the same way as the amount, and the first record, now
                // holding both totals, is kept for that charge id.
                left.setDueAmount(DecimalUtils.sum(left.getDueAmount(), right.getDueAmount()));
                return left;
          }
        )));
    }

}
