package com.as.interfaces;

import com.as.common.messages.AppConfig;

import javax.swing.JTextArea;

/**
 * The text of an effect: entries typed one after another; Enter ends an entry with the
 * separator (";") instead of a new line.
 */
public class EffectTextArea extends JTextArea {

    private static final long serialVersionUID = 1L;

    private String separator = "\n";

    public EffectTextArea(AppConfig config) {
        getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ENTER"), "separator");
        getActionMap().put("separator", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                replaceSelection(separator);
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
