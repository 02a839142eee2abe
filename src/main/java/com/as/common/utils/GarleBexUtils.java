/*
 * Holds static, process-wide state for a desktop client, together with helpers that read it.
 * Setters store account tables, session, settings, connection, server URL, base directory and item
 * lists in static fields that getters return, so a setter must run before any method that
 * dereferences its value; settings and session start as empty objects, and items is created on
 * first read. The other methods validate phone, e-mail and numeric input with an audible beep on
 * failure, and format dates with a shared pattern. They also persist objects through Java
 * serialization, cache remote files under MD5-named local paths, and build image locations
 * according to the configured storage type.
 */
package com.as.common.utils;

import com.galratec.common.AppConfig;
import com.as.client.asui.common.AppContext;
import com.as.common.messages.Account;
import com.as.common.messages.AccountEntry;
import com.as.common.messages.AppSettings;
import com.as.common.messages.DeckItem;
import com.as.common.messages.GstConfig;
import com.as.common.messages.MessagingConfig;
import com.as.common.messages.UserSession;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class GarleBexUtils {

    private static long lastUpdate;
    private static boolean enabled = false;
    private static boolean verbose = false;
    /**
     * Shared pattern of two-digit day, abbreviated month name and four-digit year, separated by
     * slashes. formatSqlDate and formatDate use it, and setDateFormat replaces it for every
     * caller.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
    private static int fontSize = 0;
    /**
     * Accounts keyed by name; accountNames collects its keys and is filled by setAccounts.
     */
    private static Hashtable<String, Account> accounts;
    private static Vector<String> accountNames;
    /**
     * Accounts keyed by id, read by getAccountName; accountIds collects its keys.
     */
    private static Hashtable<String, Account> accountsById;
    private static Vector<String> accountIds;
    private static Vector<String> selected;
    private static Vector<DeckItem> items;
    private static String currentUser;
    private static int mode;
    private static AppSettings settings = new AppSettings();
    private static UserSession session = new UserSession();
    /**
     * The process started by launchApp, kept so that a later launch can end it first.
     */
    private static Process appProcess;
    private static Vector pending;
    /**
     * Writers flushed together by saveEntries; the map is created on first use and set back to
     * null once emptied.
     */
    private static Hashtable<String, ObjectWriter> entryMap = null;
    private static AppContext connection;
    private static String serverUrl;
    private static String baseDir;
    private static AppConfig config;
    private static boolean loggedIn;

    static {
        lastUpdate = 0;
    }

    public static int getFontSize() {
        return fontSize;
    }

    public static boolean isVerbose() {
        return GarleBexUtils.verbose;
    }

    public static void setVerbose(final boolean verbose) {
        GarleBexUtils.verbose = verbose;
    }

    public static void setFontSize(final int fontSize) {
        GarleBexUtils.fontSize = fontSize;
    }

    public static SimpleDateFormat getDateFormat() {
        return GarleBexUtils.dateFormat;
    }

    public static void setDateFormat(final SimpleDateFormat dateFormats) {
        GarleBexUtils.dateFormat = dateFormats;
    }

    public static boolean isEnabled() {
        return GarleBexUtils.enabled;
    }

    /**
     * True for every settings type code except 1, 2, 5, 6 and 15. It reads the current settings,
     * so setSettings changes the answer.
     */
    public static boolean isRestricted() {
        if (settings.getTypeCode() != 1 && settings.getTypeCode() != 2
                && settings.getTypeCode() != 6 && settings.getTypeCode() != 15
                && settings.getTypeCode() != 5) {
            return true;
        }
        return false;
    }

    /**
     * False only for entry type ids 29 and 37.
     */
    public static boolean isAllowedCode(final long entryTypeId) {
        return entryTypeId != 29L
                && entryTypeId != 37L;
    }

    public static void setEnabled(final boolean enable) {
        GarleBexUtils.enabled = enable;
    }

    public static long getLastUpdate() {
        return GarleBexUtils.lastUpdate;
    }

    public static void setLastUpdate(final long lastUpdate) {
        GarleBexUtils.lastUpdate = lastUpdate;
    }

    /**
     * Stores the table and appends each of its keys to accountNames in the table's enumeration
     * order, which Hashtable does not define. The name list is never cleared, so a second call
     * appends the new keys after the earlier ones, repeats included.
     */
    public static void setAccounts(final Hashtable acc) {
        accounts = acc;
        if (GarleBexUtils.accountNames == null) {
            GarleBexUtils.accountNames = new Vector<>();
        }
        final Enumeration en = GarleBexUtils.accounts.keys();
        while (en.hasMoreElements()) {
            GarleBexUtils.accountNames.add((String) en.nextElement());
        }
    }

    /**
     * Works like setAccounts but for the id table and accountIds, with the same append-only list.
     */
    public static void setAccountsById(final Hashtable id) {
        accountsById = id;
        if (GarleBexUtils.accountIds == null) {
            GarleBexUtils.accountIds = new Vector<>();
        }
        final Enumeration en = GarleBexUtils.accountsById.keys();
        while (en.hasMoreElements()) {
            GarleBexUtils.accountIds.add((String) en.nextElement());
        }
    }

    public static void setPending(final Vector pend) {
        GarleBexUtils.pending = pend;
    }

    public static Vector getPending() {
        return GarleBexUtils.pending;
    }

    /**
     * Requires setAccounts to have run first; an unknown key returns null.
     */
    public static Account getAccount(final String key) {
        return GarleBexUtils.accounts.get(key);
    }

    /**
     * Looks the id up in the id table. It returns the display name if that has text, otherwise the
     * first entry name with text, otherwise an empty string; an unknown id also gives an empty
     * string.
     */
    public static String getAccountName(final String id) {
        final Account acc = GarleBexUtils.accountsById.get(id);
        if (acc == null) {
            return "";
        }
        if (StringUtils.hasText(acc.getDisplayName())) {
            return acc.getDisplayName();
        }
        // hasEmpty receives the entries as a single value, so this is true when they are null or
        // an empty collection.
        if (DataUtils.hasEmpty(acc.getEntries())) {
            return "";
        }
        for (final AccountEntry ae : (Vector<AccountEntry>) acc.getEntries()) {
            if (StringUtils.hasText(ae.getName())) {
                return ae.getName();
            }
        }
        return "";
    }

    /**
     * Joins the account's details label and the labels of its active entries with semicolons; for
     * example, details A with active entries B and D and inactive C gives A;B;D. The key must
     * exist, and null entries give an empty string even when the details label is set.
     */
    public static String getAccountLabels(final String key) {
        final Account acc = GarleBexUtils.accounts.get(key);
        final StringBuffer str = new StringBuffer();
        if (acc.getDetails().getLabel() != null && acc.getDetails().getLabel().length() > 0) {
            str.append(acc.getDetails().getLabel());
        }
        if (acc.getEntries() != null) {
            AccountEntry ae = null;
            for (int i = 0; i < acc.getEntries().size(); ++i) {
                ae = (AccountEntry) acc.getEntries().elementAt(i);
                if (ae.isActive() && ae.getLabel() != null
                        && !ae.getLabel().isEmpty()) {
                    // The separator is added only once the buffer has text, so an empty details
                    // label leaves no leading semicolon.
                    str.append(((str.length() > 0) ? ";" : "")
                            + ae.getLabel());
                }
            }
        } else {
            return "";
        }
        return str.toString();
    }

    public static Vector getAccountNames() {
        return GarleBexUtils.accountNames;
    }

    /**
     * The mobile number of the account of that name; empty for an unknown account or one with no
     * number.
     */
    public static String getPhoneNumber(final String name) {
        final Account acc = accounts == null ? null : accounts.get(name);
        return acc == null ? "" : StringUtils.nullToEmpty(acc.getMobile());
    }

    public static Vector getAccountIds() {
        return GarleBexUtils.accountIds;
    }

    public static void setSelected(final Vector sel) {
        GarleBexUtils.selected = sel;
    }

    public static Vector getSelected() {
        return GarleBexUtils.selected;
    }

    /**
     * Keeps the same millisecond instant; a null date throws.
     */
    public static Date toSqlDate(final java.util.Date date) {
        return new Date(date.getTime());
    }

    /**
     * Accepts ten characters after trimming that start with 9, 8 or 7, or eleven characters
     * starting with 0, provided the trimmed text parses as a long. The leading digit and the
     * eleven-character length are checked on the untrimmed text. Every false result beeps.
     * Example: 9876543210 passes, while 6876543210 and 98765 fail.
     */
    public static boolean isValidPhone(final String mob) {
        try {
            if (mob == null || mob.trim().length() <= 0) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            if ((mob.trim().length() == 10
                    && mob.startsWith("9")) || (mob.trim().length() == 10
                    && mob.startsWith("8")) || (mob.trim().length() == 10
                    && mob.startsWith("7")) || (mob.startsWith("0")
                    && mob.length() == 11)) {
                // Letters within an accepted length make this throw NumberFormatException, which
                // is caught below and gives false.
                Long.parseLong(mob.trim());
                return true;
            }
        } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }

        Toolkit.getDefaultToolkit().beep();
        return false;
    }

    /**
     * True when the trimmed text fits a long, such as "12 " or "-7". Decimals, overflow and null
     * all beep and give false.
     */
    public static boolean isNumeric(final String str) {
        try {
            Long.parseLong(str.trim());
            return true;
        } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
    }

    public static boolean isValidEmail(final String mail) {
        if (mail == null) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        if (mail.trim().length() == 0
                || (mail.trim().length() > 0 && mail.contains("@")
                && mail.contains("."))) {
            return true;
        }
        Toolkit.getDefaultToolkit().beep();
        return false;
    }

    /**
     * Converts to a java.sql.Date with the same instant and then applies the shared format; null
     * gives an empty string.
     */
    public static String formatDate(final java.util.Date date) {
        if (date == null) {
            return "";
        }
        return formatSqlDate(toSqlDate(date));
    }

    public static String formatSqlDate(final Date date) {
        if (date == null) {
            return "";
        }
        return GarleBexUtils.dateFormat.format(date);
    }

    public static void playBeep() {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Compares lowercased strings for equality, and a null or empty list or sought value gives
     * false. Elements are taken as Strings, and any exception, such as one from a null element, is
     * printed and gives false.
     */
    public static boolean containsIgnoreCase(final ArrayList list, final String soughtFor) {
        try {
            if (list != null && soughtFor != null && list.size() > 0 && soughtFor.length() > 0) {
                for (final String eachString : (ArrayList<String>) list) {
                    if (eachString.toLowerCase().equals(soughtFor.toLowerCase())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static String getCurrentUser() {
        return GarleBexUtils.currentUser;
    }

    public static void setCurrentUser(final String user) {
        GarleBexUtils.currentUser = user;
    }

    public static int getMode() {
        return GarleBexUtils.mode;
    }

    public static void setMode(final int mod) {
        GarleBexUtils.mode = mod;
    }

    public static UserSession getSession() {
        return GarleBexUtils.session;
    }

    public static void setSession(final UserSession sess) {
        GarleBexUtils.session = sess;
    }

    /**
     * The session's WhatsApp account; one with no token when the session has none.
     */
    public static MessagingConfig getMessagingConfig() {
        final MessagingConfig config = session.getMessagingConfig();
        return config == null ? new MessagingConfig() : config;
    }

    public static Object getSessionData() {
        return GarleBexUtils.session.getData();
    }

    public static AppSettings getSettings() {
        return GarleBexUtils.settings;
    }

    public static void setSettings(final AppSettings set) {
        GarleBexUtils.settings = set;
    }

    /**
     * Runs a fixed Windows executable, first destroying the process started by an earlier call.
     * Returns false only when that file is missing; a start failure is printed and still returns
     * true.
     */
    public static boolean launchApp() {
        final String loc = "C:\\Apps\\FVK.exe";
        final File f = new File(loc);
        if (!f.exists()) {
            return false;
        }
        if (GarleBexUtils.appProcess != null) {
            try {
                GarleBexUtils.appProcess.destroy();
            } catch (Exception e) {
            }
        }
        try {
            final ProcessBuilder pb = new ProcessBuilder(loc);
            GarleBexUtils.appProcess = pb.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return true;
    }

    // Shifts the date by the local zone offset plus 330 minutes (UTC+5:30).
    public static java.util.Date adjustToIst(final java.util.Date date) {
        // Mutates the passed instance and returns it. getTimezoneOffset gives minutes behind UTC,
        // so a UTC machine subtracts 330 minutes, while a UTC+5:30 machine, whose offset is -330,
        // changes nothing.
        final long expiryTime = date.getTime();
        date.setTime(expiryTime
                - TimeUnit.MINUTES.toMillis(date.getTimezoneOffset() + 330));
        return date;
    }

    /**
     * Creates the map lazily because removeEntry sets it back to null when the last entry is
     * removed.
     */
    private static Hashtable<String, ObjectWriter> getEntryMap() {
        if (GarleBexUtils.entryMap == null) {
            GarleBexUtils.entryMap = new Hashtable<>();
        }
        return GarleBexUtils.entryMap;
    }

    /**
     * A second put with the same key replaces the earlier writer.
     */
    public static void putEntry(String key, ObjectWriter obj) {
        getEntryMap().put(key, obj);
    }
    
    

    public static void removeEntry(final String key) {
        getEntryMap().remove(key);
        // Dropping the empty map lets the next access start from a fresh one.
        if (getEntryMap().isEmpty()) {
            GarleBexUtils.entryMap = null;
        }
    }

    /**
     * Overwrites the file with the serialized object, so the whole object graph must be
     * Serializable. Failures are only printed to standard output, so the method returns normally
     * either way.
     */
    public static void writeObjectToFile(final Object obj, final File fName) {
        try (final FileOutputStream fileOut = new FileOutputStream(fName);
                final ObjectOutputStream objectOut = new ObjectOutputStream(
                        fileOut)) {
            objectOut.writeObject(obj);
            objectOut.close();
        } catch (FileNotFoundException ex) {
            System.out.println("writeObject " + ex.toString() + " "
                    + fName);
        } catch (IOException ex2) {
            System.out.println("writeObject " + ex2.toString() + " "
                    + fName);
        }
    }

    /**
     * Deserializes one object from the file and returns it. It returns null when the file is
     * missing, the stream cannot be read or the object's class cannot be loaded, and each such
     * failure is printed.
     */
    public static Object readObjectFromFile(final File fName) {
        Object obj = null;
        try (final FileInputStream fileIn = new FileInputStream(fName);
                final ObjectInputStream objectIn = new ObjectInputStream(
                        fileIn)) {
            obj = objectIn.readObject();
            objectIn.close();
        } catch (FileNotFoundException ex) {
            System.out.println("readObject " + ex.toString() + " "
                    + fName);
        } catch (IOException ex2) {
            System.out.println("readObject " + ex2.toString() + " "
                    + fName);
        } catch (ClassNotFoundException ex3) {
            System.out.println("readObject " + ex3.toString() + " "
                    + fName);
        } finally {
            // Any other failure is swallowed and whatever was read is returned.
            return obj;
        }
    }

    /**
     * Calls writeObject on each registered writer in the table's enumeration order. With none
     * registered it does nothing except create an empty map.
     */
    public static void saveEntries() {
        final Enumeration en = getEntryMap().elements();
        while (en.hasMoreElements()) {
            final ObjectWriter msg = (ObjectWriter) en.nextElement();
            msg.writeObject();
        }
    }

    public static String getServerUrl() {
        return GarleBexUtils.serverUrl;
    }

    public static void setServerUrl(final String url) {
        GarleBexUtils.serverUrl = url;
    }

    public static AppContext getConnection() {
        return GarleBexUtils.connection;
    }

    public static void setConnection(final AppContext conn) {
        GarleBexUtils.connection = conn;
    }

    /**
     * Requires setConnection to have run first; permissions are read from the current connection
     * on each call.
     */
    public static boolean hasWriteAccess() {
        return GarleBexUtils.connection.getPermissions().canWrite();
    }

    public static boolean hasReadAccess() {
        return GarleBexUtils.connection.getPermissions().canRead();
    }

    public static String getBaseDir() {
        return GarleBexUtils.baseDir;
    }

    public static void setBaseDir(final String base) {
        GarleBexUtils.baseDir = base;
    }

    public static AppConfig getConfig() {
        return GarleBexUtils.config;
    }

    public static void setConfig(final AppConfig cnf) {
        GarleBexUtils.config = cnf;
    }

    public static boolean isLoggedIn() {
        return GarleBexUtils.loggedIn;
    }

    public static void setLoggedIn(final boolean login) {
        GarleBexUtils.loggedIn = login;
    }

    /**
     * Creates an empty list on first read so callers can add to it directly. setItems can replace
     * it, even with null, which the next read turns into a new empty list.
     */
    public static Vector<DeckItem> getItems() {
        if (GarleBexUtils.items == null) {
            GarleBexUtils.items = new Vector<>();
        }
        return GarleBexUtils.items;
    }

    public static void setItems(final Vector<DeckItem> item) {
        GarleBexUtils.items = item;
    }

    /**
     * Prefixes the title with a fixed application label marked L, S or A for the Local, Server and
     * Alternate modes. Any other mode, or a null argument, leaves the title unchanged.
     */
    public static void setWindowTitle(final Frame window,
            final String title, final String mode) {
        if (window == null || mode == null || title == null) {
            return;
        }
        switch (mode) {
            case "Local":
                window.setTitle("Accounts Deck (L) " + title);
                break;
            case "Server":
                window.setTitle("Accounts Deck (S) " + title);
                break;
            case "Alternate":
                window.setTitle("Accounts Deck (A) " + title);
                break;
        }
    }

    // MD5 hex of the Base64 form of the string; used as a cache file name.
    private static String md5Hex(final String str) {
        String dig;
        try {
            final MessageDigest m = MessageDigest.getInstance("MD5");
            // The string's platform-default bytes are Base64 encoded, both / and + become -, and
            // the MD5 of that text is taken. Each of the 16 digest bytes prints as two digits, so
            // the result is 32 lowercase hex characters; any exception yields null instead.
            final byte[] dg = m.digest(java.util.Base64.getEncoder().encodeToString(str.getBytes()).replace('/', '-').replace('+', '-').getBytes(StandardCharsets.UTF_8));
            final StringBuilder sb = new StringBuilder();
            for (final byte b : dg) {
                sb.append(String.format("%02x", b));
            }
            dig = sb.toString();
        } catch (Exception e) {
            dig = null;
        }
        return dig;
    }

    /**
     * Returns the absolute path of a local copy of the URL, downloading it only when no copy
     * exists yet, or N.A. on any failure. The cache folder sits under the netbeans.user system
     * property. The file name is md5Hex of the URL as given, computed before any prefix is added.
     * With direct set, urlString is a local path that is turned into a file URL.
     */
    public static String cacheRemoteFile(String urlString, final boolean direct) {
        String finalUrl;
        try {
            final File dir = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "ADCLocalCall");
            if (!dir.exists()) {
                // mkdir creates only the last folder, so its parent directory must already exist.
                dir.mkdir();
            }
            final String md5 = md5Hex(urlString);
            finalUrl = dir.getAbsoluteFile() + System.getProperty("file.separator") + md5;
            final File locFile = new File(finalUrl);
            if (!locFile.exists()) {
                if (direct) {
                    urlString = "file:///" + urlString;
                }
                final URL url = new URL(urlString);
                try (final InputStream in = url.openStream()) {
                    Files.copy(in, locFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    // Removes a partial download so that a later call does not treat it as a
                    // cached copy.
                    Files.deleteIfExists(locFile.toPath());
                    throw e;
                }
            }
        } catch (Exception e) {
            System.out.println("Write error for getting file from URL" + e.getMessage());
            finalUrl = "N.A.";
        }
        return finalUrl;
    }

    /**
     * Works like cacheRemoteFile, but decodes the download as an image and stores it re-encoded as
     * JPEG under the same MD5 naming. A URL already cached by either method is therefore returned
     * without fetching. Only IOException, which includes a malformed URL, is turned into N.A.
     */
    public static String cacheLogoImage(final String urlString) {
        String finalUrl;
        try {
            final File dir = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "ADCLocalCall");
            if (!dir.exists()) {
                dir.mkdir();
            }
            final String md5 = md5Hex(urlString);
            finalUrl = dir.getAbsoluteFile() + System.getProperty("file.separator") + md5;
            final File locFile = new File(finalUrl);
            if (!locFile.exists()) {
                final URL url = new URL(urlString);
                final BufferedImage image = ImageIO.read(url);
                // ImageIO.read gives null for data it cannot decode, and write returns false when
                // no writer accepts the image.
                if (image == null || !ImageIO.write(image, "jpg", locFile)) {
                    Files.deleteIfExists(locFile.toPath());
                    throw new IOException("Image could not be written as jpg");
                }
            }
        } catch (IOException e) {
            System.out.println("Write error for logo Image from URL" + e.getMessage());
            finalUrl = "N.A.";
        }
        return finalUrl;
    }

    /**
     * Maps os.name by substring, checked in this order: win, then mac, then nix, nux or aix;
     * anything else is Others.
     */
    public static String getOsName() {
        final String os = System.getProperty("os.name").toLowerCase();
        if (os.contains("win")) {
            return "Windows";
        }
        if (os.contains("mac")) {
            return "Mac OS";
        }
        if (os.contains("nix") || os.contains("nux") || os.indexOf("aix") >= 0) {
            return "Linux";
        }
        return "Others";
    }

    /**
     * Storage type 5 needs no local path and always counts as available. Otherwise the configured
     * path must exist, and a null path gives false.
     */
    public static boolean isFileAvailable() {
        //skip file check
        if (settings.getStorageType() == 5) {
            return true;
        }
        if (settings.getStoragePath() != null) {
            return new File(settings.getStoragePath()).exists();
        }
        return false;
    }
    /**
     * Folder segment that resolveImageUrl inserts for storage type 2; callers set it before that
     * method runs.
     */
    public static String viewPath;

    /**
     * Builds an image location from a stored name or link according to settings.getStorageType(),
     * turning null input into an empty string. For example, in the default case, storage path base
     * and name a.jpg give base\a.jpg.
     */
    public static String resolveImageUrl(final String inUrl) {
        String retUrl = StringUtils.nullToEmpty(inUrl);
        switch (settings.getStorageType()) {
            case 1:
            case 4:
                // For types 1 and 4, a Google Drive share link containing /file/d/ is rewritten to
                // the direct-view form. The id used is the text between /d/ and the next slash.
                if (retUrl.contains("drive.google.com/file/d/")) {
                    final String fileId = retUrl.split("/d/")[1].split("/")[0];
                    retUrl = "https://drive.google.com/uc?export=view&id=" + fileId;
                }
                // Links that start with http or contain the storage path lose a ?usp=sharing
                // suffix.
                if (retUrl.contains(settings.getStoragePath())
                        || retUrl.startsWith("http")) {
                    retUrl = retUrl.replace("?usp=sharing",
                            "");
                }
                break;
            case 2:
                try {
                    // Type 2 joins the storage path, view, viewPath and the name with forward
                    // slashes.
                    retUrl = settings.getStoragePath() + "/" + "view" + "/" + viewPath + "/" + retUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 5 returns the name as given.
            case 5:
                break;
            default:
                // Any other type treats the name as a file under the storage path, joined with a
                // backslash.
                retUrl = settings.getStoragePath() + "\\" + retUrl;
                break;
        }
        return retUrl;
    }
    private static GstConfig profile;

    public static GstConfig getProfile() {
        return profile;
    }

    public static void setProfile(final GstConfig profile) {
        GarleBexUtils.profile = profile;
    }
}
