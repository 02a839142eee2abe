package com.as.conn.handlers;

/**
 * Trace of the messages going in and out, printed when debugging is on.
 */
public final class ConnectionLog {

    private static boolean debug;

    private ConnectionLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String line) {
        if (debug) {
            System.out.println(line);
        }
    }
}
