/*
 * Collects body part and effect pairs in a dialog and hands the whole list to a BodyPartCallback
 * on submit. The dialog is also its own table model: rows holds BodyPartEffect objects, and
 * getValueAt shows each one as a serial number, a body part name looked up in ClinicCache by id,
 * and the effect text. Add checks the selector and effect area, resolves the typed name in
 * insertDataInTable, appends a row and reloads rowTable. Delete removes the selected index from
 * rows. Submit, or Ctrl+S anywhere in the window, passes rows to callback.onSubmit and disposes
 * the dialog, while setRows can prefill the list with copies of existing effects.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.ClinicMessage;
import com.as.common.messages.BodyPartEffect;
import com.as.common.messages.BodyPartItem;
import com.as.interfaces.BodyPartCallback;
import com.as.interfaces.EffectTextArea;
import com.as.interfaces.UiFiles.BodyPartTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Implementing BodyPartTableModel lets rowTable call back into this dialog for column names,
 * column classes and cell values.
 */
public class BodyPartEffectDialog extends javax.swing.JDialog implements BodyPartTableModel<ClinicMessage> {

    /**
     * Must be non-null by the time Submit or Ctrl+S fires, because saveBtnPressed calls it without
     * a check.
     */
    BodyPartCallback callback = null;
    /**
     * Raw Vector of BodyPartEffect, created in the constructor. The same instance is given to
     * rowTable, edited by add and delete, and passed as-is to the callback.
     */
    Vector rows;

    /**
     * Creates new form BodyPartEffectDialog
     */
    public BodyPartEffectDialog(BodyPartCallback callback) {
        // The main frame from AppContext is the owner, so the dialog stays tied to that window.
        super(AppContext.getInstance().getMainFrame());
        ClinicController.prepare();
        ClinicController.prepare();
        setTitle("Body Part Effected");
        this.callback = callback;
        // Must run before the following lines, because rowTable, bodyPartSelector, effectArea and
        // submitButton are only created inside initComponents.
        initComponents();
        // rowTable is bound to this model before rows exists. rows is assigned two lines later and
        // then handed to the table.
        rowTable.setTableModel(this);
        bodyPartSelector.setLimit(50);
        rows = new Vector<>();
        rowTable.setRows(rows);
        // The selector is filled once from the cached body part list. Names chosen here are later
        // resolved through ClinicCache's name map in insertDataInTable.
        bodyPartSelector.setItems(ClinicCache.getInstance().getBodyPartList());
        setResizable(false);
        // JDialog(Frame) builds a modeless dialog, so setVisible returns immediately and the
        // separator and shortcut setup below still runs.
        setVisible(true);

        ((EffectTextArea) effectArea).setSeparator(";");
        //shortcut keys for save
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // Ctrl+S takes the same path as the Submit button.
        Action myAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                saveBtnPressed();
            }
        };
        // WHEN_IN_FOCUSED_WINDOW makes the shortcut fire whenever any component in this dialog has
        // focus, not only when submitButton does.
        submitButton.registerKeyboardAction(myAction, ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new javax.swing.JPanel();
        bodyPartLabel = new javax.swing.JLabel();
        addButton = new javax.swing.JButton();
        rowTable = new com.as.client.asui.common.ReportTable();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        bodyPartSelector = new com.as.client.asui.common.BodyPartSelector();
        effectScrollPane = new javax.swing.JScrollPane();
        effectArea = new EffectTextArea(AppContext.getInstance().getConfig());
        newSymptomsButton = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without the cancel confirmation and
        // without calling the callback, so any rows entered are dropped.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Every visible caption is read from the class's NbBundle resources by key. Changing
        // displayed text means editing the bundle, not these calls.
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        bodyPartLabel.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.jLabel1.text")); // NOI18N

        addButton.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.btnAdd.text")); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        rowTable.setPreferredSize(new java.awt.Dimension(6020, 100));

        submitButton.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        deleteButton.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.btndelete.text")); // NOI18N
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        // Selection events from the selector are forwarded to bodyPartSelectorSelected.
        bodyPartSelector.addSelectionListener(new com.as.interfaces.ValueSelectionListener() {
            public void selected(long itemId) {
                bodyPartSelectorSelected(itemId);
            }
        });

        effectArea.setColumns(20);
        effectArea.setRows(5);
        effectArea.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.txtEffect.border.title"))); // NOI18N
        effectScrollPane.setViewportView(effectArea);

        newSymptomsButton.setText(org.openide.util.NbBundle.getMessage(BodyPartEffectDialog.class, "BodyParteffectedDialog.btnNewSymptoms.text")); // NOI18N
        newSymptomsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newSymptomsButtonActionPerformed(evt);
            }
        });

        // Vertical order is: selector row, effect area, the add/delete/new-symptoms row, the table
        // fixed at 124 pixels high, then submit and cancel.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rowTable, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                                .addComponent(submitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                                .addComponent(deleteButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(bodyPartLabel)
                                .addGap(18, 18, 18)
                                .addComponent(bodyPartSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 456, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(effectScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 524, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(newSymptomsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 221, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(bodyPartLabel)
                    .addComponent(bodyPartSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(effectScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(deleteButton)
                    .addComponent(newSymptomsButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rowTable, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack must come first, because WindowPlacement.locate is given the packed size to choose
        // the dialog's position.
        pack();
        setLocation(WindowPlacement.locate(getSize()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Validation runs in a fixed order. With selector "Knee" and an empty effect, the first check
     * passes, the effect check fails, "Effect Can not Empty" is shown and no row is added.
     */
    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        if (bodyPartSelector.getSelectedText().isEmpty()) {
            Dialogs.showWarning(this, "Problem Can Not Empty");
            bodyPartSelector.requestFocus();
            // Selecting all of the selector text lets the user overwrite it at once after the
            // warning.
            bodyPartSelector.textField.selectAll();
            return;
        }

        // Any text of length above zero passes, including whitespace only, so "  " is accepted as
        // an effect.
        if (!effectArea.getText().isEmpty() && effectArea.getText().length() != 0) {
            insertDataInTable();
            return;
        }

        Dialogs.showWarning(this, "Effect Can not Empty");
    }//GEN-LAST:event_addButtonActionPerformed

    private void submitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        saveBtnPressed();
    }//GEN-LAST:event_submitButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // The dialog is disposed only when Dialogs.confirm returns 0. Any other answer keeps the
        // dialog open with its rows intact.
        if (Dialogs.confirm(this, "Do you want to Close this form. ", "Cancel") == 0) {
            dispose();
        }
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void bodyPartSelectorSelected(long itemId) {//GEN-FIRST:event_bodyPartSelectorSelected
    }//GEN-LAST:event_bodyPartSelectorSelected

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        deleteBtnPressed(evt);
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void newSymptomsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newSymptomsButtonActionPerformed
        takeSymptomsForm(); 
    }//GEN-LAST:event_newSymptomsButtonActionPerformed
    
    /**
     * Adds copies of the given body part effects to the table.
     */
    public void setRows(Vector rows) {

        // The rows parameter shadows the field; this.rows is the dialog's own list. New rows are
        // appended, not replaced: one existing row plus two given rows leaves three.
        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            BodyPartEffect dat = (BodyPartEffect) iterator.next();

            // Only the body part id and the effect are copied into fresh objects. Deleting or
            // adding in the dialog therefore never changes the caller's BodyPartEffect instances.
            BodyPartEffect newdat = new BodyPartEffect();
            newdat.setBodyPartId(dat.getBodyPartId());
            newdat.setEffect(dat.getEffect());
            this.rows.add(newdat);
        }


        rowTable.setRows(this.rows);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JLabel bodyPartLabel;
    com.as.client.asui.common.BodyPartSelector bodyPartSelector;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel contentPanel;
    javax.swing.JButton deleteButton;
    javax.swing.JTextArea effectArea;
    private javax.swing.JScrollPane effectScrollPane;
    private javax.swing.JButton newSymptomsButton;
    com.as.client.asui.common.ReportTable rowTable;
    javax.swing.JButton submitButton;
    // End of variables declaration//GEN-END:variables

   

    private void saveBtnPressed() {
        callback.onSubmit(rows, "BodyPart");
        this.dispose();
    }

    private void deleteBtnPressed(java.awt.event.ActionEvent evt) {
        // Only events whose source is deleteButton remove anything.
        if (evt.getSource() == deleteButton) {
            try {
                // A selected row of -1 means no selection, and nothing happens. With two rows and
                // row 1 selected, the second row is removed and the rest renumber, since column 0
                // is computed as row + 1.
                if (rowTable.getSelectedRow() != -1) {
                    if (rows != null && rows.size() > 0) {
                        rows.remove(rowTable.getSelectedRow());
                    }
                    rowTable.setRows(rows);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Dialogs.showWarning(this, "The Delete operation cannot be performed");
            }
        }
    }

    private void insertDataInTable() {

        BodyPartEffect dat = new BodyPartEffect();
        // The selected text must exactly match a key in the session name map. An unknown name
        // is reported as a warning and no row is added.
        BodyPartItem item = (BodyPartItem) ClinicCache.getInstance().getBodyPartsByName()
                .get(bodyPartSelector.getSelectedText());
        if (item == null) {
            Dialogs.showWarning(this, "Body Part Not Found");
            bodyPartSelector.requestFocus();
            return;
        }
        dat.setBodyPartId(item.getId());
        dat.setEffect(effectArea.getText());

        // No duplicate check is made, so the same body part can be added several times with
        // different effects.
        rows.add(dat);
        rowTable.setRows(rows);
        // Only the effect area is cleared. The selector keeps its text, so another effect for the
        // same body part can be added straight away.
        effectArea.setText("");    
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        // Returns true only for column 0, the serial-number column.
        switch (columnIndex) {
            case 0:
                return true;
            default:
                return false;
        }

    }

    public String[] getColumnNames() {
        return new String[]{"S.No.", "Body Part", "Effect"};
    }

    @Override
    public Vector getRows() {
        return null;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public int getVisibleColumnCount() {
        return 3;
    }

    public Class getcolumnClass(int index) {
        // Valid indexes are 0 to 2, matching getVisibleColumnCount. Any other index throws
        // ArrayIndexOutOfBoundsException.
        return (new Class[]{String.class, String.class, String.class})[index];
    }

    public Object getValueAt(int row, int column) {
        // A row index outside rows yields an empty string instead of throwing.
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        BodyPartEffect effect = (BodyPartEffect) rows.elementAt(row);

        switch (column) {

            case 0:
                // The serial number is one-based and computed from the position, so row 0 shows 1.
                return row + 1;
            case 1:

                // Ids of 0 or below show a blank name. Positive ids are looked up in
                // ClinicCache.getBodyParts() and cast to BodyPartItem for the name.
                if (effect.getBodyPartId() > 0) {
                    return ((BodyPartItem) ClinicCache.getInstance().getBodyParts().get(effect.getBodyPartId())).getName();
                } else {
                    return "";
                }
            case 2:
                return effect.getEffect();
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public void setTableAttributes() {
       
    }

    @Override
    public void refreshTable() {
        
    }

    @Override
    public String getReportTitle() {
       return null;
    }

    @Override
    public void getAddBtnAction() {
       }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    

    private void takeSymptomsForm() {
        // Opens the "Symptoms" control through ControlLauncher. The dialog's own rows and selector
        // are not touched.
        ControlLauncher.getInstance().open("Symptoms");
    }
}
