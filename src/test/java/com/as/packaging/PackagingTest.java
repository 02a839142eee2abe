/*
 * Checks the packaging tree for the last arguments 0 and 1, and that the packaging module takes no
 * DataMessage, whether or not the module name is set.
 */
package com.as.packaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.as.common.messages.DataMessage;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import org.junit.jupiter.api.Test;

class PackagingTest {

    @Test
    void treeHasTheSectionsOfItsTypeAndTheHandlerTakesNoMessage() {
        // With 0 the tree is the whole "Packaging Module" with three sections; with 1 it starts at
        // "Controls".
        ModuleTreeNode all = PackagingTreeProvider.getInstance().buildMenuNode("PACKAGING", null, 0);
        assertEquals("Packaging Module", all.toString());
        assertEquals(3, all.getChildCount());
        assertEquals("Controls", PackagingTreeProvider.getInstance().buildMenuNode("PACKAGING", null, 1).getFirstChild().toString());
        DataMessage message = new DataMessage();
        // handleMessage must return false both for a blank message and for one addressed to
        // "PACKAGING".
        assertFalse(PackagingModule.getInstance().handleMessage(message));
        message.setModuleName("PACKAGING");
        assertFalse(PackagingModule.getInstance().handleMessage(message));
    }
}
