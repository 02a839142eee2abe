/*
 * Checks the layout of the pharmacy menu and the path by which the attribute panel adds a row and
 * takes a stored reply. The second test logs in through PoolFixtures first, and the row it adds
 * ends up with item 11, the session's "Paracetamol".
 */
package com.as.medical;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.messages.AttributeMessage;
import com.as.interfaces.cellRenderer.MenuNode;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PharmacyTest {

    @Test
    void menuHoldsAttributesUnderControlsAndReportsUnderReports() {
        // The root must have id 5010, the first child of its first section 802, and the first
        // child of its second section 803.
        MenuNode root = PharmaMenuProvider.getInstance().buildMenuNode("MED", null, 0);
        assertEquals(5010L, root.getId());
        assertEquals(802L, ((MenuNode) root.getChildAt(0).getChildAt(0)).getId());
        assertEquals(803L, ((MenuNode) root.getChildAt(1).getChildAt(0)).getId());
    }

    @Test
    void addedRowIsSubmittedAndTheStoredReplyIsTaken() throws Exception {
        com.as.poolmoney.PoolFixtures.login(1);
        MedicalMessageHandler handler = MedicalMessageHandler.getInstance();
        ItemAttributePanel[] panel = new ItemAttributePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new ItemAttributePanel(handler);
            // The selected name carries surrounding spaces, yet the added row must still get item
            // id 11.
            panel[0].itemBox.setSelectedValue(" Paracetamol ");
            panel[0].substituteBox.setSelectedValue("Crocin");
            // The quantity is given in scientific notation; the column must hold a BigDecimal
            // equal to 1000, and compareTo ignores scale.
            panel[0].qtyField.setText("1e3");
            panel[0].addButtonActionPerformed(null);
        });
        ItemTableModel rows = panel[0].tableModel;
        assertEquals(1, rows.getRowCount());
        assertEquals("Crocin", rows.getValueAt(0, 1));
        assertEquals(0, new BigDecimal(1000).compareTo((BigDecimal) rows.getValueAt(0, 2)));
        assertEquals(11L, rows.getRows().get(0).getItemId());

        // A hand-built reply with response id 804 carries the table's own rows. The handler
        // accepts it for module "MED" and rejects the same message once it is renamed "INS".
        AttributeMessage stored = new AttributeMessage();
        stored.setModuleName("MED");
        stored.setResponse_id(804);
        stored.setData(new Vector<>(rows.getRows()));
        assertTrue(handler.handleMessage(stored));
        stored.setModuleName("INS");
        assertFalse(handler.handleMessage(stored));
    }
}
