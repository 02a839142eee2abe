package com.client.conn;

import com.as.common.Message;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Represents a tracked request and its resolved metadata.
 */
/*
 * Instances are created by {@link RequestQueues} and are kept in one of the
 * request buckets (pending, completed, failed).
 */
public final class QueuedRequest {

    // Monotonic identifier.
    private static final AtomicLong nextId = new AtomicLong(1);
    private long id = nextId.getAndIncrement();

    // Resolved request key used as the queue lookup key.
    private String requestKey;

    // Time when the record was created.
    private long timestamp;

    // Age in seconds, filled when the request is removed from the pending queue.
    private long completedAt;

    // Original message; null for records without a pending request.
    private Message message;
    private String moduleName;
    private Class messageClass;

    // True for records created for a key that had no pending request.
    private boolean immediate;
    //True when the request is answered / response is received , relevant in completed / failed request queue, 
    //in pending queue, the response is not yet received,so always false
    private boolean handled;

    /**
     * Creates a queued request descriptor for a resolved request key.
     */
    public QueuedRequest(String requestKey, long timestamp, Message message, boolean immediate) {
        this.requestKey = requestKey;
        this.timestamp = timestamp;
        this.message = message;
        this.messageClass = message != null ? message.getClass() : Object.class;
        this.moduleName = message != null ? message.getModuleName() : "";
        this.immediate = immediate;
    }

    /**
     * Creates a queued request descriptor with the immediate flag off.
     */
    public QueuedRequest(String requestKey, long timestamp, Message message) {
        this(requestKey, timestamp, message, false);
    }

    

    // ############## Getter/Setter Methods Starts here ##############

    public final long getId() {
        return id;
    }

    public final String getRequestKey() {
        return requestKey;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored age in seconds for completed requests.
     * Pending requests leave this unset.
     */
    public final long getCompletedAt() {
        return completedAt;
    }

    public final void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public final Message getMessage() {
        return message;
    }

    public final String getModuleName() {
        return moduleName;
    }

    public final Class getMessageClass() {
        return messageClass;
    }
    // ############## Getter/Setter Methods Ends here ################ //

    /**
     * Returns the age of the request in whole seconds.
     */
    public final long getAgeSeconds() {
        return (System.currentTimeMillis() - timestamp) / 1000;
    }

    public final boolean isImmediate() {
        return immediate;
    }

    public final boolean isHandled() {
        return handled;
    }

    public final void markHandled(boolean handled) {
        this.handled = handled;
    }
}
