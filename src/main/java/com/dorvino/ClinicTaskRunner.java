package com.dorvino;

/**
 * Runs a clinic task off the event thread.
 */
final class ClinicTaskRunner {

    static void execute(Runnable task) {
        Thread thread = new Thread(task, "clinic-task");
        thread.setDaemon(true);
        thread.start();
    }
}
