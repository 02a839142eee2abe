/*
 * Shows one shared, modeless dialog for printing item stickers: the user picks which fields
 * appear, a copy count and, for the PRD type, a sticker format. getInstance builds and shows the
 * dialog once; callers then supply the rows with setItems and the print type with setPrintType,
 * which relabels the checkboxes and fills the format list. Each checkbox has a small listener that
 * writes its state to SettingsStore, and the constructor reads the same keys back, so choices
 * carry over between openings. printStickers validates the copy count, packs the checkbox states
 * into an option map and hands rows, copies and options to a StickerPrintJob, choosing the print
 * call from the print type.
 */
package com.garlebex.services;

import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.StickerPrintJob;
import com.as.common.utils.SettingsStore;
import com.as.common.utils.StringUtils;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.openide.awt.Mnemonics;

public class StickerPrintDialog extends javax.swing.JDialog {

    /**
     * Application frame whose window parents this dialog and the validation messages shown by
     * printStickers.
     */
    private AppFrame owner = null;

    /**
     * The one live dialog, created lazily by getInstance and set back to null by
     * DialogCloseListener after the window closes; package-private so that listener can reach it.
     */
    static StickerPrintDialog instance;

    /**
     * Rows to print, supplied by setItems; it stays null until then, and printStickers reads its
     * size, so setItems must run before the user can print.
     */
    private Vector items;

    /**
     * Selects the print call in printStickers and the checkbox labels in setPrintType: "PRD"
     * prints with the chosen format, "70_100_Barcode" prints barcodes, anything else uses the
     * plain print.
     */
    private String printType;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton submitButton;
    /**
     * The checkboxes are package-private so their toggle listeners can read isSelected directly
     * when saving settings.
     */
    javax.swing.JCheckBox bookNameBox;
    javax.swing.JCheckBox itemDescBox;
    javax.swing.JCheckBox itemNameBox;
    javax.swing.JCheckBox mrpBox;
    javax.swing.JCheckBox qtyBox;
    javax.swing.JCheckBox remarksBox;
    javax.swing.JCheckBox styleBox;
    javax.swing.JCheckBox typeBox;
    javax.swing.JCheckBox uidBox;
    /**
     * Holds the sticker format names set by setPrintType; its selection is read only on the PRD
     * print path.
     */
    private ComboSelector listPanel;
    private javax.swing.JLabel countLabel;
    private javax.swing.JPanel optionsPanel;
    /**
     * Copy count typed by the user; parsed as a whole number in printStickers and reset to "1" by
     * setPrintType.
     */
    private javax.swing.JTextField copiesField;

    /**
     * Private so that every instance comes through getInstance; builds all components, wires their
     * listeners, lays them out, restores saved checkbox states and shows the dialog.
     */
    private StickerPrintDialog(AppFrame owner) {
        // Uses the application frame as parent; with no modality given the dialog is modeless, so
        // setVisible later returns at once.
        super(owner.getFrame());
        this.owner = owner;
        optionsPanel = new javax.swing.JPanel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        countLabel = new javax.swing.JLabel();
        copiesField = new javax.swing.JTextField();
        itemNameBox = new javax.swing.JCheckBox();
        itemDescBox = new javax.swing.JCheckBox();
        remarksBox = new javax.swing.JCheckBox();
        qtyBox = new javax.swing.JCheckBox();
        mrpBox = new javax.swing.JCheckBox();
        bookNameBox = new javax.swing.JCheckBox();
        typeBox = new javax.swing.JCheckBox();
        styleBox = new javax.swing.JCheckBox();
        listPanel = new ComboSelector();
        uidBox = new javax.swing.JCheckBox();

        // Closing from the title bar disposes the dialog without the confirmation used by
        // closeDialog; disposal fires windowClosed, which lets DialogCloseListener clear instance.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Titled border for the options panel; font style 1 is Font.BOLD at size 14.
        optionsPanel.setBorder(BorderFactory.createTitledBorder(
                null, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.jPanel1.border.title"),
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 51, 204)));

        // Mnemonics.setLocalizedText sets both the text and the keyboard mnemonic from the bundle
        // string, so each label's mnemonic comes from the resource bundle.
        Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new PrintActionListener(this));

        Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener(this));

        Mnemonics.setLocalizedText(countLabel, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.jLabel1.text")); // NOI18N

        copiesField.setText(org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.txtNoofprint.text")); // NOI18N
        copiesField.addActionListener(new CopiesActionListener(this));

        // Each checkbox below gets its own listener that saves its state to a settings key; those
        // keys must match the ones read back near the end of this constructor.
        Mnemonics.setLocalizedText(itemNameBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkItemName.text")); // NOI18N
        itemNameBox.addActionListener(new ItemNameToggleListener(this));

        Mnemonics.setLocalizedText(itemDescBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkItemDesc.text")); // NOI18N
        itemDescBox.addActionListener(new ItemDescToggleListener(this));

        Mnemonics.setLocalizedText(remarksBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkRemarks.text")); // NOI18N
        remarksBox.addActionListener(new RemarksToggleListener(this));

        Mnemonics.setLocalizedText(qtyBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkQty.text")); // NOI18N
        qtyBox.addActionListener(new QtyToggleListener(this));

        Mnemonics.setLocalizedText(mrpBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkMRP.text")); // NOI18N
        mrpBox.addActionListener(new MrpToggleListener(this));

        Mnemonics.setLocalizedText(bookNameBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkBookName.text")); // NOI18N
        bookNameBox.addActionListener(new BookNameToggleListener(this));

        Mnemonics.setLocalizedText(typeBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkType.text")); // NOI18N
        typeBox.addActionListener(new TypeToggleListener(this));

        Mnemonics.setLocalizedText(styleBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkStyle.text")); // NOI18N
        styleBox.addActionListener(new StyleToggleListener(this));

        listPanel.addSelectionListener(new SelectionHandler(this));

        Mnemonics.setLocalizedText(uidBox, org.openide.util.NbBundle.getMessage(StickerPrintDialog.class, "StickerPrintDialog.chkUID.text")); // NOI18N
        uidBox.addActionListener(new UidToggleListener(this));

        // Horizontally the checkboxes sit in two columns (item name beside item description, then
        // remarks, MRP, type, UID beside quantity, book name, style), the format list spans the
        // full width, and the copies row and buttons are right-aligned, with the copies field
        // fixed at 177 wide.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(optionsPanel);
        optionsPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(itemNameBox)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(itemDescBox))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(remarksBox)
                                                                        .addComponent(mrpBox)
                                                                        .addComponent(typeBox)
                                                                        .addComponent(uidBox))
                                                                .addGap(34, 34, 34)
                                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(qtyBox)
                                                                        .addComponent(bookNameBox)
                                                                        .addComponent(styleBox))))
                                                .addGap(0, 3, Short.MAX_VALUE))
                                        .addComponent(listPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(submitButton)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(cancelButton))
                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(countLabel)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(copiesField, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                                .addContainerGap())
        );
        // Top to bottom: format list, then the checkbox rows in pairs, the UID box alone, the
        // copies label and field, and finally the Cancel and Submit buttons.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()

                                .addComponent(listPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)



                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(itemNameBox)

                                        .addComponent(itemDescBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(remarksBox)
                                        .addComponent(qtyBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(mrpBox)
                                        .addComponent(bookNameBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(typeBox)
                                        .addComponent(styleBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(uidBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(countLabel)
                                        .addComponent(copiesField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton)
                                        .addComponent(submitButton))
                                )
        );

        // The content pane holds only the options panel at its preferred size, so the dialog's
        // size follows the panel.
        javax.swing.GroupLayout StickerPrintDialogLayout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(StickerPrintDialogLayout);
        StickerPrintDialogLayout.setHorizontalGroup(
                StickerPrintDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(StickerPrintDialogLayout.createSequentialGroup()
                                .addComponent(optionsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                        )
        );
        StickerPrintDialogLayout.setVerticalGroup(
                StickerPrintDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(StickerPrintDialogLayout.createSequentialGroup()
                                .addComponent(optionsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
        );

        // pack must run before the centering below, since getSize only reflects the laid-out size
        // after packing.
        pack();

        // Ctrl+S prints from anywhere in the window: focus moves to the Submit button, then
        // printStickers runs just as a click would.
        KeyStroke submitKeyStroke = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener submitListener = e -> {
            submitButton.requestFocus();
            printStickers();
        };
        // WHEN_IN_FOCUSED_WINDOW makes the shortcut fire whichever component in the dialog has
        // focus.
        submitButton.registerKeyboardAction(submitListener, submitKeyStroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+W goes through closeDialog, so the shortcut still asks for confirmation before
        // closing.
        KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK);
        ActionListener cancelListener = e -> closeDialog();
        cancelButton.registerKeyboardAction(cancelListener, cancelKeyStroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.setTitle("A4 Sticker Print : Dialog:www.vendor.example");


        copiesField.requestFocus();
        // Restores each checkbox from the key its toggle listener writes; setSelected fires no
        // ActionEvent, so restoring does not save the settings again.
        this.itemDescBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_ITEM_DESC"));
        this.itemNameBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_ITEM_NAME"));
        this.bookNameBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_BOOK_NAME"));
        this.mrpBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_MRP"));
        this.qtyBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_QTY"));
        this.remarksBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_REMARKS"));
        this.typeBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_TYPE"));
        this.styleBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_STYLE"));
        this.uidBox.setSelected(SettingsStore.getInstance().getBooleanSetting("P_UID"));

        // Centers the packed dialog and then fixes its size, since the layout is built for the
        // preferred size only.
        this.setLocation(DisplayFormatter.getCenteredLocation(this.getSize()));
        this.setResizable(false);
        // The dialog is modeless, so this returns immediately and getInstance hands the dialog
        // back while it is on screen.
        this.setVisible(true);
        // Registers the listener that clears instance after the window closes, so the next
        // getInstance builds a new dialog.
        this.addWindowListener(new DialogCloseListener(this));

    }

    /**
     * Builds the dialog on first use, or after the previous one has closed and instance was
     * cleared; otherwise returns the open dialog as it stands.
     */
    public static StickerPrintDialog getInstance() {
        if (instance == null)
            instance = new StickerPrintDialog(AppFrame.getInstance());

        return instance;
    }

    /**
     * Asks the user to confirm and disposes only on Yes; any other answer, or dismissing the
     * prompt, leaves the dialog open and the instance unchanged.
     */
    final void closeDialog() {
        int choice;
        if ((choice = Dialogs.showConfirm(null, "Do you want to close this Dialog ", "cancel")) == JOptionPane.YES_OPTION) {
            this.dispose();
        }
    }

    /**
     * Validates the copy count, returns early with a message on bad input, and otherwise prints
     * the current items with the selected options.
     */
    final void printStickers() {
        int copies = 0;

        try {
            // Surrounding spaces are trimmed, so " 3 " gives 3; text such as "2.5" or an empty
            // field throws NumberFormatException and goes to the catch below.
            copies = Integer.parseInt(copiesField.getText().trim());
            // Zero or a negative count is refused the same way as non-numeric text: a message,
            // then focus back on the field with its text selected for retyping.
            if (copies <= 0) {
                Dialogs.showMessage(owner.getFrame(), "Please enter the numeric value greater than one");
                copiesField.requestFocus();
                copiesField.selectAll();
                return;
            }
        } catch (NumberFormatException nfe) {
            Dialogs.showMessage(owner.getFrame(), "Please enter the numeric value greater than one");
            copiesField.requestFocus();
            copiesField.selectAll();
            return;
        }

        // With no rows nothing is printed and no message appears; the copy count has still been
        // validated.
        if (items.size() > 0) {
            HashMap<String, Object> map;
            // Option map handed to the print job: one Boolean per checkbox under the keys below,
            // read at the moment of printing rather than from the saved settings.
            map = new HashMap<>();
            map.put("item", itemNameBox.isSelected());
            map.put("item_desc", itemDescBox.isSelected());
            map.put("remarks", remarksBox.isSelected());
            map.put("qty", qtyBox.isSelected());
            map.put("Mrp", mrpBox.isSelected());
            map.put("book", bookNameBox.isSelected());
            map.put("type", typeBox.isSelected());
            map.put("style", styleBox.isSelected());
            map.put("UID", uidBox.isSelected());

            StickerPrintJob job = new StickerPrintJob();
            // The job gets the row vector and the validated copy count, which is at least 1 here.
            job.setItems(items, copies);
            job.setOptions(map);

            // Print path by type: "PRD" prints with the format chosen in listPanel,
            // "70_100_Barcode" calls printBarcode(false), and any other type uses print().
            if (StringUtils.equalsAny(printType, new String[]{"PRD"})) {
                job.printWithFormat(listPanel.getSelectedItem());
            } else {
                if (StringUtils.equalsAny(printType, new String[]{"70_100_Barcode"})) {
                    job.printBarcode(false);
                } else {
                    job.print();
                }
            }
        }
    }

    /**
     * Stores the given vector as the rows that printStickers will print, replacing any earlier
     * rows.
     */
    public final void setItems(Vector items) {
        this.items = items;
    }

    /**
     * printType must be non-null, since equals is called on it directly; the call relabels and
     * shows or hides checkboxes, resets the copy count and rebuilds the format list.
     */
    public final void setPrintType(String printType) {
        this.printType = printType;

        // For "PRD" the boxes are reused for other fields; for example item name reads "Lot No "
        // and MRP reads "Batch Date", while other types keep the "Print ..." wording.
        boolean equals = printType.equals("PRD");
        itemNameBox.setText(equals ? "Lot No " : "Print Item Name");
        itemDescBox.setText(equals ? "Art No " : "Print Item Dec");
        bookNameBox.setText(equals ? "To Worker" : "Print Book Name");
        mrpBox.setText(equals ? "Batch Date" : "Print MRP");
        typeBox.setText(equals ? "Notes" : "Print Type");
        // The UID box is shown only for "PRD" and the style box only for other types, so exactly
        // one of the two is visible.
        uidBox.setText(equals ? "UID" : "");
        uidBox.setVisible(equals);
        styleBox.setVisible(!equals);
        // Every type change resets the copy count to 1, dropping any earlier entry.
        copiesField.setText("1");

        // Only "PRD" gets format choices, here three entries; any other type leaves the list
        // empty.
        ArrayList<String> list = new ArrayList<>();
        if (this.printType != null) {
            if (this.printType.equals("PRD")) {
                list.add("40_60_Barcode_prd");
                list.add("70_100_Barcode_prd(A4)");
                list.add("70_100_Barcode_prd");
            }
        }
        // Replaces the format list's entries and moves focus to it.
        listPanel.setItems(list);
        this.listPanel.requestFocus();
    }
}
