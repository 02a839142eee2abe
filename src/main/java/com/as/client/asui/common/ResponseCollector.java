package com.as.client.asui.common;

import com.as.common.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Waits for the replies to requests sent under one request key, and runs its callback once the
 * expected number of them has come in.
 */
public final class ResponseCollector {

    private static final Map<String, ResponseCollector> COLLECTORS = new HashMap<>();
    private final Runnable callback;
    private final ArrayList<Object> responses = new ArrayList<>();
    private int expectedCount;
    private boolean active;

    private ResponseCollector(Runnable callback) {
        this.callback = callback;
    }

    /**
     * A new collector for the key, replacing any earlier one; it takes replies once active.
     */
    public static ResponseCollector create(String key, Runnable callback) {
        ResponseCollector collector = new ResponseCollector(callback);
        COLLECTORS.put(key, collector);
        return collector;
    }

    public static ResponseCollector get(String key) {
        return COLLECTORS.get(key);
    }

    public ResponseCollector setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
        return this;
    }

    public ResponseCollector setActive(boolean active) {
        this.active = active;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getResponses() {
        return (ArrayList<T>) responses;
    }

    /**
     * Gives a reply to the active collector of its request key; true when one took it. The last
     * expected reply ends the collector and runs its callback.
     */
    public static boolean offer(Message reply) {
        ResponseCollector collector = reply.getReqKey() == null ? null : COLLECTORS.get(reply.getReqKey());
        if (collector == null || !collector.active) {
            return false;
        }
        collector.responses.add(reply);
        if (collector.responses.size() >= collector.expectedCount) {
            collector.active = false;
            collector.callback.run();
        }
        return true;
    }
}
