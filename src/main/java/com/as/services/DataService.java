package com.as.services;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The data messages kept for a key (the cancel of a booked room reads its table from the first
 * one): each reply that brings tables is kept under its key.
 */
public final class DataService {

    private static final Hashtable<String, DataService> SERVICES = new Hashtable<>();

    private final Vector messages = new Vector();

    public static DataService getInstance(String key) {
        return SERVICES.computeIfAbsent(key, k -> new DataService());
    }

    public Vector getMessages() {
        return messages;
    }
}
