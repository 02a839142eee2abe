/*
 * Forwards each action event unchanged to the owning PrintHost's selectButtonActionPerformed
 * method, holding only that host reference.
 */
package com.garlebex.services;

final class ParentDialogActionListener implements java.awt.event.ActionListener {
    private PrintHost owner;

    ParentDialogActionListener(PrintHost owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.selectButtonActionPerformed(evt);
    }
}
