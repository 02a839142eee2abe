package com.as.client.asui.common;

import com.as.common.Message;
import com.as.common.messages.AppConfig;
import com.as.common.messages.AppSettings;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.UserAccount;
import com.as.common.messages.UserSession;
import com.as.common.utils.GarleBexUtils;
import com.as.interfaces.MenuProvider;
import com.client.conn.ConnectionCallback;
import com.client.conn.ConnectionListener;
import com.client.conn.ConnectionManager;
import com.client.conn.RequestQueues;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

/**
 * The running client's hub: it sends messages through the connection, receives every incoming
 * one and offers it to each module's handler until one takes it, and keeps the module table, the
 * open windows by key and the registered listeners.
 */
public final class AppContext implements ConnectionListener, ConnectionCallback {

    private static AppContext instance;

    private final List<Module> modules = new ArrayList<>();
    private final Map<String, TopComponent> windows = new HashMap<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private String userName;
    private UserSession session;
    private String token;

    /**
     * One row of the module table: its code, its module name, its branch of the tree and its
     * message handler.
     */
    public static final class Module {
        private final int code;
        private final String name;
        private final MenuProvider provider;
        private final ModuleMessageHandler handler;
        private final BiFunction<String, ReportPanel, Object> reports;

        Module(int code, String name, MenuProvider provider, ModuleMessageHandler handler,
                BiFunction<String, ReportPanel, Object> reports) {
            this.code = code;
            this.name = name;
            this.provider = provider;
            this.handler = handler;
            this.reports = reports;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public MenuProvider getProvider() {
            return provider;
        }

        /**
         * The module's report model for a report key, built on the given container; null when the
         * module has no report of that key.
         */
        public Object createReport(String key, ReportPanel container) {
            return reports == null ? null : reports.apply(key, container);
        }
    }

    private AppContext() {
        addModules();
    }

    /**
     * The module table of the build: one line per module whose files are in the build.
     */
    private void addModules() {
        // coordinator (006)

        // pharmacy (008)

        // clinic (018)

        // hotel (019)

        // pool money (010)

        // packaging (009)

        // institute (004)

        // other parts
        // warehouse (013): no branch of the tree; its replies and stock report windows
        addModule(0, "WH", null, com.as.warehouse.WarehouseMessageHandler.getInstance(),
                com.as.warehouse.WarehouseMessageHandler.getInstance()::createReport);
        // production prints (011): no branch of the tree; replies go to the printers
        addModule(0, "PROD", null, com.as.productionprint.ProductionMessageHandler.getInstance(), null);

    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static AppContext current() {
        return getInstance();
    }

    /**
     * Adds a module to the table; the start does it for every module in the build.
     */
    public void addModule(int code, String name, MenuProvider provider, ModuleMessageHandler handler,
            BiFunction<String, ReportPanel, Object> reports) {
        modules.add(new Module(code, name, provider, handler, reports));
    }

    public List<Module> getModules() {
        return modules;
    }

    public Frame getMainFrame() {
        return AppFrame.getInstance();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The session the login reply brought; null before the login is answered.
     */
    public UserSession getSession() {
        return session;
    }

    public UserAccount getCurrentUser() {
        return session.getUser();
    }

    public String getUserType() {
        return session.getUserType();
    }

    public String getUserRole() {
        return session.getUserRole();
    }

    public CompanyProfile getCompany() {
        return session.getCompany();
    }

    public AppSettings getSettings() {
        return session.getSettings();
    }

    public AppConfig getConfig() {
        return session.getConfig();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void send(Message message) {
        ConnectionManager.getInstance().send(message);
    }

    public void sendMessage(Message message) {
        send(message);
    }

    public void sendRequest(Message message) {
        send(message);
    }

    public void registerWindow(String key, TopComponent window) {
        windows.put(key, window);
    }

    public void unregisterWindow(String key) {
        windows.remove(key);
    }

    public TopComponent findTopComponent(String key) {
        return windows.get(key);
    }

    public TopComponent findReportComponent(String key) {
        return windows.get(key);
    }

    public void registerListener(String key, Object listener) {
        listeners.put(key, listener);
    }

    public void unregisterListener(String key) {
        listeners.remove(key);
    }

    /**
     * Runs on the event thread for every message that is not the connection's own: the request it
     * answers leaves the queue, the login reply is handled here, and any other message goes to the
     * first module handler that takes it.
     */
    @Override
    public void messageReceived(Message message) {
        RequestQueues.dequeue(message);
        if (message instanceof LoginMessage) {
            loginReplied((LoginMessage) message);
            return;
        }
        for (Module module : modules) {
            if (module.handler != null && module.handler.handleMessage(message)) {
                return;
            }
        }
    }

    private void loginReplied(LoginMessage reply) {
        if (reply.getFailMessage() != null) {
            AppFrame.getInstance().setStatus("Login refused");
            JOptionPane.showMessageDialog(getMainFrame(), reply.getFailMessage(), "Login", JOptionPane.ERROR_MESSAGE);
            return;
        }
        userName = reply.getUserName();
        session = reply.getSession();
        GarleBexUtils.setSession(session);
        GarleBexUtils.setSettings(session.getSettings());
        AppFrame.getInstance().setStatus("Logged in as " + userName);
        AppFrame.getInstance().buildTree();
    }

    @Override
    public void onLoginSuccess() {
        SwingUtilities.invokeLater(() -> AppFrame.getInstance().setStatus("Session accepted, logging in"));
    }

    @Override
    public void onConnectionError() {
        SwingUtilities.invokeLater(() -> {
            AppFrame.getInstance().setStatus("Not connected");
            JOptionPane.showMessageDialog(getMainFrame(), "The connection to the server failed or was lost.",
                    "Connection", JOptionPane.ERROR_MESSAGE);
        });
    }

    @Override
    public void connected() {
    }

    @Override
    public void upgrade(String upgradeInfo) {
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(getMainFrame(),
                "A new version must be installed: " + upgradeInfo, "Upgrade", JOptionPane.INFORMATION_MESSAGE));
    }

    // ---- formatters ----

    private final AmountUtils formatter = new AmountUtils();

    /**
     * The one formatter, under whichever of its names (DisplayFormatter and its subclasses) the
     * caller holds it.
     */
    public AmountUtils getFormatter() {
        return formatter;
    }

    public AmountUtils getAmountUtils() {
        return formatter;
    }

    public AmountUtils getUserUtils() {
        return formatter;
    }

    public AmountUtils getValueParser() {
        return formatter;
    }

    public AmountUtils getDateFormatter() {
        return formatter;
    }

    public AmountUtils getUtils() {
        return formatter;
    }

    public AmountUtils getValueFormatter() {
        return formatter;
    }

    // ---- coordinator (006) ----

    // ---- hotel (019) ----

    // ---- clinic (018, 005) ----

    // ---- pharmacy and institute (008, 004) ----

    // ---- restaurant and cart (022, 012) ----

    // ---- warehouse (013, 014) ----

    /** An item of the master data by id, or null. */
    public com.as.common.messages.ItemInfo getItem(long id) {
        return (com.as.common.messages.ItemInfo) getItemInfoMap().get(id);
    }

    public java.util.Hashtable getItemInfoMap() {
        return MasterData.getInstance().getItemsById();
    }

    public com.as.common.messages.StoreInfo getStore(long id) {
        return (com.as.common.messages.StoreInfo) ClientCache.getInstance().getStores().get(id);
    }

    public static com.as.common.messages.ShelfInfo getShelf(long id) {
        return (com.as.common.messages.ShelfInfo) ClientCache.getInstance().getShelves().get(id);
    }

    /** The shelf of that name, or null. */
    public com.as.common.messages.ShelfInfo findShelf(String name) {
        for (Object shelf : ClientCache.getInstance().getShelves().values()) {
            if (((com.as.common.messages.ShelfInfo) shelf).getName().equals(name)) {
                return (com.as.common.messages.ShelfInfo) shelf;
            }
        }
        return null;
    }

    /** The decimals of a unit's quantities; the settings' quantity decimals for an unknown unit. */
    public int getUnitDecimals(long unitId) {
        com.as.common.UnitOfMeasure unit = (com.as.common.UnitOfMeasure) MasterData.getInstance().getUnits().get(unitId);
        return unit == null ? getSettings().getQuantityDecimals() : unit.getDecimalPlaces();
    }

    public String getUnitName(long unitId) {
        com.as.common.UnitOfMeasure unit = (com.as.common.UnitOfMeasure) MasterData.getInstance().getUnits().get(unitId);
        return unit == null ? "units" : unit.getName();
    }

    /** The company logo's path; "N.A." when there is none. */
    public String getLogo() {
        return getCompany().getLogo() == null ? "N.A." : getCompany().getLogo();
    }

    // ---- production and jewellery (011, 007) ----

    private final java.util.Hashtable<Long, Object> lotInfos = new java.util.Hashtable<>();
    private final java.util.Hashtable<Long, Object> processInfos = new java.util.Hashtable<>();
    private final java.util.Hashtable<Long, Object> departments = new java.util.Hashtable<>();
    private final java.util.Hashtable<Long, Object> ledgerAccounts = new java.util.Hashtable<>();
    private final java.util.Set<Long> quantityProcesses = new java.util.HashSet<>();

    public String getCompanyName() {
        return getCompany().getName();
    }

    public String getCompanyAddress() {
        return getCompany().getAddress();
    }

    /** Lot info id to lot (production). */
    public java.util.Hashtable<Long, Object> getLotInfos() {
        return lotInfos;
    }

    /** Process id to the process and its lots (production). */
    public java.util.Hashtable<Long, Object> getProcessInfos() {
        return processInfos;
    }

    public java.util.Hashtable<Long, Object> getDepartments() {
        return departments;
    }

    /** Ledger id to ledger account: parties, workers and customers. */
    public java.util.Hashtable<Long, Object> getLedgerAccounts() {
        return ledgerAccounts;
    }

    /** The ids of the processes (and lots) whose quantity makes up a lot's quantity. */
    public java.util.Set<Long> getQuantityProcesses() {
        return quantityProcesses;
    }

    public com.as.common.messages.LotInfo getLotInfo(long id) {
        return (com.as.common.messages.LotInfo) lotInfos.get(id);
    }

    public com.as.common.messages.ProcessInfo getProcessInfo(long id) {
        return (com.as.common.messages.ProcessInfo) processInfos.get(id);
    }

    public com.as.common.Department getDepartment(long id) {
        return (com.as.common.Department) departments.get(id);
    }

    public com.as.common.messages.LedgerAccount getLedger(long id) {
        return (com.as.common.messages.LedgerAccount) ledgerAccounts.get(id);
    }

    public boolean isQuantityProcess(long processId) {
        return quantityProcesses.contains(processId);
    }

    public boolean isReportPreviewEnabled() {
        return getSettings().isReportPreviewEnabled();
    }

    /** Whether the user may print reports of a voucher type: an administrator, or one who may write. */
    public boolean getPrintRights(String voucherType) {
        return "A".equals(getUserType()) || permissions.canWrite();
    }

    public boolean getExportRights(String voucherType) {
        return getPrintRights(voucherType);
    }

    /** Item id to the id of its item type. */
    public java.util.Map<Long, Long> getItemTypes() {
        java.util.Map<Long, Long> types = new java.util.HashMap<>();
        MasterData.getInstance().getItemsById().forEach((id, item) -> types.put((Long) id, ((com.as.common.messages.ItemInfo) item).getTypeId()));
        return types;
    }

    /** The item whose unit an item's weight is shown in: its linked item, else itself. */
    public long getLinkedItemId(long itemId) {
        com.as.common.messages.ItemInfo item = getItem(itemId);
        return item == null || item.getLinkedItemId() == 0 ? itemId : item.getLinkedItemId();
    }

    /** The window a report viewer of a voucher type opens over. */
    public java.awt.Component getReportParent(String voucherType) {
        return getMainFrame();
    }

    /** The size a report viewer of a voucher type opens in. */
    public java.awt.Dimension getReportConfig(String voucherType) {
        return new java.awt.Dimension(900, 700);
    }

    // ---- packaging, pool money, assets (009, 010, 017) ----

    // ---- report, belnolia, jalrelin (021, 015, 020) ----

    // ---- services (002) ----

    // ---- common (001, 003) ----

    private final com.as.common.messages.Permissions permissions = new com.as.common.messages.Permissions();

    /**
     * What the logged-in user may do.
     */
    public com.as.common.messages.Permissions getPermissions() {
        return permissions;
    }
}
