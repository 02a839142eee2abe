package com.as.client.asui.common;

import javax.swing.JPanel;

/**
 * The container a report model is built on, inside a report window.
 */
public class ReportPanel extends JPanel {
}
