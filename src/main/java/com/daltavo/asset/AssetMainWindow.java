package com.daltavo.asset;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.ReportPanel;
import com.as.common.Message;
import com.as.common.messages.AccountInfo;
import com.as.common.messages.AssetDetailsResponse;
import com.as.common.messages.AssetRecord;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.MenuProvider;

import java.awt.Frame;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The asset module (ASTM): its branch of the main tree opens the report criteria and the asset
 * report windows, whose models it builds; it takes the module's replies to the windows and keeps
 * the attribute relations cached as replies change them.
 */
public final class AssetMainWindow implements MenuProvider<DefaultMutableTreeNode>, ModuleMessageHandler<Message> {

    static final String PURCHASES = "Asset Purchase List";
    static final String RELATIONS = "Asset Attributes Relation Report";
    static final String PROPERTIES = "Asset Property Report";
    /** Tree label to the report criteria type it opens. */
    private static final List<String[]> CRITERIA = List.of(new String[]{"Asset Details", "Asset_Details"},
            new String[]{"Asset Track Report", "Asset_Track_Report"}, new String[]{"Enter Received Date", "ENTER_REC_DATE"},
            new String[]{"Modify Received Date", "MODIFY_REC_DATE"}, new String[]{PROPERTIES, "GET_ASSET_PROP"});

    private static AssetMainWindow instance;
    private AssetDialog assetDialog;

    public static AssetMainWindow getInstance() {
        if (instance == null) {
            instance = new AssetMainWindow();
        }
        return instance;
    }

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    @Override
    public boolean isSupported(int action) {
        return true;
    }

    @Override
    public DefaultMutableTreeNode buildMenuNode(String name, DefaultTreeModel model, int type) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Asset Module");
        CRITERIA.forEach(c -> root.add(new DefaultMutableTreeNode(c[0])));
        root.add(new DefaultMutableTreeNode(PURCHASES));
        root.add(new DefaultMutableTreeNode(RELATIONS));
        return root;
    }

    @Override
    public void handleMenuAction(DefaultMutableTreeNode node) {
        String label = String.valueOf(node.getUserObject());
        for (String[] criteria : CRITERIA) {
            if (criteria[0].equals(label)) {
                AssetReportController controller = AssetReportController.getInstance();
                controller.setPeriods(AppContext.getInstance().getSession().getPeriods());
                controller.configure(criteria[1]);
                controller.setDialogVisible(true);
                // The next criteria open on a new dialog of their own.
                controller.clearInstance();
                return;
            }
        }
        open(label, null);
    }

    @Override
    public void onEvent(int menuType, String onClickValue, String nodeValue) {
    }

    /**
     * The report window of this key, opened (made when there is none), given the message.
     */
    private void open(String key, Message message) {
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
        if (window == null) {
            window = new AsuiReportPanelTopComponent();
            window.setReportType(key);
        }
        if (message != null) {
            window.setResponse(message);
        }
        window.open();
        window.requestActive();
    }

    /**
     * The asset report model of a window key, built on its container, or null.
     */
    public Object createReport(String key, ReportPanel panel) {
        switch (key) {
            case PURCHASES:
                AssetPurchaseTable purchases = new AssetPurchaseTable(this, panel);
                purchases.refreshTable();
                return purchases;
            case RELATIONS:
                return new AssetAttributeTable(this, panel);
            case PROPERTIES:
                return new AssetTableModel(this, panel);
            default:
                return null;
        }
    }

    /**
     * Takes the asset module's replies: relation changes (cached, then shown), a purchase's asset
     * details, the purchase list and the asset property report.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message instanceof AssetRecord) {
            relationChanged((AssetRecord) message);
        } else if (message instanceof AssetDetailsResponse) {
            if (assetDialog != null) {
                assetDialog.onMessage((AssetDetailsResponse) message);
            }
        } else if (message instanceof ClinicRequest && List.of("JIR_A", "GET_ASST_DETAILS_PUR", "GET_SERVICE_IRN")
                .contains(((ClinicRequest) message).getMessageKey())) {
            if ("JIR_A".equals(((ClinicRequest) message).getMessageKey())) {
                open(PURCHASES, message);
            }
        } else if (message instanceof ReportRequest && "GET_ASSET_PROP".equals(message.getAction())) {
            open(PROPERTIES, message);
        } else {
            return "ASTM".equals(message.getModuleName());
        }
        return true;
    }

    private void relationChanged(AssetRecord record) {
        if (record.getFailMessage() != null) {
            if (record.isOriginalClient()) {
                MessageDialogs.showError(AppContext.getInstance().getMainFrame(), record.getFailMessage());
            }
            return;
        }
        List<AssetRecord> relations = DataCache.getInstance().getAttributeRelations();
        relations.removeIf(r -> r.getId() == record.getId());
        if ("ADD_ITEM_ATTRIB_REL".equals(record.getMsg_key())) {
            relations.add(record);
        }
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(RELATIONS);
        if (window != null) {
            window.setResponse(record);
        }
    }

    public AssetMainWindow getDialogs() {
        return this;
    }

    /**
     * The asset dialog, made when there is none and asked for, and shown when asked.
     */
    public AssetDialog getAssetDialog(boolean show) {
        if (assetDialog == null || !assetDialog.isDisplayable()) {
            assetDialog = show ? new AssetDialog(this) : null;
        }
        if (show) {
            assetDialog.setVisible(true);
        }
        return assetDialog;
    }

    public AccountInfo getAccount(long id) {
        return (AccountInfo) AppContext.getInstance().getAccountsById().get(id);
    }

    /** The decimals amounts are shown with. */
    public int getAmountFormat() {
        return AppContext.getInstance().getSettings().getDecimalPlaces();
    }

    public AssetMainWindow getWindows() {
        return this;
    }

    /**
     * The open window of this name, or null.
     */
    public Frame findWindow(String name) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable() && name.equals(frame.getName())) {
                return frame;
            }
        }
        return null;
    }
}
