/*
 * Panel with a scrollable editor pane whose text is set through setText. The constructor lays out
 * the scroll pane at a preferred 400 by 300 pixels, able to grow up to 32767, and then packs the
 * dialog it was given.
 */
package com.dorvino;

import com.as.common.utils.StringUtils;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public final class TextPanel extends JPanel
{
    private final JDialog dialog;
    private JScrollPane scroll;
    private JEditorPane editor;
    private String text;

    public TextPanel(ClinicController controller, JDialog d) {
        scroll = new JScrollPane();
        editor = new JEditorPane();
        scroll.setViewportView(editor);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(scroll, -1, 400, 32767));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(scroll, -1, 300, 32767));
        dialog = d;
        dialog.pack();
        text = "";
    }

    public void setText(String s)
    {
        // The text passes through StringUtils.toSafeString before it is stored and shown.
        text = StringUtils.toSafeString(s);
        editor.setText(text);
    }
}
