package com.belnolia;

import java.awt.BorderLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Stands in for the board game's frame, which these sources do not hold: it carries the board
 * panel and a Board menu whose items reach the frame's listeners. Each action only names itself
 * in the panel's status line; there is no board, no rules and no computer player.
 * Open it with: java -cp "target/classes:target/dependency/*" com.belnolia.JobFrame
 */
public class JobFrame extends JFrame {

    private final JobPanel panel = new JobPanel();

    public JobFrame() {
        super("Board");
        JMenu menu = new JMenu("Board");
        menu.addActionListener(new FrameNoopActionListener(this));
        menu.add(item("New Board", new FrameActionTwo(this)));
        menu.add(item("Load Board", new FrameActionThree(this)));
        menu.add(item("Save Board", new FrameActionFour(this)));
        menu.add(item("Close Board", new FrameActionOne(this)));
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
        getContentPane().add(panel, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    private static JMenuItem item(String text, java.awt.event.ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        return item;
    }

    void actionNewBoard(java.awt.event.ActionEvent e) {
        panel.show("New board");
    }

    void actionLoadBoard(java.awt.event.ActionEvent e) {
        panel.show("Load board");
    }

    void actionSaveBoard(java.awt.event.ActionEvent e) {
        panel.show("Save board");
    }

    void actionCloseBoard(java.awt.event.ActionEvent e) {
        panel.show("Close board");
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new JobFrame().setVisible(true));
    }
}
