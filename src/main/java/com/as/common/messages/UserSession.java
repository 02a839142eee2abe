package com.as.common.messages;

import com.as.common.TaxRate;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The logged-in session the server sends with the login reply: the user, the company and their
 * settings, the user's display settings (text for zero, number format pattern, amount display
 * mode 0 Dr/Cr, 1 plain, 2 brackets) and the address its mail is sent from.
 */
public class UserSession extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private UserAccount user;
    private String userType;
    private String userRole;
    private boolean fullAccess;
    private CompanyProfile company;
    private AppSettings settings;
    private MessagingConfig messagingConfig;
    private AppConfig config;
    private String zeroText;
    private String numberFormat;
    private int amountDisplayMode;
    private String senderAddress;
    private java.util.Vector accounts;
    private java.util.Vector assetAccounts;
    private java.util.Vector locations;
    private java.util.Vector periods;
    private java.util.Vector assetGroups;
    private java.util.Vector assetAttributes;
    private java.util.Vector attributeRelations;
    private java.util.Vector assetItems;
    private java.util.Vector assetRecords;

    public final UserAccount getUser() {
        return user;
    }

    public final String getUserType() {
        return userType;
    }

    public final String getUserRole() {
        return userRole;
    }

    public final boolean hasFullAccess() {
        return fullAccess;
    }

    public final CompanyProfile getCompany() {
        return company;
    }

    public final AppSettings getSettings() {
        return settings;
    }

    public final AppConfig getConfig() {
        return config;
    }

    /**
     * The company's WhatsApp Business account: its access token and phone number id.
     */
    public final MessagingConfig getMessagingConfig() {
        return messagingConfig;
    }

    public final String getZeroText() {
        return zeroText;
    }

    public final String getNumberFormat() {
        return numberFormat;
    }

    public final int getAmountDisplayMode() {
        return amountDisplayMode;
    }

    public final String getSenderAddress() {
        return senderAddress;
    }

    public final void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public final boolean isSenderConfigured() {
        return senderAddress != null && !senderAddress.isEmpty();
    }

    // ---- restaurant (022): its mode and master data ----
    private boolean restaurantMode;
    private Vector<ItemInfo> items = new Vector<>();
    private Vector<Order> groups = new Vector<>();
    private Vector<Steward> ledgers = new Vector<>();
    private Vector<Steward> stewards = new Vector<>();
    private Vector<TaxRate> taxRates = new Vector<>();
    private Vector<SessionEntry> entries = new Vector<>();
    private Hashtable<String, SearchCriteria> grades = new Hashtable<>();

    public final boolean isRestaurantMode() { return restaurantMode; }
    public final Vector<ItemInfo> getItems() { return items; }
    public final Vector<Order> getGroups() { return groups; }
    public final Vector<Steward> getLedgers() { return ledgers; }
    public final Vector<Steward> getStewards() { return stewards; }
    public final Vector<TaxRate> getTaxRates() { return taxRates; }
    public final Vector<SessionEntry> getEntries() { return entries; }
    public final Hashtable<String, SearchCriteria> getGrades() { return grades; }
    /** The accounts (AccountInfo), the asset accounts among them, the store locations
     * (StoreLocation), the financial periods (FinancialPeriod), the asset groups (AssetGroup),
     * the asset attributes (AssetItem) and the attributes related to each group (AssetRecord). */
    public final java.util.Vector getAccounts() {
        return accounts;
    }

    public final java.util.Vector getAssetAccounts() {
        return assetAccounts;
    }

    public final java.util.Vector getLocations() {
        return locations;
    }

    public final java.util.Vector getPeriods() {
        return periods;
    }

    public final java.util.Vector getAssetGroups() {
        return assetGroups;
    }

    public final java.util.Vector getAssetAttributes() {
        return assetAttributes;
    }

    public final java.util.Vector getAttributeRelations() {
        return attributeRelations;
    }

    /** The asset items (AssetItem) and their records (AssetRecord: an id and its item). */
    public final java.util.Vector getAssetItems() {
        return assetItems;
    }

    public final java.util.Vector getAssetRecords() {
        return assetRecords;
    }

    // ---- the master data the other screens look up ----
    private Vector itemTypes;
    private Vector styles;
    private Vector units;
    private Vector unitRelations;
    private Vector users;
    private Vector employees;
    private Vector departments;
    private Vector categories;
    private Vector assets;
    private Vector shelves;
    private Vector rates;
    private Vector hsnCodes;
    private Vector itemAttributes;
    private Vector lots;
    private Vector processes;
    private Vector<Long> quantityProcesses;
    private Vector taxes;
    private Vector taxSections;
    private Vector states;
    private Vector countries;
    private Hashtable<Long, Vector> lookups;
    private Vector temperaments;

    /** The item types (ItemType), styles (ItemStyle), units (UnitOfMeasure) and alternate unit
     * relations (UnitRelationMessage), the company's users and its employees (Employee), the
     * departments (Department) and the company's module categories (AttributeDefinition), the
     * assets (Asset), shelves (ShelfInfo),
     * rates (RateEntry), HSN codes (HsnRateMessage) and the item size attributes (AttributeRow),
     * the production lots (LotInfo), processes (ProcessInfo) and the ids of the processes that
     * count to a lot's quantity, the taxes (TaxDetail), tax sections (TaxSection), states and
     * countries (LookupEntry); the clinic's coded values by lookup key (144 to 146, the pulse
     * diagnoses: LookupEntry, a code and its label) and its temperaments (LookupEntry). */
    public final Vector getItemTypes() { return itemTypes; }
    public final Vector getStyles() { return styles; }
    public final Vector getUnits() { return units; }
    public final Vector getUnitRelations() { return unitRelations; }
    public final Vector getUsers() { return users; }
    public final Vector getEmployees() { return employees; }
    public final Vector getDepartments() { return departments; }
    public final Vector getCategories() { return categories; }
    public final Vector getAssets() { return assets; }
    public final Vector getShelves() { return shelves; }
    public final Vector getRates() { return rates; }
    public final Vector getHsnCodes() { return hsnCodes; }
    public final Vector getItemAttributes() { return itemAttributes; }
    public final Vector getLots() { return lots; }
    public final Vector getProcesses() { return processes; }
    public final Vector getQuantityProcesses() { return quantityProcesses; }
    public final Vector getTaxes() { return taxes; }
    public final Vector getTaxSections() { return taxSections; }
    public final Vector getStates() { return states; }
    public final Vector getCountries() { return countries; }
    public final Hashtable<Long, Vector> getLookups() { return lookups; }
    public final Vector getTemperaments() { return temperaments; }
}
