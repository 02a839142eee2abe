/*
 * Edits a company configuration's settings as plain text, one key=value per line, and sends them
 * to the server. setConfigType should come before Save, because it sets both the request key and
 * the title; without it the key stays null. Save builds a ConfigMessage under module CLINIC, sends
 * it through AppContext and closes the dialog.
 */
package com.as.client.asui.common;

import com.as.common.messages.ConfigMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A configuration of the company ("IPDFileConfig" ...): its settings, one key=value per line;
 * Save sends them under the configuration's key.
 */
public class ConfigDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JTextArea settings = new JTextArea(12, 40);
    private String configType;

    public ConfigDialog(boolean modal) {
        super(AppContext.getInstance().getMainFrame(), modal);
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton save = new JButton("Save");
        JButton cancel = new JButton("Cancel");
        save.addActionListener(evt -> save());
        cancel.addActionListener(evt -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(settings), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public void setConfigType(String configType) {
        this.configType = configType;
        setTitle(configType);
    }

    private void save() {
        ConfigMessage config = new ConfigMessage();
        config.setConfigKey(configType);
        config.setModuleName("CLINIC");
        String text = settings.getText().trim();
        // Each newline with whitespace around it counts as one separator, so lines are trimmed and
        // blank lines drop out: "a=1 \n\n b=2" gives a=1 and b=2. Empty text sends an empty list.
        config.setData(text.isEmpty() ? new Vector<>() : new Vector<>(Arrays.asList(text.split("\\s*\\n\\s*"))));
        AppContext.getInstance().sendRequest(config);
        dispose();
    }
}
