/*
 * Builds the Pool Money module's menu tree and turns clicks on its nodes into actions, dispatching
 * on each node's id. Actions go through the shared PoolMoneyController, the report criteria
 * dialog, or report components found by key. The financial-strength entry instead sends a request,
 * and the controller turns the reply into the report. Whether the module is offered depends only
 * on the current user's access level.
 */
package com.as.poolmoney;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.TreeNodeBuilder;
import com.as.common.messages.GenericMessage;
import com.as.interfaces.ModuleTree;

import javax.swing.tree.DefaultTreeModel;

/**
 * this class is used to add functionally to moduler tree of Pool Money.
 *
 */
public final class PoolMoneyTreeHandler implements ModuleTree {

    private static PoolMoneyTreeHandler instance;

    public static PoolMoneyTreeHandler getInstance() {
        if (instance == null) {
            instance = new PoolMoneyTreeHandler();
        }
        return instance;
    }

    /**
     * pool money controller
     */
    private final PoolMoneyController pool;

    public PoolMoneyTreeHandler() {
        this.pool = PoolMoneyController.getInstance();
    }

    @Override
    public boolean isSupported(int grpNo) {
        // grpNo is not consulted; only an access level of exactly 1 enables the module.
        return AppContext.getInstance().getCurrentUser().getAccessLevel() == 1;
    }

    @Override
    public void onEvent(int cObj, String title, String toolTip) {
    }

    @Override
    public void handleMenuAction(com.as.interfaces.cellRenderer.ModuleTreeNode node) {
        // Node ids not listed here do nothing. Ids 635, 561 and 563 each hand a different report
        // code to the criteria dialog.
        switch (node.getNodeId()) {
            case 634:
                UpcomingMeetingDialog.getInstance(this.pool);
                break;
            case 635:
                ReportCriteriaDialog reports = ReportCriteriaDialog.getInstance();
                reports.showReport("UPCOM_MEET_REPORT");
                break;
            case 561:
                reports = ReportCriteriaDialog.getInstance();
                reports.showReport("PMNY_MEETING_REPORT");
                break;
            case 563:
                reports = ReportCriteriaDialog.getInstance();
                reports.showReport("PMNY_OUTSTANDING_REPORT");
                break;
            case 559:
                String key = "Pool Group Report";
                // Reuses the component found under the report key and creates one only when none
                // exists. No request is sent here, unlike with id 750.
                AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
                if (component == null) {
                    component = new AsuiReportPanelTopComponent();
                    component.setReportType("Pool Group Report");
                }
                if (!component.isOpened()) {
                    component.open();
                }
                component.requestActive();
                component.setVisible(true);
                break;
            case 560:
                MeetingDialog.getInstance();
                break;

            case 750:
                // The module name must be "PMNY" or handleMessage rejects the reply. The reply
                // carries the members' rows and opens the report.
                GenericMessage msg = new GenericMessage();
                msg.setMsg_key("FINANCIAL_STRENGTH_REPORT");
                msg.setModuleName("PMNY");
                this.pool.sendMessage(msg);
                break;
        }
    }

    @Override
    public com.as.interfaces.cellRenderer.ModuleTreeNode buildMenuNode(String intId, DefaultTreeModel treeModel, int grpNo) {
        com.as.interfaces.cellRenderer.ModuleTreeNode parent = null;
        try {
            parent = new com.as.interfaces.cellRenderer.ModuleTreeNode("Pool Money Module");
            parent.setGroupId(5028L);
            parent.setModuleId(5028);
            com.as.interfaces.cellRenderer.ModuleTreeNode submodule;
            if (grpNo == 0 || grpNo == 2) {
                boolean emptyChild = grpNo == 2;
                submodule = new com.as.interfaces.cellRenderer.ModuleTreeNode("Data Input");
                submodule.setGroupId(0x55L);
                String[] input = {"Meeting", "UpComing Meeting"};
                TreeNodeBuilder.getInstance().addDataInputNodes(submodule, input, emptyChild, 5028);
                parent.add(submodule);
            }
            if (grpNo == 0 || grpNo == 3) {
                boolean emptyChild = grpNo == 3;
                submodule = new com.as.interfaces.cellRenderer.ModuleTreeNode("Reports");
                submodule.setGroupId(0x55L);
                String[] input = {"Pool Group Report", "Meeting List", "Pool Outstanding Report",
                        "Upcoming Meeting Report", "Financial Strength Report"};
                TreeNodeBuilder.getInstance().addReportNodes(submodule, input, emptyChild, 5028);
                parent.add(submodule);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parent;
    }

}
