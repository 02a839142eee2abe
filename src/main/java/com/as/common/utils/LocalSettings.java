/*
 * Reads and writes local .properties settings. getSettingsFile names the client's file under the
 * netbeans.user folder, setProperty updates one key in any given file, and loadFolder merges every
 * properties file of a folder into the single shared instance's loaded set.
 */
package com.as.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings kept on the local disk under ${netbeans.user}/config.
 */
public final class LocalSettings {

    /**
     * Created on the first getInstance call.
     */
    private static LocalSettings instance;
    /**
     * Gathers the settings of every loadFolder call; a key read again replaces the earlier value.
     */
    private final Properties loaded = new Properties();

    public static LocalSettings getInstance() {
        if (instance == null) {
            instance = new LocalSettings();
        }
        return instance;
    }

    /**
     * The client's own settings file.
     */
    public File getSettingsFile() {
        // With netbeans.user set to /home/u, this is /home/u/config/client.properties; when the
        // property is unset the path starts with "null".
        return new File(System.getProperty("netbeans.user") + File.separator + "config" + File.separator + "client.properties");
    }

    /**
     * Stores value under key in the given properties file, creating the file when needed.
     */
    public void setProperty(File file, String value, String key) {
        // Reads the file first so the other keys survive the rewrite.
        Properties props = new Properties();
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                }
            } else {
                // Creates the missing config folders before the first write.
                file.getParentFile().mkdirs();
            }
            props.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(file)) {
                // Rewrites the whole file, so comments in it are not kept.
                props.store(out, null);
            }
        } catch (IOException e) {
            // A failure is only printed and the caller is not told.
            System.err.println("Settings not saved: " + file + " " + e);
        }
    }

    /**
     * Loads every .properties file of the folder, and of its sub-folders when recursive.
     */
    public void loadFolder(File folder, boolean recursive) {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) {
                    // Sub-folders are read only when recursive is true, and their own sub-folders
                    // then too.
                    loadFolder(f, true);
                }
            } else if (f.getName().endsWith(".properties")) {
                try (InputStream in = new FileInputStream(f)) {
                    // Where two files hold the same key, the one read last wins, and
                    // File.listFiles does not fix the order.
                    loaded.load(in);
                } catch (IOException e) {
                    System.err.println("Settings not read: " + f + " " + e);
                }
            }
        }
    }
}
