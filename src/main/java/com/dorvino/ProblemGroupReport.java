/*
 * Formats a grouped report as plain text: each problem name, then an indented line for each of its
 * medicines with the effect and the repeat interval. The text is shown read-only in a scrolling
 * message box over the main frame. Problem and medicine names are looked up by id in ClinicCache.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.common.messages.BodyPartEffect;
import com.as.common.messages.MasterEntry;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows medicine rows grouped by problem: each problem with the medicines given for it.
 */
final class ProblemGroupReport {

    private static ProblemGroupReport instance;

    static ProblemGroupReport getInstance() {
        if (instance == null) {
            instance = new ProblemGroupReport();
        }
        return instance;
    }

    /** The report's data: one table of problem id to its rows. */
    void show(Vector data) {
        StringBuilder text = new StringBuilder();
        // Only element 0 is read, and Hashtable order is unspecified, so problems appear unsorted.
        for (Map.Entry<?, ?> group : ((Hashtable<?, ?>) data.elementAt(0)).entrySet()) {
            MasterEntry problem = (MasterEntry) ClinicCache.getInstance().getProblems().get(group.getKey());
            // A problem id missing from the cache still prints, as "Problem" followed by the id.
            text.append(problem == null ? "Problem " + group.getKey() : problem.getName()).append('\n');
            for (Object row : (Vector) group.getValue()) {
                BodyPartEffect medicine = (BodyPartEffect) row;
                MasterEntry name = (MasterEntry) ClinicCache.getInstance().getMedicines().get(medicine.getMedicineId());
                // A missing medicine name or effect prints as empty text, so the row still
                // appears.
                text.append("    ").append(name == null ? "" : name.getName()).append("  ").append(medicine.getEffect() == null ? "" : medicine.getEffect())
                        .append("  every ").append(medicine.getRepeatEvery()).append('\n');
            }
        }
        JTextArea area = new JTextArea(text.toString(), 15, 50);
        area.setEditable(false);
        JOptionPane.showMessageDialog(AppContext.getInstance().getMainFrame(), new JScrollPane(area), "Problem Group Report", JOptionPane.PLAIN_MESSAGE);
    }
}
