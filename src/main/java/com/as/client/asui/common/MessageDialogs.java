package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The message boxes every module shows: plain, success, information, warning and error messages,
 * a yes/no question (0 is yes) and a line of input. A null parent centres the box on the screen.
 */
public class MessageDialogs {

    protected MessageDialogs() {
    }

    public static void showMessage(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message);
    }

    public static void showMessage(Component parent, Object message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showSuccess(Component parent, Object message) {
        showMessage(parent, message, "Success");
    }

    public static void showInfo(Component parent, Object message) {
        showMessage(parent, message, "Information");
    }

    public static void showWarning(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void warn(Component parent, Object message) {
        showWarning(parent, message);
    }

    public static void showAlert(Component parent, Object message) {
        showWarning(parent, message);
    }

    public static void showError(Component parent, Object message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorMessage(Component parent, Object message) {
        showError(parent, message);
    }

    /**
     * Asks a yes/no question: 0 is yes, 1 no, -1 a closed box.
     */
    public static int showConfirm(Component parent, Object message, String title) {
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION);
    }

    public static int confirm(Component parent, Object message, String title) {
        return showConfirm(parent, message, title);
    }

    public static int showConfirmDialog(Component parent, Object message, String title) {
        return showConfirm(parent, message, title);
    }

    /**
     * Asks for a line of text, starting from the given one; null when cancelled.
     */
    public static String showInput(Component parent, Object message, String initial) {
        return JOptionPane.showInputDialog(parent, message, initial);
    }
}
