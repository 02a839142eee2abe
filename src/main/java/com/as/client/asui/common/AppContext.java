package com.as.client.asui.common;

import com.as.common.Message;
import com.as.common.TaxRate;
import com.as.common.messages.AccountInfo;
import com.as.common.messages.AppConfig;
import com.as.common.messages.AppSettings;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.Order;
import com.as.common.messages.SearchCriteria;
import com.as.common.messages.SessionEntry;
import com.as.common.messages.Steward;
import com.as.common.messages.StoreLocation;
import com.as.common.messages.UserAccount;
import com.as.common.messages.UserSession;
import com.as.common.utils.Dispatcher;
import com.as.common.utils.GarleBexUtils;
import com.as.interfaces.MenuProvider;
import com.client.conn.ConnectionCallback;
import com.client.conn.ConnectionListener;
import com.client.conn.ConnectionManager;
import com.client.conn.RequestQueues;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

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
         * What the module's handler looks up under the key and index (DataLookup), or null.
         */
        public Object fetch(String key, int index) {
            return handler instanceof DataLookup ? ((DataLookup) handler).lookup(key, index) : null;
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
    }

    /**
     * The module table of the build: one line per module whose files are in the build.
     */
    private void addModules() {
        // coordinator (006)
        addModule(5020, "CORD", com.as.coordinator.CoordinatorMenu.getInstance(), com.as.coordinator.CordMessageHandler.getInstance(),
                (key, panel) -> com.as.coordinator.CordMessageHandler.getInstance().createReportView(key, panel));

        // pharmacy (008)
        addModule(5010, "MED", com.as.medical.PharmaMenuProvider.getInstance(),
                com.as.medical.MedicalMessageHandler.getInstance(), null);

        // clinic (018)
        addModule(5027, "CLINIC", com.dorvino.ClinicMenu.getInstance(), com.dorvino.ClinicController.getInstance(),
                (key, panel) -> com.dorvino.ClinicController.getInstance().createReport(key, panel));

        // hotel (019)
        addModule(5006, "HOTEL", com.garlebex.hotel.HotelModuleTree.getInstance(), com.garlebex.hotel.HotelMessageHandler.getInstance(),
                (key, panel) -> com.garlebex.hotel.HotelMessageHandler.getInstance().createPage(key, panel));
        org.openide.awt.ToolbarPool.getDefault().waitFinished(); // the Hotel toolbar the init message shows

        // pool money (010)
        addModule(5028, "PMNY", com.as.poolmoney.PoolMoneyTreeHandler.getInstance(), com.as.poolmoney.PoolMoneyController.getInstance(),
                (key, panel) -> com.as.poolmoney.PoolMoneyController.getInstance().createReport(key, panel));

        // packaging (009)
        addModule(5024, "PACKAGING", com.as.packaging.PackagingTreeProvider.getInstance(), com.as.packaging.PackagingModule.getInstance(), null);
        // assets (017): no module code of its own
        addModule(0, "ASTM", com.daltavo.asset.AssetMainWindow.getInstance(), com.daltavo.asset.AssetMainWindow.getInstance(),
                (key, panel) -> com.daltavo.asset.AssetMainWindow.getInstance().createReport(key, panel));

        // institute (004); its code names no module code
        com.as.client.institute.InstituteData institute = com.as.client.institute.InstituteData.getInstance();
        addModule(0, "INS", institute, institute, institute::createReport);

        // other parts
        // restaurant and cart (022, 012): no tree branch; their handlers take the replies
        addModule(0, "REST", null, com.as.common.utils.Dispatcher.getInstance(), null);
        addModule(5030, "CART", null, com.as.shoppingcart.CartMessageHandler.getInstance(), null);
        // warehouse (013): no branch of the tree; its replies and stock report windows
        addModule(0, "WH", null, com.as.warehouse.WarehouseMessageHandler.getInstance(),
                com.as.warehouse.WarehouseMessageHandler.getInstance()::createReport);
        // production prints (011): no branch of the tree; replies go to the printers
        addModule(0, "PROD", null, com.as.productionprint.ProductionMessageHandler.getInstance(), null);
        // ledger accounts (5032): no branch or handler of its own; its lookup gives the session's ledger accounts
        addModule(5032, "FIN", null, LedgerLookup.getInstance(), null);
    }

    public static AppContext getInstance() {
        if (instance == null) {
            // The table is filled once the hub exists, as a module may reach the hub as it starts.
            instance = new AppContext();
            instance.addModules();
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
            try {
                if (module.handler != null && module.handler.handleMessage(message)) {
                    return;
                }
            } catch (RuntimeException e) {
                // A handler that fails on a message (one with no module name, say) leaves it to the next.
                e.printStackTrace();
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
        GarleBexUtils.setAccounts(getAccountsByName());
        AppFrame.getInstance().setStatus("Logged in as " + userName);
        AppFrame.getInstance().buildTree();
    }

    @Override
    public void onLoginSuccess() {
        // a reconnect's session is accepted with no new login
        SwingUtilities.invokeLater(() -> AppFrame.getInstance().setStatus(
                userName == null ? "Session accepted, logging in" : "Logged in as " + userName));
    }

    @Override
    public void onConnectionError() {
        SwingUtilities.invokeLater(() -> {
            AppFrame.getInstance().setStatus("Not connected");
            JOptionPane.showMessageDialog(getMainFrame(), "The connection to the server failed or was lost.",
                    "Connection", JOptionPane.ERROR_MESSAGE);
            // the connection thread waits after the error; connect again, with the session of the lost connection
            ConnectionManager.getInstance().setReconnecting(true);
            ConnectionManager.getInstance().activateHandler();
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

    private final DialogFactory dialogFactory = new DialogFactory();
    private final java.util.Vector<com.as.interfaces.TaxInfoDisplay> taxInfoDisplays = new java.util.Vector<>();

    /**
     * The hub is ready once it exists; screens call this before they use it.
     */
    public void initialize() {
    }

    /** The id of the session's company. */
    public long getCompanyId() {
        return getCompany().getCompId();
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /**
     * The screens showing tax information, reloaded when the taxes change.
     */
    public java.util.Vector<com.as.interfaces.TaxInfoDisplay> getTaxInfoDisplays() {
        return taxInfoDisplays;
    }

    /** Tax id to tax (the session's taxes). */
    public java.util.Hashtable<Long, com.as.common.TaxDetail> getTaxes() {
        return DataCache.index(UserSession::getTaxes, tax -> ((com.as.common.TaxDetail) tax).getId());
    }

    /** The session's state of the id, or null. */
    public com.as.common.messages.LookupEntry getState(long id) {
        return (com.as.common.messages.LookupEntry) DataCache.index(UserSession::getStates, s -> ((com.as.common.messages.LookupEntry) s).getId()).get(id);
    }

    public com.as.common.messages.LookupEntry getCountry(long id) {
        return (com.as.common.messages.LookupEntry) DataCache.index(UserSession::getCountries, c -> ((com.as.common.messages.LookupEntry) c).getId()).get(id);
    }

    /**
     * The module of the code, or an empty row when the build has no such module.
     */
    public Module getModule(int code) {
        return modules.stream().filter(m -> m.code == code).findFirst().orElse(new Module(code, null, null, null, null));
    }

    /**
     * The open dialog titled with the key (a report dialog takes its key as title), or null.
     */
    public javax.swing.JDialog findDialog(String key) {
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof javax.swing.JDialog && window.isDisplayable() && key.equals(((javax.swing.JDialog) window).getTitle())) {
                return (javax.swing.JDialog) window;
            }
        }
        return null;
    }

    /**
     * The server refused the session token of a request: the user enters a valid token, which is
     * kept and carried by the request, and the request goes out again.
     */
    public void handleInvalidToken(Message message) {
        String entered = MessageDialogs.showInput(getMainFrame(), "Token Id", "");
        if (entered != null && !entered.trim().isEmpty()) {
            setToken(entered.trim());
            message.setOldName(entered.trim());
            send(message);
        }
    }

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

    public com.as.common.messages.Grade getGradeByName(String name) {
        return (com.as.common.messages.Grade) hotel().byName("grades").get(name);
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

    /** The clinic's date of work: today. */
    public java.sql.Date getWorkingDate() {
        return DisplayFormatter.toSqlDate(new java.util.Date());
    }

    /** Appointments dated before this day and not done are not processed. */
    public java.sql.Date getCutoffDate() {
        return getWorkingDate();
    }

    /** The server's clock when the session was accepted. */
    public java.util.Date getServerDate() {
        return new java.util.Date(com.client.conn.SessionInfo.getInstance().getServerTime());
    }

    /** The company's financial year (its end date). */
    public CompanyProfile getFinancialYear() {
        return getCompany();
    }

    public AmountUtils getDateUtil() {
        return formatter;
    }

    public String getLogoPath() {
        return getCompany().getLogoPath();
    }

    /** The company's address with its city and zip, as the prints show it. */
    public String getCompanyAddress() {
        CompanyProfile c = getCompany();
        return formatAddress(c.getAddress(), c.getCity(), c.getZip(), null);
    }

    /** The non-empty parts joined with ", ". */
    public static String formatAddress(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return text.toString();
    }

    /** The window a print viewer of the given kind opens over, and its size. */
    public Frame getViewerParent(String kind) {
        return getMainFrame();
    }

    public java.awt.Dimension getViewerSize(String kind) {
        return new java.awt.Dimension(getViewerWidth(kind), getViewerHeight(kind));
    }

    public int getViewerWidth(String kind) {
        return 900;
    }

    public int getViewerHeight(String kind) {
        return 700;
    }

    /** The labels of a module's lookup keys. */
    public LookupCache getLookupTable(int moduleCode) {
        return LookupCache.getInstance();
    }

    /** Opens a record in the module that handles it, as if it had come in. */
    public void openRecord(Message record) {
        for (Module module : modules) {
            if (module.handler != null && module.handler.handleMessage(record)) {
                return;
            }
        }
    }

    // ---- pharmacy and institute (008, 004) ----

    private final java.util.Vector<com.as.common.messages.StudentAccount> studentAccounts = new java.util.Vector<>();

    /**
     * The students' accounts, from the institute's master records.
     */
    public java.util.Vector<com.as.common.messages.StudentAccount> getStudentAccounts() {
        return studentAccounts;
    }

    // ---- restaurant and cart (022, 012) ----

    public boolean isRestaurantMode() {
        return session.isRestaurantMode();
    }

    /** The restaurant's dispatcher of its module's messages to the windows registered there. */
    public Dispatcher getDispatcher() {
        return Dispatcher.getInstance();
    }

    /** Every listener registered under a key. */
    public Collection<Object> getListeners() {
        return listeners.values();
    }

    public Vector<SessionEntry> getEntries() {
        return session.getEntries();
    }

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /** Item name to item. */
    public Map<String, ItemInfo> getItemMap() {
        Map<String, ItemInfo> items = new HashMap<>();
        session.getItems().forEach(item -> items.putIfAbsent(item.getName(), item));
        return items;
    }

    public ItemInfo getItemById(long id) {
        return session.getItems().stream().filter(item -> item.getId() == id).findFirst().orElse(null);
    }

    public ItemInfo getItemByName(String name) {
        return getItemMap().get(name);
    }

    /** The names of the items of a group. */
    public ArrayList<String> getItemsByGroup(long groupId) {
        return session.getItems().stream().filter(item -> item.getGroupId() == groupId).map(ItemInfo::getName)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public int getQtyPrecision(long itemId) {
        return getItemById(itemId).getQtyDecimals();
    }

    public Vector<Order> getGroups() {
        return session.getGroups();
    }

    /** Group name to group. */
    public Map<String, Order> getGroupsByName() {
        Map<String, Order> groups = new HashMap<>();
        session.getGroups().forEach(group -> groups.putIfAbsent(group.getName(), group));
        return groups;
    }

    public Order getOrder(long id) {
        return session.getGroups().stream().filter(group -> group.getId() == id).findFirst().orElse(null);
    }

    public Order findOrder(String name) {
        return getGroupsByName().get(name);
    }

    public Vector<Steward> getLedgers() {
        return session.getLedgers();
    }

    /** Steward id to steward. */
    public Map<Long, Steward> getStewards() {
        Map<Long, Steward> stewards = new LinkedHashMap<>();
        session.getStewards().forEach(steward -> stewards.put(steward.getId(), steward));
        return stewards;
    }

    /** The ledger or steward of that name, or null. */
    public Steward findLedger(String name) {
        return Stream.concat(session.getLedgers().stream(), session.getStewards().stream())
                .filter(ledger -> ledger.getName().equals(name)).findFirst().orElse(null);
    }

    public Steward getTable(long id) {
        return Stream.concat(session.getLedgers().stream(), session.getStewards().stream())
                .filter(ledger -> ledger.getId() == id).findFirst().orElse(null);
    }

    public TaxRate getTaxRate(long id) {
        return session.getTaxRates().stream().filter(tax -> tax.getId() == id).findFirst().orElse(null);
    }

    /** Grade name to the grade's rates. */
    /** Grade name to grade: the session's (restaurant) and the hotel's. */
    public Map<String, Object> getGrades() {
        Map<String, Object> grades = new java.util.Hashtable<>(hotel().byName("grades"));
        grades.putAll(session.getGrades());
        return grades;
    }

    public SearchCriteria getGradeCriteria(String grade) {
        return session.getGrades().get(grade);
    }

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

    public String getCompanyName() {
        return getCompany().getName();
    }

    /** Lot info id to lot (production; the session's lots). */
    public java.util.Hashtable<Long, Object> getLotInfos() {
        return DataCache.index(UserSession::getLots, lot -> ((com.as.common.messages.LotInfo) lot).getId());
    }

    /** Process id to the process and its lots (production; the session's processes). */
    public java.util.Hashtable<Long, Object> getProcessInfos() {
        return DataCache.index(UserSession::getProcesses, p -> ((com.as.common.messages.ProcessInfo) p).getId());
    }

    /** Department id to department (the session's departments). */
    public java.util.Hashtable<Long, Object> getDepartments() {
        return DataCache.index(UserSession::getDepartments, d -> ((com.as.common.Department) d).getId());
    }

    /** Ledger id to ledger account: parties, workers and customers (the session's accounts). */
    public java.util.Hashtable<Long, Object> getLedgerAccounts() {
        return getAccountsById();
    }

    /** The ids of the processes (and lots) whose quantity makes up a lot's quantity (the session's). */
    public java.util.Set<Long> getQuantityProcesses() {
        return new java.util.HashSet<>(DataCache.fromSession(UserSession::getQuantityProcesses));
    }

    public com.as.common.messages.LotInfo getLotInfo(long id) {
        return (com.as.common.messages.LotInfo) getLotInfos().get(id);
    }

    public com.as.common.messages.ProcessInfo getProcessInfo(long id) {
        return (com.as.common.messages.ProcessInfo) getProcessInfos().get(id);
    }

    public com.as.common.Department getDepartment(long id) {
        return (com.as.common.Department) getDepartments().get(id);
    }

    public com.as.common.messages.LedgerAccount getLedger(long id) {
        return (com.as.common.messages.LedgerAccount) getLedgerAccounts().get(id);
    }

    public boolean isQuantityProcess(long processId) {
        return getQuantityProcesses().contains(processId);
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

    private Hashtable<Long, AccountInfo> accountsById;
    private Hashtable<String, AccountInfo> accountsByName;
    private Hashtable<String, StoreLocation> locations;
    private final Hashtable membersById = new Hashtable();
    private UserSession mastersOf;

    /** Account id to account (AccountInfo), from the session's accounts. */
    public Hashtable getAccountsById() {
        if (accountsById == null || mastersOf != session) {
            mastersOf = session;
            locations = null;
            accountsById = new Hashtable<>();
            accountsByName = new Hashtable<>();
            for (Object o : DataCache.fromSession(UserSession::getAccounts)) {
                accountsById.put(((AccountInfo) o).getId(), (AccountInfo) o);
                accountsByName.put(((AccountInfo) o).getName(), (AccountInfo) o);
            }
        }
        return accountsById;
    }

    public Hashtable getAccountsByName() {
        getAccountsById();
        return accountsByName;
    }

    /** The name of an account, or the given default when the id is not known. */
    public static String getAccountName(long id, String defaultName) {
        AccountInfo account = (AccountInfo) getInstance().getAccountsById().get(id);
        return account == null ? defaultName : account.getName();
    }

    /** Location name to store location, from the session's locations. */
    public Hashtable<String, StoreLocation> getLocations() {
        getAccountsById();
        if (locations == null) {
            locations = new Hashtable<>();
            for (Object o : DataCache.fromSession(UserSession::getLocations)) {
                locations.put(((StoreLocation) o).getName(), (StoreLocation) o);
            }
        }
        return locations;
    }

    /** Member id to pool member. */
    public Hashtable getMembersById() {
        return membersById;
    }

    /** The id a member reference names (its number). */
    public long getId(String reference) {
        return Long.parseLong(reference);
    }

    public AppContext getIdLookup() {
        return this;
    }

    public AppContext getContext() {
        return this;
    }

    /** A value kept for the session under a key (SessionStore), or null. */
    public Object getAttribute(String key) {
        return SessionStore.getInstance().get(key);
    }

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
