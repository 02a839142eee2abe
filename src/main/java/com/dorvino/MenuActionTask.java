package com.dorvino;

import javax.swing.SwingUtilities;

/**
 * The task of the menu's "Widal Test Creation": opens the entry form of the Widal tests on the
 * event thread.
 */
final class MenuActionTask implements Runnable {

    private final ClinicMenu menu;

    MenuActionTask(ClinicMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(() -> ControlLauncher.getInstance().open("Widal Tests"));
    }
}
