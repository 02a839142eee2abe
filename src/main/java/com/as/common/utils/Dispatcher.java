/*
 * Routes messages to client windows. handleMessage accepts restaurant-module messages and the
 * three KOT search picks, gathers every window from the application context and from its own key
 * map, and hands each window the message by type. A separate path, dispatch, passes a Vector of
 * data to the Consumer objects registered under one key. All state sits in one lazily created
 * instance and its listener map.
 */
package com.as.common.utils;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.common.Message;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.ClientGroupMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.JobResult;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.SearchMessage;
import com.as.common.messages.Steward;
import com.as.common.messages.UiMessage;
import com.as.interfaces.ClientGroupListener;
import com.as.interfaces.ItemListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.LedgerListener;
import com.as.interfaces.SessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.function.Consumer;

/**
 * The restaurant module ("REST"): the windows registered here by key (and with the application
 * context) are handed the module's replies, and the picks of the KOT searches, by kind; data
 * dispatched under a key goes to the consumers registered under it.
 */
public final class Dispatcher implements ModuleMessageHandler<Message> {

    /**
     * Created on the first getInstance call.
     */
    private static Dispatcher instance;

    /**
     * Each key maps to its listeners in registration order; adding the same object twice stores it
     * twice.
     */
    private final Map<String, List<Object>> listeners = new HashMap<>();

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    /**
     * Creates the list for a new key on first use.
     */
    public void addListener(String key, Object listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    /**
     * An alias for addListener; targets and listeners share the same map.
     */
    public void addTarget(String key, Object target) {
        addListener(key, target);
    }

    /**
     * Drops every listener under the key; an unknown key changes nothing.
     */
    public void removeListeners(String key) {
        listeners.remove(key);
    }

    /**
     * Same effect as removeListeners.
     */
    public void removeSubscriptions(String key) {
        removeListeners(key);
    }

    /**
     * Same effect as removeListeners.
     */
    public void removeTargets(String key) {
        removeListeners(key);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Vector data, String key) {
        // An unregistered key yields an empty list, so nothing is called.
        for (Object listener : listeners.getOrDefault(key, List.of())) {
            // Listeners that are not a Consumer are skipped here, though they still receive
            // messages through handleMessage.
            if (listener instanceof Consumer) {
                ((Consumer<Vector>) listener).accept(data);
            }
        }
    }

    /**
     * Returns true when the message was taken and delivered, false to leave it for other handlers.
     */
    @Override
    public boolean handleMessage(Message message) {
        // String.valueOf turns a null key into "null", which matches none of the three search
        // keys; for example, SEARCH_TABLE from any module passes.
        if (!"REST".equals(message.getModuleName()) && !String.valueOf(message.getMsg_key()).matches("SEARCH_(ITEM_KOT|JOBWORKER_STEWARD|TABLE)")) {
            return false;
        }
        // The LinkedHashSet keeps the application context's windows first and gives a window
        // registered in both places the message only once.
        Set<Object> windows = new LinkedHashSet<>(AppContext.getInstance().getListeners());
        // Windows from every key are added, not just those of one key.
        listeners.values().forEach(windows::addAll);
        // Every window gets the message; deliver decides which of its callbacks apply.
        for (Object window : windows) {
            deliver(window, message);
        }
        return true;
    }

    /**
     * A saved KOT, batches and picked items go to an order window; changed items (a picked
     * steward or table among them), groups, ledgers and job workers to the windows listening for
     * them; any other update to the group listeners.
     */
    private static void deliver(Object window, Message m) {
        // This check stands apart from the else-if chain below, so an order window that is also an
        // ItemListener gets an ItemInfo through both paths.
        if (window instanceof SessionListener) {
            SessionListener order = (SessionListener) window;
            // The PrintRequest is taken as the saved KOT.
            if (m instanceof PrintRequest) {
                order.handleCreationSucessMessage((PrintRequest) m);
            } else if (m instanceof BatchInfo) {
                order.setBatchInfo((BatchInfo) m);
            } else if (m instanceof ItemInfo && "SEARCH_ITEM_KOT".equals(m.getMsg_key())) {
                // Only an item picked by the KOT search reaches the order window; both trailing
                // values are passed as 0.
                order.setSaleDetailsForItemId(((ItemInfo) m).getId(), 0L, 0L);
            }
        }
        // Only the first matching pair of window type and message type in this chain is called.
        if (window instanceof ItemListener && m instanceof ItemInfo) {
            ((ItemListener) window).itemUpdateList((ItemInfo) m);
        } else if (window instanceof LedgerListener && m instanceof Steward) {
            ((LedgerListener) window).updateLedgerList((Steward) m);
        } else if (window instanceof JobWorkerListener && m instanceof JobResult) {
            // A null fail message counts as success.
            if (m.getFailMessage() == null) {
                ((JobWorkerListener) window).job_worker_created_sucessfully((JobResult) m);
            } else {
                ((JobWorkerListener) window).job_worker_created_failed((JobResult) m);
            }
        } else if (window instanceof ClientGroupListener && m instanceof ClientGroupMessage) {
            // A null old name is treated as an update, any old name as a rename.
            if (m.getOldName() == null) {
                ((ClientGroupListener) window).clientgroupupdatereceived((ClientGroupMessage) m);
            } else {
                ((ClientGroupListener) window).clientgrouprenamereceived((UiMessage) m);
            }
        } else if (window instanceof ClientGroupListener && !(m instanceof PrintRequest || m instanceof BatchInfo
                || m instanceof SearchMessage)) {
            ((ClientGroupListener) window).clientdeleteupdatereceived((UiMessage) m);
        }
    }
}
