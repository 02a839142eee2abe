/*
 * Exercises the local stores under a user directory that is set before any test runs. It covers
 * boolean settings, vectors kept under a pair of numbers, recovery from an offline-sales file that
 * cannot be read, caching of files fetched by URL, and registered entry writers. It also checks
 * the phone and email validators and a printer test page on a machine without a printer.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class LocalStoreTest {

    static {
        // The static block runs when the class loads, before any test touches SettingsStore, so
        // the store finds its directory already set.
        File dir = new File("target/nbuser");
        dir.mkdirs();
        System.setProperty("netbeans.user", dir.getAbsolutePath());
    }

    @Test
    void settingsAndVectorsComeBackAndAMissingListIsNull() {
        SettingsStore store = SettingsStore.getInstance();
        store.saveBoolean("ShowTableImage", true);
        // The vector is saved under the pair 3 and 4 and read back by the same pair.
        store.saveItdVector(new Vector<>(List.of("tax")), 3, 4);
        assertTrue(store.getBooleanSetting("ShowTableImage"));
        assertEquals(List.of("tax"), store.loadItdVector(3, 4));
        // A list that was never saved loads as null, not as an empty vector.
        assertNull(store.loadVectorFile("Support_Executives"));
    }

    @Test
    void anUnreadableOfflineSalesFileIsKeptAsideAndTheNewSaleSaved() throws Exception {
        File sales = new File(System.getProperty("netbeans.user"), "ADCLocalCall/SaleUiOffline.properties");
        sales.getParentFile().mkdirs();
        // A sales file whose content cannot be read as sales is put in place first.
        Files.writeString(sales.toPath(), "earlier sales of an old class");
        long before = System.currentTimeMillis();
        // Appending a sale moves the unreadable file aside under the same name plus a numeric
        // suffix, then starts a new file holding just this sale.
        SettingsStore.getInstance().appendOfflineSale(new com.as.common.messages.Invoice());
        assertEquals(1, SettingsStore.getInstance().loadOfflineSales().size());
        // Only backups whose suffix is a time no earlier than the start of this call count, so
        // leftovers from earlier runs are ignored.
        File[] kept = sales.getParentFile().listFiles((d, n) -> n.startsWith("SaleUiOffline.properties.")
                && Long.parseLong(n.substring(n.lastIndexOf('.') + 1)) >= before);
        assertEquals(1, kept.length);
        assertEquals("earlier sales of an old class", Files.readString(kept[0].toPath()));
    }

    @Test
    void validatorsRejectABadPhoneAndEmail() {
        // Ten digits are valid, while eleven characters including a letter are not. An address
        // without "@" is rejected, but an empty email is accepted.
        assertTrue(GarleBexUtils.isValidPhone("9876543210"));
        assertFalse(GarleBexUtils.isValidPhone("0123456789a"));
        assertFalse(GarleBexUtils.isValidEmail("a.example"));
        assertTrue(GarleBexUtils.isValidEmail(""));
    }

    @Test
    void aFileIsCachedOnceAndAMissingOneGivesNA() throws Exception {
        File source = Files.createTempFile("logo", ".txt").toFile();
        Files.writeString(source.toPath(), "v1");
        // The first call copies the source into the cache. The second call returns the same path
        // even though the source has changed since, and the cached content is still "v1".
        String cached = GarleBexUtils.cacheRemoteFile(source.toURI().toString(), false);
        Files.writeString(source.toPath(), "v2");
        assertEquals(cached, GarleBexUtils.cacheRemoteFile(source.toURI().toString(), false));
        assertEquals("v1", Files.readString(new File(cached).toPath()));
        // A source that cannot be read gives the text "N.A." instead of a path.
        assertEquals("N.A.", GarleBexUtils.cacheRemoteFile("file:///no/such/file", false));
    }

    @Test
    void storedEntriesWriteThemselves() {
        List<String> written = new ArrayList<>();
        // saveEntries runs each registered writer, and this one records that it ran exactly once.
        // The entry is removed afterwards so later saves do not run it.
        GarleBexUtils.putEntry("a", () -> written.add("a"));
        GarleBexUtils.saveEntries();
        GarleBexUtils.removeEntry("a");
        assertEquals(List.of("a"), written);
    }

    @Test
    void aMachineWithoutPrinterIsLeftAlone() {
        // The test passes as long as printing a test page returns without throwing when no printer
        // is present.
        RawPrinter.printTestPage();
    }
}
