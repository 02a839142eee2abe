package com.garlebex.services;

import java.util.Hashtable;

/**
 * The saved form data of a module's attribute forms: form id to the responses of each room.
 */
final class ModuleDataCache {

    private static final Hashtable<String, ModuleDataCache> CACHES = new Hashtable<>();

    private final Hashtable<Long, Hashtable<String, Object>> formData = new Hashtable<>();

    static ModuleDataCache getInstance(String module) {
        return CACHES.computeIfAbsent(module, m -> new ModuleDataCache());
    }

    Hashtable<Long, Hashtable<String, Object>> getFormData() {
        return formData;
    }
}
