/*
 * Reads the client version once from version.properties next to this class and stores it in a
 * static field.
 */
package com.as.updater;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The client's version, read from version.properties beside this class.
 */
public final class VersionInfo {

    private static String version;

    private VersionInfo() {
    }

    public static void load() {
        Properties props = new Properties();
        try (InputStream in = VersionInfo.class.getResourceAsStream("version.properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            System.err.println("Version not read: " + e);
        }
        // A missing file or a read failure leaves the version as "0"; getVersion returns null
        // until load has run.
        version = props.getProperty("version", "0");
    }

    public static String getVersion() {
        return version;
    }
}
