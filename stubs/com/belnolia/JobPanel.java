/*
 * Lays out the labelled fields, buttons and check boxes in a two-column grid above a read-only,
 * word-wrapping status area, and attaches a listener object to each control. Every handler calls
 * show, which replaces the whole status text with the action's name followed by the current values
 * of all six text fields and three check boxes, so no state is kept between events.
 */
package com.belnolia;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Stands in for the board game's panel, which these sources do not hold: its buttons, check
 * boxes and fields carry the panel's listeners, and each handler only writes a status line naming
 * the action and the fields' values. There is no board, no move rules and no computer player.
 */
public class JobPanel extends JPanel {

    private final JTextField jtWhiteName = new JTextField("White", 10);
    private final JTextField jtBlackName = new JTextField("Black", 10);
    private final JTextField jtPly = new JTextField("2", 4);
    private final JTextField jtPlyType = new JTextField("fixed", 6);
    private final JTextField jtBoardSize = new JTextField("8", 4);
    private final JTextField jtBoardDimension = new JTextField("8x8", 6);
    private final JCheckBox jcLegalMoves = new JCheckBox("Legal moves");
    private final JCheckBox jcThoughtProcess = new JCheckBox("Thought process");
    private final JCheckBox jcPlayersVsPlayers = new JCheckBox("Players vs players");
    private final JTextArea status = new JTextArea(3, 30);

    public JobPanel() {
        super(new BorderLayout());
        JPanel controls = new JPanel(new GridLayout(0, 2, 4, 4));
        controls.add(new JLabel("White name"));
        controls.add(jtWhiteName);
        controls.add(new JLabel("Black name"));
        controls.add(jtBlackName);
        controls.add(new JLabel("Ply"));
        controls.add(jtPly);
        controls.add(new JLabel("Ply type"));
        controls.add(jtPlyType);
        controls.add(new JLabel("Board size"));
        controls.add(jtBoardSize);
        controls.add(new JLabel("Board dimension"));
        controls.add(jtBoardDimension);
        controls.add(button(new JButton("Move"), new PanelActionOne(this)));
        controls.add(button(new JButton("Undo"), new PanelActionTwo(this)));
        controls.add(button(new JButton("Override"), new PanelActionThree(this)));
        controls.add(button(jcLegalMoves, new PanelActionFive(this)));
        controls.add(button(jcThoughtProcess, new PanelActionSix(this)));
        controls.add(button(jcPlayersVsPlayers, new PanelActionEight(this)));
        jtBoardSize.addActionListener(new PanelActionFour(this));
        jtBoardDimension.addActionListener(new PanelActionSeven(this));
        jtWhiteName.addFocusListener(new PanelFocusGainedOne(this));
        jtBlackName.addFocusListener(new PanelFocusGainedTwo(this));
        jtPly.addFocusListener(new PanelFocusPairOne(this));
        jtPlyType.addFocusListener(new PanelFocusPairTwo(this));
        status.setEditable(false);
        status.setLineWrap(true);
        status.setWrapStyleWord(true);
        add(controls, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    private static AbstractButton button(AbstractButton button, java.awt.event.ActionListener listener) {
        button.addActionListener(listener);
        return button;
    }

    void show(String action) {
        status.setText(action + ": white " + jtWhiteName.getText() + ", black " + jtBlackName.getText()
                + ", ply " + jtPly.getText() + " " + jtPlyType.getText() + ", board " + jtBoardSize.getText()
                + " " + jtBoardDimension.getText() + ", legal moves " + jcLegalMoves.isSelected()
                + ", thought process " + jcThoughtProcess.isSelected()
                + ", players vs players " + jcPlayersVsPlayers.isSelected());
    }

    void playerMove(ActionEvent e) {
        show("Move");
    }

    void actionUndo(ActionEvent e) {
        show("Undo");
    }

    void playerOverride(ActionEvent e) {
        show("Override");
    }

    void actionBoardSize(ActionEvent e) {
        show("Board size");
    }

    void actionBoardDimension(ActionEvent e) {
        show("Board dimension");
    }

    void actionLegalMovesDisplay(ActionEvent e) {
        show("Legal moves display");
    }

    void actionThoughtProcess(ActionEvent e) {
        show("Thought process");
    }

    void actionPlayersVsPlayers(ActionEvent e) {
        show("Players vs players");
    }

    void jtWhiteName_FocusGained(FocusEvent e) {
        show("White name");
    }

    void jtBlackName_FocusGained(FocusEvent e) {
        show("Black name");
    }

    void jtPly_FocusGained(FocusEvent e) {
        show("Ply");
    }

    void jtPly_FocusLost(FocusEvent e) {
        show("Ply set");
    }

    void jtPlyType_FocusGained(FocusEvent e) {
        show("Ply type");
    }

    void jtPlyType_FocusLost(FocusEvent e) {
        show("Ply type set");
    }
}
