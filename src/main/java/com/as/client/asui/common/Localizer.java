package com.as.client.asui.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The labels a company may rename ("Room", "Table", "Tax-1" ...), from Localizer.properties
 * beside this class; a key without a line there is its own label.
 */
public final class Localizer {

    private static Localizer instance;

    private final Properties labels = new Properties();

    private Localizer() {
        try (InputStream in = Localizer.class.getResourceAsStream("Localizer.properties")) {
            if (in != null) {
                labels.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Localizer getInstance() {
        if (instance == null) {
            instance = new Localizer();
        }
        return instance;
    }

    /**
     * Makes sure the labels are loaded.
     */
    public static void load() {
        getInstance();
    }

    public static String get(String key) {
        return getInstance().getLabel(key);
    }

    public String getLabel(String key) {
        return labels.getProperty(key, key);
    }

    public static String translate(String key) {
        return get(key);
    }

    public String getText(String key) {
        return getLabel(key);
    }

    public String getColumnLabel(String key) {
        return getLabel(key);
    }
}
