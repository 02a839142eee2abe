/*
 * Keeps one loading dialog per message key in a shared concurrent map, so several progress windows
 * can be opened, updated and closed by key through static methods. show creates or reuses the
 * window, resets its step count and texts, and makes it visible. incrementProgress turns a step
 * count into a percentage and closes the window once the count reaches the total. close removes
 * the dialog from the map and disposes it.
 */
package com.as.interfaces;

import java.awt.Toolkit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;

import com.as.common.utils.StringUtils;

public final class LoadingDialog extends JDialog {

    /**
     * Entries are added only by show and removed only by close, so a window closed by the user
     * stays mapped under its key.
     */
    private static final Map<String, LoadingDialog> instances = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger(0);
    private final LoadingPanel panel;
    /**
     * Number of steps for percentage progress; zero or a negative value, such as the default -1,
     * makes incrementProgress do nothing.
     */
    private int total = -1;
    private String message = "";

    /**
     * The constructor ignores msgKey; the parameter lets LoadingDialog::new act as the factory for
     * computeIfAbsent.
     */
    private LoadingDialog(String msgKey) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setPreferredSize(new java.awt.Dimension(250, 150));
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 302, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 145, Short.MAX_VALUE)
        );

        this.pack();
        panel = new LoadingPanel();
        this.setContentPane(panel);
        this.setSize(getPreferredSize());
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 250 by 150 window on screen: on a 1920 by 1080 screen it lands at (835,
        // 465).
        this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);

    }

    public static void show(String msgKey) {
        show(msgKey,null,null,null,-1);
    }

    public static void show(String msgKey,String msgDesc) {
        show(msgKey,null,msgDesc,null,-1);
    }

    public static void show(String msgKey, String borderTitle, String msgDetail, String desc, int totalSteps) {
        // Every method looks the key up in this formatted form.
        msgKey = StringUtils.nullToEmpty(msgKey);
        // Reuses an existing dialog for the key, so a second show resets the same window rather
        // than opening another.
        LoadingDialog dialog = instances.computeIfAbsent(msgKey, LoadingDialog::new);
        dialog.setTitle("www.ledgerapp.example");
        dialog.message = msgDetail != null ? msgDetail : "Please wait...";
        dialog.total = totalSteps;
        // Each show restarts progress from zero, even when the window is already open.
        dialog.counter.set(0);

        LoadingDialog updateDialog = instances.get(msgKey);
        if (updateDialog != null) {
            // The border title falls back to "Loading..." when none is given.
            updateDialog.panel.setBorderTitle(borderTitle != null ? borderTitle : "Loading...");
        }

        updateDialog = instances.get(msgKey);
        if (updateDialog != null) {
            // A null msgDetail keeps the message set above, which is then "Please wait..." by
            // default; the text goes to the upper label.
            updateDialog.message = msgDetail != null ? msgDetail : updateDialog.message;
            updateDialog.setMessageText(updateDialog.message);
        }

        // desc is shown in the lower label, beneath the processing text.
        setMessage(msgKey, desc);
        if (!dialog.isVisible()) {
            dialog.setVisible(true);
        }
    }

    public static void incrementProgress(String msgKey) {
        LoadingDialog dialog = instances.get(StringUtils.nullToEmpty(msgKey));
        if (dialog != null && dialog.total > 0) {
            int count = dialog.counter.incrementAndGet();
            // Computed in double to avoid integer division: with a total of 3, the first step
            // shows 33% and the third shows 100%.
            int percentage = (int) ((count * 100.0) / dialog.total);
            percentage = Math.min(100, percentage);

            dialog.setMessageText(dialog.message + " (" + percentage + "%)");

            if (count >= dialog.total) {
                // Closing removes the entry, so further increments for this key do nothing until
                // show is called again.
                close(msgKey);
            }
        }
    }

    public static void setMessage(String msgKey, String msgDesc) {
        LoadingDialog dialog = instances.get(StringUtils.nullToEmpty(msgKey));
        if (dialog != null) {
            final String detail = StringUtils.nullToEmpty(msgDesc);
            dialog.panel.setMessageText(detail);
        }
    }

    public static void close(String msgKey) {
        LoadingDialog dialog = instances.remove(StringUtils.nullToEmpty(msgKey));
        if (dialog != null) {
            dialog.dispose();
        }
    }

    private void setMessageText(String message) {
        panel.setProcessingText(message);
    }
}
