package com.as.common.utils;

/**
 * Flags of the running client that the connection sets.
 */
public final class AppFlags {

    private static boolean localServer;

    private AppFlags() {
    }

    /**
     * True when the server is on the local network or a test host.
     */
    public static void setLocalServer(boolean local) {
        localServer = local;
    }

    public static void reset() {
        localServer = false;
    }
}
