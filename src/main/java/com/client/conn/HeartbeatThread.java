/*
 * Sleeps, then sends one status message per interval through the manager. The flags are volatile
 * because other threads set them while this loop reads them.
 */
package com.client.conn;

import com.as.common.messages.StatusMessage;

/**
 * Sends the heartbeat (status 54) every 30 seconds while the connection is up.
 */
final class HeartbeatThread extends Thread {

    private static final long INTERVAL = 30000L;
    private final ConnectionManager manager;
    private volatile boolean paused;
    private volatile boolean stopped;

    HeartbeatThread(ConnectionManager manager) {
        super("HEARTBEAT");
        this.manager = manager;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                // The first beat goes out only after a full interval; stopBeats interrupts this
                // sleep so that the thread ends at once.
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            // The flags are checked again after waking, so a pause or stop that arrives during the
            // sleep skips this beat.
            if (!paused && !stopped) {
                manager.send(new StatusMessage(54, null));
            }
        }
    }

    void pauseBeats() {
        paused = true;
    }

    void resumeBeats() {
        paused = false;
    }

    void stopBeats() {
        stopped = true;
        interrupt();
    }
}
