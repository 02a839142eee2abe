/*
 * Unlike the other reports, the rows are not taken from the reply: onMessage always copies the
 * controller's group list, so any reply, or the callback the controller runs, redraws that same
 * list. Each popup action turns the selected group into a request message for PoolMoneyController.
 */
package com.as.poolmoney;

import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportPanel;
import com.as.common.BaseMessage;
import com.as.common.messages.GenericMessage;
import com.as.common.messages.PoolGroup;
import com.as.common.messages.PoolMoneyResponse;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * The pool groups the controller keeps, asked for when the report opens and on Refresh; Add
 * opens the group dialog, the popup modifies, deletes, blocks or unblocks the selected group.
 */
public final class PoolGroupReport extends PoolReport {

    public PoolGroupReport(PoolMoneyController pool, ReportPanel panel) {
        super(pool, panel, "Pool Group Report", new String[]{"S.No.", "Group", "Members", "Amount", "Blocked"},
                String.class, String.class, BigDecimal.class, Boolean.class);
        // The callback passes null, which onMessage ignores anyway, just to read the controller's
        // list again.
        pool.addCallback(this, () -> onMessage(null));
        addPopupItem("Modify", row -> GroupDialog.getInstance().setGroup((PoolGroup) row));
        addPopupItem("Delete", row -> {
            // The request goes out only when the confirm call returns 0; the sent group holds just
            // the id and the name.
            if (MessageDialogs.confirm(panel, "Delete group " + ((PoolGroup) row).getName() + "?", "Confirm") == 0) {
                PoolGroup group = new PoolGroup();
                group.setId(((PoolGroup) row).getId());
                group.setName(((PoolGroup) row).getName());
                group.setMsg_key("DELETE_GROUP");
                pool.sendMessage(group);
            }
        });
        addPopupItem("Block", row -> setBlocked((PoolGroup) row, "BLOCK_GROUP"));
        addPopupItem("Unblock", row -> setBlocked((PoolGroup) row, "UNBLOCK_GROUP"));
        // Called in the constructor, so the groups are asked for as soon as the report is made.
        refreshTable();
    }

    private void setBlocked(PoolGroup group, String key) {
        GenericMessage status = new GenericMessage();
        status.setMsg_key(key);
        // Block and unblock send a one-element id list holding the selected group's id.
        status.setIds(new Vector<>(java.util.List.of(group.getId())));
        pool.sendMessage(status);
    }

    @Override
    public void onMessage(BaseMessage message) {
        // The message is ignored; rows become the controller's group vector itself.
        rows = pool.getGroupList();
        panel.getTableModel().setRows(rows);
    }

    @Override
    Object value(Object row, int column) {
        PoolGroup group = (PoolGroup) row;
        switch (column) {
            case 1:
                return group.getName();
            case 2:
                return group.getMemberIds();
            case 3:
                return group.getAmount();
            default:
                return group.isBlocked();
        }
    }

    @Override
    public void refreshTable() {
        PoolMoneyResponse request = new PoolMoneyResponse();
        request.setAction("GET_GROUPS");
        // Marks the request as one that opens the report, unlike the GET_GROUPS that
        // ReportCriteriaDialog sends.
        request.setOpenReport(true);
        pool.sendMessage(request);
    }

    @Override
    public void getAddBtnAction() {
        GroupDialog.getInstance().setGroup(null);
    }
}
