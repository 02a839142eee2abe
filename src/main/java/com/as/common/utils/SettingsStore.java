/*
 * Stores application settings and cached data as files under the directory named by the
 * netbeans.user system property, reached through one lazily created shared instance. Simple
 * key–value settings go into Properties files that are reloaded, changed and rewritten whole on
 * each save, so later saves keep earlier keys. Lists, objects, vectors, offline invoices and
 * hashtables are written with Java serialization and read back with type checks or casts, falling
 * back to null or a default. Most path helpers create the parent directory before returning a
 * File. Most I/O errors are printed and swallowed rather than thrown.
 */
package com.as.common.utils;

import com.as.common.messages.Invoice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

/**
 * Centralized persistence layer for application settings, preferences, and
 * cached data, stored as files below the NetBeans user directory.
 */
public final class SettingsStore {

    // ── Directory constants ─────────────────────────────────────────
    private static final String SUB_VIEW = "view";
    /**
     * Subdirectory shared by the local settings files, the List and Objects subfolders, vector
     * files, offline sales and the ITD/ITO files.
     */
    private static final String SUB_ADC = "ADCLocalCall";
    private static final String SUB_TABLE = "TableSetting";
    private static final String SUB_TAX = "TaxSetting";
    private static final String SUB_ADJUSTMENTS = "Adjustments";

    // ── Singleton ───────────────────────────────────────────────────
    private static SettingsStore instance;
    private final String userDir;
    private final String separator;
    private final String baseDir;

    private SettingsStore() {
        this.userDir = System.getProperty("netbeans.user");
        this.separator = System.getProperty("file.separator");
        // baseDir ends with the separator so names can be appended directly; if netbeans.user is
        // unset, string concatenation gives the text null plus the separator, a relative
        // directory.
        this.baseDir = userDir + separator;
    }

    /**
     * Returns the singleton instance, creating it on first call.
     */
    public static SettingsStore getInstance() {
        // Lazy creation without synchronization; each later call returns the same object.
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }
    
    // ── Template ────────────────────────────────────────────────────
    
    public final void downloadTemplate(){
        // A template that is already present, even one left by an earlier run, is never replaced;
        // this check also keeps Files.copy, which refuses an existing target, from failing.
        File f = new File(baseDir + "GSTR1_V2.1.xlsx");
        if (f.exists()) {
            return;
        }
        
        // download new file and store. 
        try (InputStream in = new URL("https://downloads.example/download/GSTR1_V2.1.xlsx").openStream()) {
             Files.copy(in, Paths.get(baseDir + "GSTR1_V2.1.xlsx"));
        } catch (IOException e) {
            // download failures are ignored; a partial file is removed so the next call retries
            f.delete();
        }
    }
    

    
    /**
     * Returns the path whether or not downloadTemplate has fetched the file yet, so callers should
     * check exists.
     */
    public final File getTemplateFile() {
        return new File(baseDir + "GSTR1_V2.1.xlsx");
    }

    // ── File path helpers ───────────────────────────────────────────
    private File resolveFile(String subDir, String fileName) {
        // mkdirs also creates missing parent levels; its result is unchecked.
        File dir = new File(baseDir + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Joins the absolute directory and the file name; the file itself is not created.
        return new File(dir.getAbsoluteFile() + separator + fileName);
    }

    private File getStringPropertiesFile() {
        return resolveFile(SUB_VIEW, "string.properties");
    }

    private File getLocalStringPropertiesFile() {
        return resolveFile(SUB_ADC, "string.properties");
    }

    private File getBooleanPropertiesFile() {
        return resolveFile(SUB_VIEW, "boolean.properties");
    }

    private File getLocalBooleanPropertiesFile() {
        return resolveFile(SUB_ADC, "boolean.properties");
    }

    private File getNumberPropertiesFile() {
        return resolveFile(SUB_VIEW, "number.properties");
    }

    private File getLocalNumberPropertiesFile() {
        return resolveFile(SUB_ADC, "number.properties");
    }

    /**
     * The key becomes the file name, so keys must be valid file names; despite the .properties
     * suffix these files hold serialized objects, not Properties text.
     */
    private File getListFile(String name) {
        return resolveFile(SUB_ADC + "/List", name + ".properties");
    }

    /**
     * Same scheme as getListFile, in the Objects subfolder.
     */
    private File getObjectFile(String name) {
        return resolveFile(SUB_ADC + "/Objects", name + ".properties");
    }

    private File getTableSettingFile() {
        return resolveFile(SUB_TABLE, "TableBundle.properties");
    }

    private File getTaxSettingFile() {
        return resolveFile(SUB_TAX, "TaxSetting.properties");
    }

    private File getAdjustmentsFile() {
        return resolveFile(SUB_ADJUSTMENTS, "Adjustments.properties");
    }

    private File getSaleUiOfflineFile() {
        return resolveFile(SUB_ADC, "SaleUiOffline.properties");
    }

    /**
     * Used by saveVectorFile and loadVectorFile, which also keep serialized data under a
     * .properties name.
     */
    private File getLocalFile(String name) {
        return resolveFile(SUB_ADC, name + ".properties");
    }

    public final void clearTableSettings() {
        // TableBundle.properties is a plain file, so listFiles returns null and only the file
        // itself is deleted; resolveFile still creates the TableSetting directory.
        deleteRecursive(getTableSettingFile(), true);
    }

    // ── ITD / ITO file lookup ───────────────────────────────────────
    private File getItdFile(long firmId, long taxableId) {
        // Finds an existing ITD file for this firm and taxable pair by scanning SUB_ADC, or names
        // a new one; the null check below covers a listing that fails.
        File adcDir = new File(baseDir + SUB_ADC);
        if (!adcDir.exists()) {
            adcDir.mkdir();
        }

        File[] files = adcDir.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (!f.getName().endsWith("ITD.adc")) {
                    continue;
                }
                // file names are: 6 random chars + key + 5 random chars + suffix
                String stripped = f.getName().replace("ITD.adc", "");
                // Strips six leading and five trailing random characters. Example: firm 12,
                // taxable 3 gives key 12IO3; the file abcdef12IO3ghijkITD.adc strips to
                // abcdef12IO3ghijk (16 chars) and substring(6, 11) yields 12IO3. A matching name
                // under eleven characters before the suffix makes substring throw.
                String key = stripped.substring(6, stripped.length() - 5);
                if (key.equalsIgnoreCase(buildKey(firmId, taxableId))) {
                    return f;
                }
            }
        }
        // With no match a fresh random name is built on each call, so repeated saves depend on the
        // scan above finding the file written first.
        return new File(
                adcDir.getAbsoluteFile() + separator + generateFileName(firmId, taxableId) + "ITD.adc"
        );
    }

    /**
     * Same lookup as getItdFile, for files ending in ITO.adc.
     */
    private File getItoFile(long firmId, long taxableId) {
        File adcDir = new File(baseDir + SUB_ADC);
        if (!adcDir.exists()) {
            adcDir.mkdir();
        }

        File[] files = adcDir.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (!f.getName().endsWith("ITO.adc")) {
                    continue;
                }
                String stripped = f.getName().replace("ITO.adc", "");
                String key = stripped.substring(6, stripped.length() - 5);
                if (key.equalsIgnoreCase(buildKey(firmId, taxableId))) {
                    return f;
                }
            }
        }
        return new File(
                adcDir.getAbsoluteFile() + separator + generateFileName(firmId, taxableId) + "ITO.adc"
        );
    }

    // ── Properties helpers ──────────────────────────────────────────
    private Properties loadProperties(File file) {
        Properties props = new Properties();
        // A missing file yields empty Properties, so reads fall back to their defaults and the
        // first save starts from nothing.
        if (!file.exists()) {
            return props;
        }
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            // Read errors are printed; any entries loaded before the failure stay in props.
            System.out.println("I/O Exception in " + this);
            e.printStackTrace();
        }
        return props;
    }

    /**
     * Deletes children depth first and stops at the first failure, returning false with earlier
     * deletions already done; includeRoot false empties a directory but keeps it, and for a plain
     * file only the root delete applies.
     */
    public final boolean deleteRecursive(File file, boolean includeRoot) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        if (!deleteRecursive(child, true)) {
                            return false;
                        }
                    } else if (!child.delete()) {
                        return false;
                    }
                }
            }
            if (includeRoot && !file.delete()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean deleteFileIfExists(File file) {
        if (file == null) {
            return false;
        }
        try {
            // False for a missing file and true only when something was deleted, which is what
            // hasList and hasObject report.
            return Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void saveProperty(File file, String key, String value) {
        // The whole file is reloaded and rewritten so other keys survive; setProperty rejects a
        // null key or value with a NullPointerException, which is not caught here.
        Properties props = loadProperties(file);
        props.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            System.err.println("Failed to save: " + file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    private String readProperty(File file, String key, String defaultValue) {
        Properties props = loadProperties(file);
        return props.getProperty(key, defaultValue);
    }

    // ── Object serialization ────────────────────────────────────────
    private static void writeObject2(File file, Object obj) {
        // Overwrites the file; a write error, such as an object that is not Serializable, is
        // printed and may leave a partial file.
        try (FileOutputStream fos = new FileOutputStream(file);
                ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Object readObject2(File file) {
        try (FileInputStream fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            // A missing file, bad stream or unknown class all return null after printing, so
            // callers treat null as absent.
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("Failed to read object: " + e.getMessage());
        }
        return null;
    }

    // ── Public API: String settings ─────────────────────────────────
    public final void setStringSetting(String key, String value) {
        saveProperty(getStringPropertiesFile(), key, value);
    }

    public final String getStringSettingWithDefault(String key, String defaultValue) {
        return readProperty(getStringPropertiesFile(), key, defaultValue);
    }

    public final String getStringSetting(String key) {
        return getStringSettingWithDefault(key, null);
    }

    public final void saveLocalString(String key, String value) {
        saveProperty(getLocalStringPropertiesFile(), key, value);
    }

    public final String getLocalString(String key) {
        return readProperty(getLocalStringPropertiesFile(), key, null);
    }

    // ── Public API: Boolean settings ────────────────────────────────
    public final void saveBoolean(String key, boolean value) {
        // Stored as the text true or false.
        saveProperty(getBooleanPropertiesFile(), key, Boolean.toString(value));
    }

    public final boolean getBooleanWithDefault(String key, boolean defaultValue) {
        // The default travels as text and is parsed back; any stored value other than true,
        // ignoring case, reads as false even when the default is true.
        String val = readProperty(getBooleanPropertiesFile(), key, Boolean.toString(defaultValue));
        return Boolean.parseBoolean(val);
    }

    public final boolean getBooleanSetting(String key) {
        return getBooleanWithDefault(key, false);
    }

    public final void saveLocalBoolean(String key, boolean value) {
        saveProperty(getLocalBooleanPropertiesFile(), key, Boolean.toString(value));
    }

    public final boolean getLocalBoolean(String key) {
        String val = readProperty(getLocalBooleanPropertiesFile(), key, Boolean.toString(false));
        return Boolean.parseBoolean(val);
    }

    // ── Public API: Number settings ─────────────────────────────────
    public final void saveNumber(String key, Number value) {
        // A null number is stored as 0.
        if (value == null) {
            value = 0;
        }
        saveProperty(getNumberPropertiesFile(), key, value.toString());
    }

    public final Number getNumber(String key, Number defaultValue) {
        try {
            // defaultValue must be non-null, since its text is the fallback. Parsing always
            // returns a Double, so a saved Integer 5 reads back as 5.0; only unparsable text such
            // as abc returns defaultValue itself.
            String val = readProperty(getNumberPropertiesFile(), key, defaultValue.toString());
            return Double.parseDouble(val);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final void saveLocalNumber(String key, Number value) {
        if (value == null) {
            value = 0;
        }
        saveProperty(getLocalNumberPropertiesFile(), key, value.toString());
    }

    public final Number getLocalNumber(String key, Number defaultValue) {
        try {
            // Same as getNumber, against the local number file.
            String val = readProperty(getLocalNumberPropertiesFile(), key, defaultValue.toString());
            return Double.parseDouble(val);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ── Public API: List & Object persistence ───────────────────────
    public final void saveList(String key, List<?> list) {
        writeObject2(getListFile(key), list);
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> getList(String key, Class<T> elementType, List<T> defaultList) {
        Object result = readObject2(getListFile(key));
        if (result instanceof List<?>) {
            List<?> rawList = (List<?>) result;
            List<T> typedList = new ArrayList<>();
            for (Object item : rawList) {
                // All or nothing: one element of another type, or a null element since
                // isInstance(null) is false, returns defaultList rather than a filtered list.
                // Example: stored [1, x] read as Integer gives defaultList; an empty stored list
                // gives a new empty list.
                if (elementType.isInstance(item)) {
                    typedList.add((T) item);
                } else {
                    return defaultList;
                }
            }
            return typedList;
        }
        // Missing or non-list data also returns defaultList.
        return defaultList;
    }

    /**
     * Deletes the stored list file; returns whether it existed.
     */
    public final boolean hasList(String key) {
        return deleteFileIfExists(getListFile(key));
    }

    public final void saveObject(String key, Object obj) {
        writeObject2(getObjectFile(key), obj);
    }

    @SuppressWarnings("unchecked")
    public final <T> T getObject(String key, Class<T> type) {
        Object result = readObject2(getObjectFile(key));
        // isInstance is false for null, so a missing file and a different type both return null.
        if (type.isInstance(result)) {
            return (T) result;
        }
        return null;
    }

    /**
     * Deletes the stored object file; returns whether it existed.
     */
    public final boolean hasObject(String key) {
        return deleteFileIfExists(getObjectFile(key));
    }

    // ── Table & Tax settings ────────────────────────────────────────
    public final Properties getTableSettings() {
        // Each call loads a new Properties from disk; edits to it reach the file only through
        // saveTableSetting or setCellRendererWidth.
        return loadProperties(getTableSettingFile());
    }

    public final void saveTableSetting(Properties props, String value, String key) {
        // Opening the stream truncates the file before writing; the caller's props is changed in
        // place and written whole, so pass the object from getTableSettings to keep the other
        // keys.
        try (OutputStream out = new FileOutputStream(getTableSettingFile())) {
            props.setProperty(key, value);
            props.save(out, "");
        } catch (IOException e) {
            System.out.println("I/O Exception.");
            e.printStackTrace();
        }
    }

    public final Properties getTaxSettings() {
        return loadProperties(getTaxSettingFile());
    }

    public final void saveTaxSetting(Properties props, String value, String key) {
        // Same pattern as saveTableSetting, for the tax file.
        try (OutputStream out = new FileOutputStream(getTaxSettingFile())) {
            props.setProperty(key, value);
            props.save(out, "");
        } catch (IOException e) {
            System.out.println("I/O Exception.");
            e.printStackTrace();
        }
    }

    public final String getTaxSetting(String key) {
        try {
            Properties props = loadProperties(getTaxSettingFile());
            // The value passes through StringUtils.nullToEmpty, and any exception yields an empty
            // string.
            return StringUtils.nullToEmpty(props.getProperty(key));
        } catch (Exception e) {
            return "";
        }
    }

    // ── Vector save/load ────────────────────────────────────────────
    public final void saveVectorFile(Vector v, String fileName) {
        // Overwrites the fileName .properties file in SUB_ADC with the serialized vector.
        try (FileOutputStream fos = new FileOutputStream(getLocalFile(fileName)); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(v);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final Vector loadVectorFile(String fileName) {
        Vector result = null;
        try (FileInputStream fis = new FileInputStream(getLocalFile(fileName));
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            // Null when the file is missing or unreadable; a stored object that is not a Vector
            // throws ClassCastException, which is not caught here.
            result = (Vector) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("File not Found " + e);
        }
        return result;
    }

    public final void appendOfflineSale(Invoice invoice) {
        try {
            // An unreadable non-empty file also yields null; it is then kept aside under its name
            // plus the time, so neither its sales nor this one are lost.
            Vector entries = loadOfflineSales();
            if (entries == null) {
                File old = getSaleUiOfflineFile();
                // A missing file has length 0, so only a non-empty unreadable file is moved aside.
                if (old.length() > 0) {
                    Files.move(old.toPath(), Paths.get(old.getPath() + "." + System.currentTimeMillis()));
                }
                entries = new Vector();
            }
            // Appends, so entries keep arrival order; the whole vector is then rewritten.
            entries.add(invoice);

            try (FileOutputStream fos = new FileOutputStream(getSaleUiOfflineFile());
                    ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(entries);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means no file or unreadable content; a missing file also prints a stack trace.
     */
    public final Vector loadOfflineSales() {
        Vector result = null;
        try (FileInputStream fis = new FileInputStream(getSaleUiOfflineFile());
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            result = (Vector) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void saveOfflineSales(Vector<Invoice> sales) {
        // Replaces the whole offline sales file; an empty vector leaves a file holding an empty
        // list.
        try (FileOutputStream fos = new FileOutputStream(getSaleUiOfflineFile());
                ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(sales);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ── Hashtable persistence ───────────────────────────────────────
    public final void saveHashtableEntry(String key,
            Hashtable innerTable) {
        try {
            // A missing or unreadable file starts a new table, which then overwrites the file.
            Hashtable existing = loadHashtables();
            if (existing == null) {
                existing = new Hashtable();
            }

            boolean found = false;
            for (Object entry : existing.entrySet()) {
                Map.Entry<String, ?> mapEntry = (Map.Entry<String, ?>) entry;
                String entryKey = mapEntry.getKey();
                // Stored keys are compared after dropping their first five characters, and each
                // match gets innerTable under the stored key; e.g. stored 12345SALES with key
                // SALES is updated in place. A stored key under five characters makes substring
                // throw, which is not an IOException and propagates. Replacing a value is not a
                // structural change, so put inside the entrySet loop does not disturb iteration.
                if (key.equals(entryKey.substring(5))) {
                    existing.put(entryKey, innerTable);
                    found = true;
                }
            }

            if (!found) {
                // With no match the key is stored as given, without a five-character prefix.
                existing.put(key, innerTable);
            }

            try (FileOutputStream fos = new FileOutputStream(getAdjustmentsFile());
                    ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(existing);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public final Hashtable<String, Hashtable<Long, Integer>> loadHashtables() {
        Hashtable result = null;
        try (FileInputStream fis = new FileInputStream(getAdjustmentsFile());
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            // Null on a missing or unreadable file; the cast is unchecked, so the nested key and
            // value types are not verified.
            result = (Hashtable) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    // ── Internal table helpers ──────────────────────────────────────
    private void writeTableProperty(Properties props, String value, String key) {
        // Same write as saveTableSetting: truncate, set the key, write all of props.
        try (OutputStream out = new FileOutputStream(getTableSettingFile())) {
            props.setProperty(key, value);
            props.save(out, "");
        } catch (IOException e) {
            System.out.println("I/O Exception.");
            e.printStackTrace();
        }
    }

    // ── Convert-object accessor ─────────────────────────────────────
    public static File getConvertObjectFile(String clientId) {
        // Static shortcut through the shared instance; creates the ConvertObject directory if
        // absent.
        return getInstance().resolveFile("ConvertObject", clientId + ".properties");
    }

    // ── Cell renderer dimensions ────────────────────────────────────
    public final void setCellRendererWidth(String renderer, String value) {
        Properties props = getTableSettings();
        // Only these four renderer names are written; any other name is ignored without writing.
        switch (renderer) {
            case "SerialNumberClass":
                writeTableProperty(props, value, renderer);
                break;
            case "ImageCellRender":
                writeTableProperty(props, value, renderer);
                break;
            case "AmountDrCrCellRenderer":
                writeTableProperty(props, value, renderer);
                break;
            case "DateCellRenderer":
                writeTableProperty(props, value, renderer);
                break;
        }
    }

    public final String getCellRendererWidth(String renderer) {
        try {
            Properties props = getTableSettings();
            String value = props.getProperty(renderer);
            // A missing width is replaced by that renderer's default and written back, so the
            // first read persists it; e.g. with no DateCellRenderer key, 75 is saved and returned.
            // Unknown names return 30 without writing, and a null renderer throws in the switch
            // and is caught as 30.
            switch (renderer) {
                case "DateCellRenderer":
                    if (value == null) {
                        value = "75";
                        writeTableProperty(props, value, renderer);
                    }
                    return value;
                case "AmountDrCrCellRenderer":
                    if (value == null) {
                        value = "115";
                        writeTableProperty(props, value, renderer);
                    }
                    return value;
                case "ImageCellRender":
                    if (value == null) {
                        value = "30";
                        writeTableProperty(props, value, renderer);
                    }
                    return value;
                case "SerialNumberClass":
                    if (value == null) {
                        value = "50";
                        writeTableProperty(props, value, renderer);
                    }
                    return value;
                default:
                    return "30";
            }
        } catch (Exception e) {
            return "30";
        }
    }

    // ── IO file-name helpers ────────────────────────────────────────
    private String generateFileName(long firmId, long taxableId) {
        // Random is seeded with the current time, so two names made in the same millisecond share
        // their random parts.
        String uuid = StringUtils.randomString(
                new Random(System.currentTimeMillis()), 16, 0
        );
        // Keeps characters 0–5 and 7–11 of the random string around the key, giving the
        // six-character prefix and five-character suffix that getItdFile and getItoFile strip.
        return uuid.substring(0, 6) + buildKey(firmId, taxableId) + uuid.substring(7, 12);
    }

    private static String buildKey(long firmId, long taxableId) {
        // Example: firm 12 and taxable 3 give 12IO3; the IO separator keeps pairs such as 1,23 and
        // 12,3 distinct.
        return firmId + "IO" + taxableId;
    }

    // ── ITD / ITO vector persistence ────────────────────────────────
    public final void saveItdVector(Vector vector, long firmId, long taxableId) {
        try {
            // The target is the existing ITD file for this pair or a newly named one; any failure
            // is printed only.
            GarleBexUtils.writeObjectToFile(vector, getItdFile(firmId, taxableId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Vector loadItdVector(long firmId, long taxableId) {
        try {
            // Any failure, including a stored object that is not a Vector, returns null.
            return (Vector) GarleBexUtils.readObjectFromFile(getItdFile(firmId, taxableId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void saveItoVector(Vector vector, long firmId, long taxableId) {
        try {
            // Same as saveItdVector, against the ITO file for this pair.
            GarleBexUtils.writeObjectToFile(vector, getItoFile(firmId, taxableId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Vector loadItoVector(long firmId, long taxableId) {
        try {
            // Same as loadItdVector, against the ITO file for this pair.
            return (Vector) GarleBexUtils.readObjectFromFile(getItoFile(firmId, taxableId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
