/*
 * Routes key presses on a KeyInputPanel to its static access$000 method, passing the panel and the
 * event; typed and released keys are ignored.
 */
package com.lanvedor.report;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class KeyPressDispatcher implements KeyListener {
    private KeyInputPanel target;

    KeyPressDispatcher(KeyInputPanel panel) {
        target = panel;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        KeyInputPanel.access$000(target, event);
    }

    @Override
    public final void keyReleased(KeyEvent event) {
    }
}
