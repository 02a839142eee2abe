/*
 * Gathers report criteria in a grid: heading, asset, location, from and to dates, an account list
 * and an include box, one per row, with the label in the left column and the input on the right.
 * The owner calls setupSelection to choose and name the visible rows, then reads the inputs
 * through the getters. OK sends submit to the owner and leaves the dialog open; Cancel sends
 * onCancel and hides it. The dialog is hidden rather than disposed, so the same instance can be
 * shown again. DateField is its typed date input.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.interfaces.ReportDialogListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.DateFormatter;

/**
 * The criteria of a report: an asset, a location, a period, an account and an include box, each
 * with its label; its owner shows the ones its report needs. OK and Cancel go to the owner.
 */
public class ReportCriteriaDialog extends JDialog {

    private final JPanel mainPanel = new JPanel(new GridBagLayout());
    private final JLabel headerLabel = new JLabel();
    private final JLabel assetLabel = new JLabel("Asset");
    private final JLabel locationLabel = new JLabel("Location");
    private final JLabel fromDateLabel = new JLabel("From");
    private final JLabel toDateLabel = new JLabel("To");
    private final JLabel accountLabel = new JLabel("Account");
    private final ComboSelector assetCombo = new ComboSelector();
    private final ComboSelector locationCombo = new ComboSelector();
    private final DateField fromDateField = new DateField();
    private final DateField toDateField = new DateField();
    private final JList<Object> accountSelector = new JList<>();
    /**
     * The list scrolls inside this pane; showing or hiding the account row toggles the pane, not
     * the list.
     */
    private final JScrollPane accountPane = new JScrollPane(accountSelector);
    private final JCheckBox includeCheckBox = new JCheckBox("Include");

    public ReportCriteriaDialog(ReportDialogListener listener) {
        super(AppContext.getInstance().getMainFrame(), "Report");
        // Closing by the title bar only hides the dialog and calls no owner method.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        // OK leaves the dialog visible; hiding it is up to the owner, for instance through
        // hideDialog.
        ok.addActionListener(e -> listener.submit());
        cancel.addActionListener(e -> {
            listener.onCancel();
            hideDialog();
        });
        // The heading and the include box have no label and sit in the right column only.
        row(0, null, headerLabel);
        row(1, assetLabel, assetCombo);
        row(2, locationLabel, locationCombo);
        row(3, fromDateLabel, fromDateField);
        row(4, toDateLabel, toDateField);
        row(5, accountLabel, accountPane);
        row(6, null, includeCheckBox);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        // The account row starts hidden and shows only when setupSelection asks for it.
        accountLabel.setVisible(false);
        accountPane.setVisible(false);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Labels keep their natural size; the input column takes all spare width, fills it, and each
     * input is padded 160 pixels wider than its preferred size.
     */
    private void row(int y, JLabel label, JComponent field) {
        Insets gap = new Insets(4, 6, 4, 6);
        if (label != null) {
            mainPanel.add(label, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        }
        mainPanel.add(field, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gap, 160, 0));
    }

    /**
     * Shows the heading, the from date and the account selector when asked, and the asset,
     * location and to-date rows under the labels given (a null label hides its row); the account
     * selector gets its label.
     */
    public void setupSelection(String heading, boolean fromDate, boolean account, String assetText,
            String locationText, String toDateText, String accountText) {
        headerLabel.setText(heading);
        fromDateLabel.setVisible(fromDate);
        fromDateField.setVisible(fromDate);
        accountLabel.setVisible(account);
        accountPane.setVisible(account);
        // The account label text is set even when the row is hidden.
        accountLabel.setText(accountText);
        show(assetLabel, assetCombo, assetText);
        show(locationLabel, locationCombo, locationText);
        show(toDateLabel, toDateField, toDateText);
        // Every setup hides the include box, so an owner that needs it must show it afterwards.
        includeCheckBox.setVisible(false);
    }

    /**
     * A null text hides both parts; the label text is set either way.
     */
    private static void show(JLabel label, JComponent field, String text) {
        label.setVisible(text != null);
        field.setVisible(text != null);
        label.setText(text);
    }

    public void hideDialog() {
        setVisible(false);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JLabel getHeaderLabel() {
        return headerLabel;
    }

    public JLabel getAssetLabel() {
        return assetLabel;
    }

    public JLabel getLocationLabel() {
        return locationLabel;
    }

    public JLabel getFromDateLabel() {
        return fromDateLabel;
    }

    public JLabel getToDateLabel() {
        return toDateLabel;
    }

    public ComboSelector getAssetCombo() {
        return assetCombo;
    }

    public ComboSelector getLocationCombo() {
        return locationCombo;
    }

    public DateField getFromDateField() {
        return fromDateField;
    }

    public DateField getToDateField() {
        return toDateField;
    }

    public JList<Object> getAccountSelector() {
        return accountSelector;
    }

    public JCheckBox getIncludeCheckBox() {
        return includeCheckBox;
    }

    /**
     * A date typed as dd-MM-yyyy; text that is no date goes back to the last date.
     */
    public static final class DateField extends JPanel {

        /**
         * Public, so callers can reach the text field directly. The format keeps
         * SimpleDateFormat's lenient default, so day 32, for instance, rolls into the next month
         * instead of failing.
         */
        public final JFormattedTextField editor = new JFormattedTextField(new DateFormatter(new SimpleDateFormat("dd-MM-yyyy")));

        public DateField() {
            super(new BorderLayout());
            // Starts at the current moment, so getDate returns null only after setDate(null).
            editor.setValue(new Date());
            add(editor, BorderLayout.CENTER);
        }

        public void setDate(Date date) {
            editor.setValue(date);
        }

        /**
         * Commits the typed text first so the returned value reflects the latest edit.
         */
        public Date getDate() {
            try {
                editor.commitEdit();
            } catch (ParseException e) {
                // On text that does not parse, such as "abc", the last valid date is written back
                // into the field and then returned.
                editor.setValue(editor.getValue());
            }
            return (Date) editor.getValue();
        }

        public void setDateEnabled(boolean enabled) {
            editor.setEnabled(enabled);
        }

        /**
         * Forwards focus to the editor, since the panel itself takes no input.
         */
        @Override
        public void requestFocus() {
            editor.requestFocus();
        }
    }
}
