/*
 * Keeps one shared instance, made on the first getInstance call, holding a list of professionals
 * and a registry of qualifications by id. Callers fill and read both through the getters.
 */
package com.as.client.asui.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists the client keeps for the session: professionals and qualifications.
 */
public final class ClientData {

    private static ClientData instance;
    private final Vector professionals = new Vector();
    private final Registry qualifications = new Registry();

    public static ClientData getInstance() {
        if (instance == null) {
            instance = new ClientData();
        }
        return instance;
    }

    public Vector getProfessionals() {
        return professionals;
    }

    public Registry getQualifications() {
        return qualifications;
    }

    /**
     * Records by id.
     */
    public static final class Registry extends Hashtable<Long, Object> {
        private static final long serialVersionUID = 1L;

        /**
         * The name is not stored; adding again with the same id replaces the earlier record.
         */
        public void add(long id, String name, Object record) {
            put(id, record);
        }

        public void update(Long id, String name, Object record) {
            put(id, record);
        }
    }
}
