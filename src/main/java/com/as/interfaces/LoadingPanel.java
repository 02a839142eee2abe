/*
 * Builds the content of a loading window: a titled inner panel holding a processing label, a grey
 * message label beneath it, and an indeterminate progress bar at the bottom. The first texts and
 * the border title come from the class's NetBeans resource bundle. After that, three public
 * setters replace the border title and the texts of the two labels. LoadingDialog installs one of
 * these panels as its content pane and drives it through those setters.
 */
package com.as.interfaces;

public class LoadingPanel extends javax.swing.JPanel {
    /**
     * Inner panel that carries the titled border and all three child components; the outer panel
     * only stretches it to fill.
     */
    private javax.swing.JPanel titlePanel;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JProgressBar progressBar;
    /**
     * Upper label; LoadingDialog writes its detail message and the percentage here.
     */
    private javax.swing.JLabel processingLabel;

    /** Creates new form LoadingPanel */
    public LoadingPanel() {
        titlePanel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        processingLabel = new javax.swing.JLabel();
        messageLabel = new javax.swing.JLabel();

        // The first border nests the bundle title around an empty titled border, in dark blue,
        // bold 14-point Tahoma.
        titlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(""), org.openide.util.NbBundle.getMessage(LoadingPanel.class, "LoadingPanel.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N
        titlePanel.setPreferredSize(new java.awt.Dimension(250, 84));

        // Indeterminate, so the bar animates with no value of its own; progress appears only as
        // text in the processing label.
        progressBar.setIndeterminate(true);

        processingLabel.setText(org.openide.util.NbBundle.getMessage(LoadingPanel.class, "LoadingPanel.lblDataProcessing.text")); // NOI18N

        messageLabel.setForeground(new java.awt.Color(102, 102, 102));
        messageLabel.setText(org.openide.util.NbBundle.getMessage(LoadingPanel.class, "LoadingPanel.lblMsgDesc.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(this.titlePanel);
        this.titlePanel.setLayout(jPanel1Layout);
        // All three components share one column between container gaps; the bar prefers a width of
        // 218, and each component may stretch to the full width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                                        .addComponent(processingLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(messageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Top to bottom: a 5-pixel gap, the processing label, a 5-pixel gap, the message label, a
        // related gap, then the bar at its preferred height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addComponent(processingLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(5, 5, 5)
                                .addComponent(messageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The inner panel fills the outer one with no gaps on either axis.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(titlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(titlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        setVisible(true);
    }

    public final void setBorderTitle(String borderTitle) {
        // Replaces the whole border with a single titled border in a darker blue, so after the
        // first call the nested empty border is no longer there.
        titlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, borderTitle, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 102))); // NOI18N
    }

    public final void setProcessingText(String message) {
        processingLabel.setText(message);
    }

    public final void setMessageText(String message) {
        // Lower, grey label; LoadingDialog.setMessage writes the description here.
        messageLabel.setText(message);
    }
}
