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

        public ModuleMessageHandler getHandler() {
            return handler;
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
        addModule(5006, "HOTEL", com.garlebex.hotel.HotelModuleTree.getInstance(), com.garlebex.hotel.HotelMessageHandler.getInstance(),
                (key, panel) -> com.garlebex.hotel.HotelMessageHandler.getInstance().createPage(key, panel));
        org.openide.awt.ToolbarPool.getDefault().waitFinished(); // the Hotel toolbar the init message shows

        // pool money (010)

        // packaging (009)

        // institute (004)

        // other parts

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

    /** The hotel master data by name: ServiceLocator keeps the lists, these index them. */
    private ServiceLocator hotel() {
        return ServiceLocator.getInstance();
    }

    public java.util.Vector getRooms() {
        return hotel().list("rooms");
    }

    public java.util.Vector getRoomInfos() {
        return getRooms();
    }

    /** The rooms and services of type "R" and "S". */
    public java.util.Vector getAllServices() {
        return getRooms();
    }

    /** The facilities (category 21) a room can be charged for. */
    public java.util.Vector getAllRooms() {
        return hotel().list("services");
    }

    public java.util.Hashtable getRoomsById() {
        return hotel().byId("rooms");
    }

    /** Rooms by name and by code. */
    public java.util.Hashtable getRoomsByName() {
        java.util.Hashtable map = hotel().index("rooms", o -> ServiceLocator.call(o, "getCode"));
        map.putAll(hotel().byName("rooms"));
        return map;
    }

    public java.util.Hashtable getRoomMap() {
        return getRoomsByName();
    }

    public java.util.Hashtable getCheckListsById() {
        return hotel().byId("checkListGroups");
    }

    public java.util.Hashtable getCheckListsByKey() {
        return hotel().byName("checkListGroups");
    }

    public java.util.Hashtable getCheckListItemMap() {
        return hotel().byId("categories");
    }

    public java.util.Hashtable getFloorMap() {
        return hotel().byName("floors");
    }

    public java.util.Vector getItemGroups() {
        return hotel().list("itemGroups");
    }

    public java.util.Hashtable getItemGroupsByName() {
        return hotel().byName("itemGroups");
    }

    public java.util.Vector getItemMasters() {
        return hotel().list("itemMasters");
    }

    /** The hotel's service items by name. */
    public java.util.Hashtable getItemsByName() {
        return hotel().byName("items");
    }

    public java.util.Hashtable getItemsById() {
        return hotel().byId("items");
    }

    public java.util.Hashtable getSearchItemsById() {
        return getItemsById();
    }

    public java.util.Hashtable getSearchItemsByKey() {
        return getItemsByName();
    }

    public java.util.Hashtable getEntityRecords() {
        return hotel().byId("entityRecords");
    }

    public java.util.Hashtable getReferenceRecords() {
        return hotel().byId("referenceRecords");
    }

    public java.util.Hashtable getTaxMap() {
        return hotel().byName("taxes");
    }

    public java.util.Hashtable getStatusMap() {
        return hotel().byName("statuses");
    }

    public java.util.ArrayList<String> getStatusNames() {
        return hotel().names("statuses");
    }

    public java.util.Vector getVisitorDiscounts() {
        return hotel().getVisitorDiscounts();
    }

    public java.util.Vector getDiscounts() {
        return hotel().list("discounts");
    }

    public java.util.Hashtable getDiscountListeners() {
        return discountListeners;
    }

    private final java.util.Hashtable discountListeners = new java.util.Hashtable();

    /** Flag settings by their number. */
    public java.util.Hashtable getFlags() {
        return hotel().index("flags", o -> ((Number) ServiceLocator.call(o, "getId")).intValue());
    }

    public java.util.Hashtable getJobWorkers() {
        return hotel().byId("jobWorkers");
    }

    public java.util.Hashtable getGrades() {
        return hotel().byName("grades");
    }

    public com.as.common.messages.Grade getGradeByName(String name) {
        return (com.as.common.messages.Grade) getGrades().get(name);
    }

    /** Tax exceptions by "itemId#gradeId". */
    public java.util.Hashtable getItemTaxExceptions() {
        return hotel().index("itemTaxExceptions", o -> ServiceLocator.call(o, "getKey"));
    }

    public java.util.Hashtable getSaleBooks() {
        return hotel().byId("saleBooks");
    }

    public com.as.common.messages.StewardType getStewardType(String name) {
        return (com.as.common.messages.StewardType) hotel().byName("stewardTypes").get(name);
    }

    public java.util.Hashtable getLookupById() {
        return lookupById;
    }

    public java.util.Hashtable getLookupByName() {
        return lookupByName;
    }

    public java.util.Vector getLookupEntries() {
        return lookupEntries;
    }

    private final java.util.Hashtable lookupById = new java.util.Hashtable();
    private final java.util.Hashtable lookupByName = new java.util.Hashtable();
    private final java.util.Vector lookupEntries = new java.util.Vector();

    /** Takes the hotel settings of the init message into the master data. */
    public void loadHotelConfig(java.util.Hashtable config) {
        hotel().load(config);
    }

    public AppSettings getCompanySettings() {
        return getSettings();
    }

    public AppSettings getSalesConfig() {
        return getSettings();
    }

    public AppSettings getAmountSettings() {
        return getSettings();
    }

    /** The rounding of tax amounts: the number of decimal places of the settings. */
    public Object getRoundingSetting() {
        return getSettings().getDecimalPlaces();
    }

    /** The working period: the current month up to today. */
    public com.as.common.messages.ReportRequest getPeriod() {
        com.as.common.messages.ReportRequest period = new com.as.common.messages.ReportRequest();
        java.util.Date today = new java.util.Date();
        period.setFromDate(DisplayFormatter.toSqlDate(com.as.common.utils.DateUtils.startOfMonth(today)));
        period.setToDate(DisplayFormatter.toSqlDate(today));
        return period;
    }

    public String getApplicationTitle() {
        return AppFrame.getInstance().getTitle();
    }

    public String getProductName() {
        return getApplicationTitle();
    }

    /** The prefix printed before the numbers of a voucher type: the type itself. */
    public String getVoucherPrefix(String voucherType) {
        return voucherType == null ? "" : voucherType;
    }

    public String getInvoicePrefix(long prefixId) {
        return prefixId > 0 ? String.valueOf(prefixId) : "";
    }

    /** Keeps an item of a saved sale among the sold items. */
    public void applySaleItem(Object item) {
        hotel().list("soldItems").add(item);
    }

    public javax.swing.border.Border createBorder(String title) {
        return javax.swing.BorderFactory.createTitledBorder(null, title, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153));
    }

    public TopComponent findComponent(String key) {
        return findTopComponent(key);
    }

    public void requestReport(Message request) {
        send(request);
    }

    public void sendReportRequest(Message request) {
        send(request);
    }

    /** Closes the window registered under the module's key, so the next open starts afresh. */
    public void resetModule(String key) {
        TopComponent window = findTopComponent(key);
        if (window != null) {
            window.close();
        }
    }

    public AppContext getReportRegistry() {
        return this;
    }

    /** The IPD list window's refresh. */
    public RefreshableTable getIpdTable(boolean create) {
        return () -> {
            TopComponent window = findTopComponent("IPD List");
            if (window instanceof AsuiReportPanelTopComponent) {
                ((AsuiReportPanelTopComponent) window).refresh();
            }
        };
    }

    public AmountUtils getSorter() {
        return formatter;
    }

    public AppContext getSearchDialogs() {
        return this;
    }

    private SearchDialog searchDialog;

    public SearchDialog getDialog() {
        if (searchDialog == null) {
            searchDialog = new SearchDialog();
        }
        return searchDialog;
    }

    /** Sends a print order; the reply is printed by the module it names. */
    public void print(Message order) {
        send(order);
    }

    /** The facilities (category 21) and services of the hotel. */
    public java.util.Vector getFacilities() {
        return getAllRooms();
    }

    /** The rounding of amounts: the decimal places of the settings. */
    public Object getAmountFormat() {
        return getRoundingSetting();
    }

    /** The names of the service items of a group. */
    public java.util.ArrayList<String> getItemsForGroup(long groupId) {
        return FilterUtils.getInstance().getItemNames(groupId, false);
    }

    /** The rooms and accounts of the hotel data (a room service is charged to one of type "R"). */
    public java.util.Vector getLedgers() {
        return getRooms();
    }

    public java.util.ArrayList<String> getStewardNames() {
        return hotel().names("stewards");
    }

    /** The units of the items by id. */
    public java.util.Hashtable getUnits() {
        return hotel().byId("units");
    }

    /** The table attributes by id. */
    public java.util.Hashtable getTableAttributes() {
        java.util.Hashtable map = new java.util.Hashtable();
        ClientCache.getInstance().getTableAttributes().forEach(a -> map.put(a.getId(), a));
        return map;
    }

    // ---- end hotel (019) ----

    // ---- clinic (018, 005) ----

    // ---- pharmacy and institute (008, 004) ----

    // ---- restaurant and cart (022, 012) ----

    // ---- warehouse (013, 014) ----

    // ---- production and jewellery (011, 007) ----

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
