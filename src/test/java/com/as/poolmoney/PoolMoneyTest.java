/*
 * Drives the pool money controller and tree handler with replies built from JSON through
 * PoolFixtures.read, then checks the controller's group caches and the report windows those
 * replies open. Each test starts from a fresh login at access level 1, which loads the accounts
 * that rows show by name, 11 "Asha" and 21 "Delta". The controller is shared across tests, so
 * tests that need groups send their own GET_GROUPS reply first. Report tables are read through
 * PoolFixtures.table, which waits two event-thread turns when called off that thread. The fixture
 * answers message boxes and gathers their texts in SHOWN.
 */
package com.as.poolmoney;

import static com.as.poolmoney.PoolFixtures.read;
import static com.as.poolmoney.PoolFixtures.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.GenericMessage;
import com.as.common.messages.Meeting;
import com.as.common.messages.PoolGroup;
import com.as.common.messages.PoolMoneyResponse;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PoolMoneyTest {

    /**
     * This is the opening of a Meeting in the quoted form that read expects, which turns single
     * quotes into double ones. Callers append their own fields and the closing brace and bracket.
     */
    private static final String MEETING = "{'@class':'com.as.common.messages.Meeting','groupId':1,'accountId':11,";
    private final PoolMoneyController pool = PoolMoneyController.getInstance();

    @BeforeEach
    void login() throws Exception {
        PoolFixtures.login(1);
    }

    /**
     * Walks the tree depth first and records each node with a non-zero id under its label. Nodes
     * with id 0 are skipped but still searched, so leaves under sections are found.
     */
    private static Map<String, Integer> leaves(DefaultMutableTreeNode node, Map<String, Integer> ids) {
        for (int i = 0; i < node.getChildCount(); i++) {
            ModuleTreeNode child = (ModuleTreeNode) node.getChildAt(i);
            if (child.getNodeId() != 0) {
                ids.put(child.toString(), child.getNodeId());
            }
            leaves(child, ids);
        }
        return ids;
    }

    @Test
    void treeLeavesCarryTheIdsTheNodesSwitchOnForAccessLevelOneOnly() throws Exception {
        Map<String, Integer> ids = leaves(PoolMoneyTreeHandler.getInstance().buildMenuNode("PMNY", null, 0), new LinkedHashMap<>());
        // At level 1 there are seven leaves, such as "Meeting" at 560 and "Financial Strength
        // Report" at 750; Map.equals ignores the insertion order.
        assertEquals(Map.of("Meeting", 560, "UpComing Meeting", 634, "Pool Group Report", 559, "Meeting List", 561,
                "Pool Outstanding Report", 563, "Upcoming Meeting Report", 635, "Financial Strength Report", 750), ids);
        PoolFixtures.login(2);
        // After logging in again at level 2, no node in the tree carries an id.
        assertTrue(leaves(PoolMoneyTreeHandler.getInstance().buildMenuNode("PMNY", null, 0), new LinkedHashMap<>()).isEmpty());
    }

    @Test
    void financialStrengthIsAskedForAndShowsTheReplysMembersWithTheirBalance() throws Exception {
        ModuleTreeNode node = new ModuleTreeNode("Financial Strength Report");
        node.setNodeId(750);
        // Acting on node 750 must not open the report window yet; the window appears only once the
        // FINANCIAL_STRENGTH_REPORT reply arrives.
        PoolMoneyTreeHandler.getInstance().handleMenuAction(node);
        assertNull(AppContext.getInstance().findReportComponent("Financial Strength Report"));

        pool.handleMessage(read(new GenericMessage(), "{'moduleName':'PMNY','msg_key':'FINANCIAL_STRENGTH_REPORT','data':["
                + MEETING + "'winAmount':100,'paidAmount':40}]}"));
        JTable table = table("Financial Strength Report");
        assertEquals(1, table.getRowCount());
        assertEquals("Asha", table.getValueAt(0, 1));
        // Account 11 shows as "Asha", and the balance column holds win minus paid: 100 − 40 = 60.
        assertEquals(new BigDecimal("60"), table.getValueAt(0, 4));
    }

    @Test
    void groupRepliesKeepTheCachesAndOnlyADoneDeleteDropsTheGroup() throws Exception {
        pool.handleMessage(read(new PoolMoneyResponse(), "{'moduleName':'PMNY','action':'GET_GROUPS','data':["
                + "{'@class':'com.as.common.messages.PoolGroup','id':1,'name':'Sunday','memberIds':'11;21','memberCount':2}]}"));
        // A BLOCK_GROUP reply with response id 11 and the id list [1] must mark cached group 1 as
        // blocked.
        GenericMessage block = read(new GenericMessage(), "{'moduleName':'PMNY','msg_key':'BLOCK_GROUP','response_id':11}");
        block.setIds(new Vector<>(java.util.List.of(1L)));
        pool.handleMessage(block);
        assertTrue(pool.getGroupsById().get(1L).isBlocked());

        String delete = "{'moduleName':'PMNY','msg_key':'DELETE_GROUP','id':1,'name':'Sunday','response_id':";
        // A DELETE_GROUP reply with response id 41 leaves group 1 cached. With 40 the group is
        // gone from both the list and the by-name map.
        pool.handleMessage(read(new PoolGroup(), delete + "41}"));
        assertEquals("Sunday", pool.getGroupsById().get(1L).getName());
        pool.handleMessage(read(new PoolGroup(), delete + "40}"));
        assertTrue(pool.getGroupList().isEmpty() && pool.getGroupsByName().isEmpty());
    }

    @Test
    void meetingReplyOpensTheMeetingListWithItsRows() throws Exception {
        // A meeting detail reply opens "Meeting List", with the place in column 3 and the
        // session's name for account 11 in column 4.
        pool.handleMessage(read(new PoolMoneyResponse(), "{'moduleName':'PMNY','action':'GET_MEETING_DETAIL','data':["
                + MEETING + "'place':'Hall A','winAmount':900}]}"));
        JTable table = table("Meeting List");
        assertEquals(1, table.getRowCount());
        assertEquals("Hall A", table.getValueAt(0, 3));
        assertEquals("Asha", table.getValueAt(0, 4));
    }

    @Test
    void upcomingMeetingSetUpIsConfirmedToTheSenderOnly() throws Exception {
        pool.handleMessage(read(new PoolMoneyResponse(), "{'moduleName':'PMNY','action':'GET_GROUPS','data':["
                + "{'@class':'com.as.common.messages.PoolGroup','id':1,'name':'Sunday','memberIds':'11;21','memberCount':2}]}"));
        String reply = "{'moduleName':'PMNY','msg_key':'SET_UPCOMING_MEETINGS','groupId':1,'response_id':";
        // Clearing first means only boxes raised here count. Without originalClient the reply must
        // raise no box; with it set to true, the success text must be shown.
        PoolFixtures.SHOWN.clear();
        pool.handleMessage(read(new Meeting(), reply + "1246}"));
        assertTrue(PoolFixtures.SHOWN.isEmpty());
        pool.handleMessage(read(new Meeting(), reply + "1246,'originalClient':true}"));
        assertTrue(PoolFixtures.SHOWN.contains("Upcoming Meeting Added Successfully"));
    }

    @Test
    void upcomingMeetingClosedByTheWindowButtonOpensAfreshTheNextTime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            UpcomingMeetingDialog first = UpcomingMeetingDialog.getInstance(pool);
            // A WINDOW_CLOSING event, as the title-bar button sends, must drop the dialog so that
            // the next getInstance returns a new one.
            first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING));
            UpcomingMeetingDialog second = UpcomingMeetingDialog.getInstance(pool);
            assertNotSame(first, second);
            second.dispose();
        });
    }

    @Test
    void aGroupGoneFromTheRefreshedListIsNoLongerFound() throws Exception {
        String groups = "{'moduleName':'PMNY','action':'GET_GROUPS','data':[";
        pool.handleMessage(read(new PoolMoneyResponse(), groups
                + "{'@class':'com.as.common.messages.PoolGroup','id':1,'name':'Sunday','memberIds':'11;21','memberCount':2}]}"));
        // The second GET_GROUPS reply replaces the first: "Sunday", group 1, must vanish from both
        // maps, leaving only "Monday", group 2.
        pool.handleMessage(read(new PoolMoneyResponse(), groups
                + "{'@class':'com.as.common.messages.PoolGroup','id':2,'name':'Monday','memberIds':'11','memberCount':1}]}"));
        assertNull(pool.getGroupsById().get(1L));
        assertNull(pool.getGroupsByName().get("Sunday"));
        assertEquals("Monday", pool.getGroupsById().get(2L).getName());
    }
}
