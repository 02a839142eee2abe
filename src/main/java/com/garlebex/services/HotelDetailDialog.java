/*
 * Singleton Swing dialog that collects a text value, then either sends it to the server as an
 * IpdFile message or hands it to IpdFileDialog as an attribute remark. A caller such as
 * OpenRecordListener gets it through getInstance, which already shows the non-modal window. The
 * caller then sets ids or the attribute and calls configure with a category, which chooses between
 * the ASSET layout and the dated-note layout. The helper listener classes reach the
 * package-private fields directly. The submit button and Ctrl+S run submit, and choosing a stored
 * key loads that record. Cancel, window close or a successful submit clear the shared instance.
 */
package com.garlebex.services;

import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ComboSelector;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.IpdFile;
import com.as.common.utils.SettingsStore;
import com.as.common.utils.DateUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

import org.openide.awt.Mnemonics;

/**
 * Dialog for adding an IPD file entry or an asset attribute value.
 */
public class HotelDetailDialog extends javax.swing.JDialog {

    /**
     * Returned by getInstance. The cancel listener, the window-closed listener and a successful
     * submit set it back to null, so the next call builds a fresh dialog.
     */
    static HotelDetailDialog instance = null;
    /**
     * Copied into the IpdFile that submit sends. An ipdId of 0 makes submit refuse every category
     * except ASSET.
     */
    private long ipdId, roomId,partyId;
    private AppFrame client;
    /**
     * Package-private because HotelLoadRecordListener reads it to find the grouped records; submit
     * narrows it to int for the message.
     */
    long itemId;
    /**
     * Null until configure sets it. ASSET, in any case, selects the attribute path and every other
     * value the IpdFile path; the value also forms the settings key for the ignore-time choice.
     */
    String category = null;
    /**
     * Must be set before configure and submit on the ASSET path. There its numeric flag picks the
     * parsing and the key filter, and its id keys the remark.
     */
    AttributeDefinition attribute;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel detailPanel;
    /**
     * The non-private components below are filled, locked or read directly by
     * HotelLoadRecordListener and HotelTextAreaKeyListener.
     */
    com.as.common.TimeField timeField;
    DatePickerField itemCombo;
    ComboSelector dateField;
    private javax.swing.JLabel valueLabel;
    JCheckBox ignoreTimeCheckBox;
    private javax.swing.JLabel dateLabel;
    JButton submitButton;
    JTextArea textArea;
    private javax.swing.JScrollPane textScrollPane;

    /**
     * Creates new form HotelDetailDialog
     */
    private HotelDetailDialog() {
        // The dialog is parented to the application's main frame. The constructor is private, so
        // instances come only from getInstance.
        super(AppFrame.getInstance().getMainFrame());
        client = AppFrame.getInstance();
        // initComponents ends by showing the dialog, so building an instance already makes it
        // visible.
        initComponents();
    }

    @SuppressWarnings("unchecked") // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        detailPanel = new javax.swing.JPanel();
        textScrollPane = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        itemCombo = new DatePickerField();
        valueLabel = new javax.swing.JLabel();
        dateField = new ComboSelector();
        dateLabel = new javax.swing.JLabel();
        timeField = new com.as.common.TimeField();
        ignoreTimeCheckBox = new javax.swing.JCheckBox();

        // Disposing on close fires windowClosed, which HotelDialogCloseListener uses to clear the
        // shared instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new HotelDialogCloseListener(this));

        // The initial titles come from this class's NbBundle keys; setPanelTitle and
        // setTextAreaTitle later replace these borders.
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(51, 51, 255))); // NOI18N

        textArea.setColumns(20);
        textArea.setRows(5);
        textArea.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.txtArea.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N
        // Filters typed characters when an ASSET attribute is numeric.
        textArea.addKeyListener(new HotelTextAreaKeyListener(this));
        textScrollPane.setViewportView(textArea);

        Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.btnSubmit.text"));
        submitButton.addActionListener(new HotelSubmitListener(this));

        Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.btnCancel.text"));
        cancelButton.addActionListener(new HotelCancelListener(this));

        Mnemonics.setLocalizedText(valueLabel, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.jLabel2.text"));

        // Choosing an entry in dateField loads that stored record into the form.
        dateField.addSelectionListener(new HotelLoadRecordListener(this));

        Mnemonics.setLocalizedText(dateLabel, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.jLabel3.text"));

        Mnemonics.setLocalizedText(ignoreTimeCheckBox, org.openide.util.NbBundle.getMessage(HotelDetailDialog.class, "Hotel_DetailDialog.chkIgnoreTime.text"));
        // Every change event on the check box saves its current state under the key for the
        // current category.
        ignoreTimeCheckBox.addChangeListener(e -> ignoreTimeChanged(this, e));

        // Top row: value label, date picker, time field and check box. Below it sits the text
        // area, 120 pixels high. The bottom row holds the record selector and the two buttons.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(detailPanel);
        detailPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(valueLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(itemCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(ignoreTimeCheckBox))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(dateLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
            .addComponent(textScrollPane)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(itemCombo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(valueLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(timeField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(ignoreTimeCheckBox)
                        .addGap(4, 4, 4)))
                .addComponent(textScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel))
                .addContainerGap())
        );

        // The content pane holds only the detail panel, stretched horizontally and kept at its
        // preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(detailPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(detailPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack must run before centering, so that getSize returns the laid-out size.
        pack();
        // Ctrl+S anywhere in the focused window moves focus to the submit button and then runs
        // submit.
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                submitButton.requestFocusInWindow();
                submit();
            }
        };
        submitButton.registerKeyboardAction(actionListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        setLocation(DisplayFormatter.centerOnScreen(getSize()));
        // The size is fixed. The window is shown at once and without modality, so setVisible
        // returns and callers can still configure it afterwards.
        setResizable(false);
        setVisible(true);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Insert file
     */
    final void submit() {
        try {
            // Only a truly empty text stops here. Text of only spaces passes; for a numeric
            // attribute it is trimmed to "" and then fails parsing with a NumberFormatException.
            if (textArea.getText().isEmpty()) {
                Dialogs.showMessage(this, "Text Area is empty .The Submit operation cannot be perform");
                textArea.requestFocus();
                return;
            }
            // An ipdId of 0 counts as no IPD, and ASSET input is exempt because it is never sent
            // as an IpdFile. A null category does not match ASSET, so it is rejected here when
            // ipdId is 0.
            if (ipdId == 0 && !"ASSET".equalsIgnoreCase(category)) {
                Dialogs.showMessage(this, "IPD information not available. The Submit operation cannot be perform");
                textArea.requestFocus();
                return;
            }
            // When category is null and ipdId is non-zero, neither branch runs and the dialog
            // still closes below.
            if(category != null ){
            if (category.equalsIgnoreCase("ASSET")) {
                Object value = null;
                // A numeric attribute parses the trimmed text: " 12 " becomes 12.0 and is passed
                // on as "12.0". A bad number jumps to the NumberFormatException handler, and the
                // dialog stays open.
                if (attribute != null && attribute.isNumeric()) {
                    value = Double.parseDouble(textArea.getText().trim());
                } else {
                    value = textArea.getText().trim();
                }
                // The remark goes to the IpdFileDialog instance for this category, keyed by the
                // attribute id; this branch sends nothing to the server.
                IpdFileDialog health = IpdFileDialog.getInstance(category);
                health.putRemark(attribute.getId(), value.toString());
            } else {
                IpdFile ipdFile = new IpdFile();
                ipdFile.setDate(DisplayFormatter.toDate(itemCombo.getValue()));
                // A checked ignore-time box sends 0; otherwise the time field text is parsed as
                // hours and minutes.
                ipdFile.setTime(ignoreTimeCheckBox.isSelected() ? 0 : DateUtils.parseHhMmAsLong(timeField.getText()));
                // The note keeps the untrimmed text, unlike the ASSET value.
                ipdFile.setNote(textArea.getText());
                ipdFile.setIpdId(ipdId);
                ipdFile.setPartyId(partyId);
                ipdFile.setRoomId(roomId);
                ipdFile.setItemId((int) itemId);
                // The message key is the same whether or not HotelLoadRecordListener loaded a
                // stored record first.
                ipdFile.setMsg_key("MOD_IPD_FILE");
                ipdFile.setModuleName("HOTEL");
                // Sending goes through the shared AppFrame client. Any exception thrown by the
                // send lands in the generic handler and keeps the dialog open.
                client.sendMessage(ipdFile);
              }
            }

        } catch (Exception ex) {
            // A bad number asks for numeric input. Any other exception is printed and reported,
            // and the dialog stays open so the entered text is kept.
            if (ex instanceof NumberFormatException) {
                Dialogs.showMessage(this, "Enter numeric value only");
                return;
            }
            ex.printStackTrace();
            Dialogs.showMessage(this, "The Submit operation could not be completed");
            return;
        }
        // Reached only when no check returned early. dispose fires windowClosed, and instance is
        // also cleared right here.
        this.dispose();
        instance = null;
    }

    /** Returns the shared instance, creating it if needed. */
    public static HotelDetailDialog getInstance() {
        // An existing instance is returned as it is, so ids, category and attribute from an
        // earlier use remain until they are set again.
        if (instance == null) {
            instance = new HotelDetailDialog();
        }
        return instance;
    }

    //Method for setting the title of a JTextArea into which a user insert information (See JTextArea Intialization code part) 
    public final void setTextAreaTitle(String title) {
        textArea.setBorder(AppFrame.titledBorder(title));
    }

    /**
     * For ASSET, call this after setAttribute, because it reads attribute.isNumeric and
     * attribute.getName.
     */
    public final void configure(String category) {
        this.category = category;
        // Both time controls are hidden first and shown again only on the non-ASSET path.
        timeField.setVisible(false);
        ignoreTimeCheckBox.setVisible(false);
        if (category != null && category.equalsIgnoreCase("ASSET")) {
            valueLabel.setVisible(false);
            itemCombo.setVisible(false);
            dateLabel.setVisible(false);
            dateField.setVisible(false);
            // The text area title shows whether only numbers are accepted.
            setTextAreaTitle(attribute.isNumeric() ? "Numeric Value Only" : "Value");
            setTitle("Attribute : www.company.example");
            setPanelTitle("Add value of " + attribute.getName());

        } else {
            textArea.setLineWrap(true);
            timeField.setVisible(true);
            // The time field starts at DateUtils.currentTime().
            timeField.setText(DateUtils.currentTime());
            ignoreTimeCheckBox.setVisible(true);
            // Restores the last ignore-time choice saved for this category, e.g. under the key
            // com.garlebex.services.HotelDetailDialog-NOTE. A change of state fires the change
            // listener, which writes the same value back, so category must already be assigned.
            ignoreTimeCheckBox.setSelected(SettingsStore.getInstance().getBooleanSetting(HotelDetailDialog.class.getName() + "-" + category));
        }
    }

    //Sets the title of the panel that holds all the controls of this dialog.
    public final void setPanelTitle(String title) {
        detailPanel.setBorder(AppFrame.titledBorder(title));
    }

    public final void setText2(String text) {
        textArea.setText(text);
    }

    public final void setIpdId(long ipdId) {
        this.ipdId = ipdId;
    }

    public final void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    
    /**set item id which we click and get id for inserting file */
    public final void setItemId(long id) {
        this.itemId = id;
    }

    /**set attribute for  inserting file
     */
    public final void setAttribute(AttributeDefinition attribute) {
        this.attribute = attribute;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Lets OpenRecordListener fill the record selector with the stored record keys.
     */
    public final ComboSelector getDateField() {
        return dateField;
    }

    // Remembers the ignore-time choice per category.
    static void ignoreTimeChanged(HotelDetailDialog dialog, ChangeEvent event) {
        // The key is this class's name, a dash and the category, the same key configure reads. A
        // null category gives a key ending in "-null".
        JCheckBox source = (JCheckBox) event.getSource();
        SettingsStore.getInstance().saveBoolean(HotelDetailDialog.class.getName() + "-" + dialog.category, source.isSelected());
    }

}
