package com.client.conn;

import com.as.common.Message;
import com.as.common.SharedMessage;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.AddMessage;
import com.as.common.messages.ArchiveMessage;
import com.as.common.messages.AttachmentMessage;
import com.as.common.messages.AuditMessage;
import com.as.common.messages.BackupMessage;
import com.as.common.messages.BalanceMessage;
import com.as.common.messages.BatchMessage;
import com.as.common.messages.BulkMessage;
import com.as.common.messages.CatalogMessage;
import com.as.common.messages.CollectionMessage;
import com.as.common.messages.ConfigMessage;
import com.as.common.messages.CopyMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.DeleteMessage;
import com.as.common.messages.DetailMessage;
import com.as.common.messages.DocumentMessage;
import com.as.common.messages.DraftMessage;
import com.as.common.messages.EditMessage;
import com.as.common.messages.EntryMessage;
import com.as.common.messages.EventMessage;
import com.as.common.messages.ExchangeMessage;
import com.as.common.messages.ExportMessage;
import com.as.common.messages.FetchMessage;
import com.as.common.messages.FileMessage;
import com.as.common.messages.FilterMessage;
import com.as.common.messages.FormMessage;
import com.as.common.messages.FormatMessage;
import com.as.common.messages.GatewayMessage;
import com.as.common.messages.GroupMessage;
import com.as.common.messages.HistoryMessage;
import com.as.common.messages.JobMessage;
import com.as.common.messages.JournalMessage;
import com.as.common.messages.LayoutMessage;
import com.as.common.messages.LinkMessage;
import com.as.common.messages.ListingMessage;
import com.as.common.messages.LookupMessage;
import com.as.common.messages.QueryMessage;
import com.as.common.messages.ReportMessage;
import com.as.common.messages.SearchMessage;
import com.as.common.utils.StringChecks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Static registry of tracked outbound requests.
 *
 * <p>This class maintains request lifecycle buckets (pending, completed,
 * failed) and resolves a fallback request key when the message does not
 * already provide one.</p>
 */
/*
 * A request enters the pending queue when it is sent and is moved out of it
 * when it is removed by its key.
 *
 * Requests are identified by a request key. If the message already carries
 * one, that key is used directly; otherwise a fallback key is derived from the
 * message object.
 */
public final class RequestQueues {

    // All requests that have been sent but not yet removed.
    private static final ConcurrentHashMap<String, QueuedRequest> pendingRequests =
            new ConcurrentHashMap<String, QueuedRequest>(100);

    // Requests that were removed from the pending queue.
    private static final ConcurrentHashMap<String, QueuedRequest> completedRequests =
            new ConcurrentHashMap<String, QueuedRequest>(100);
    

    // Keys that were removed without a matching pending request.
    private static final ConcurrentHashMap<String, QueuedRequest> failedRequests =
            new ConcurrentHashMap<String, QueuedRequest>(100);


    // ############## Getter/Setter Methods Starts here ##############

    /**
     * Returns the live map of requests that are still waiting for a response.
     */
    public static ConcurrentHashMap<String, QueuedRequest> getPendingRequests() {
        return pendingRequests;
    }

    public static ConcurrentHashMap<String, QueuedRequest> getCompletedRequests() {
        return completedRequests;
    }

    public static  ConcurrentHashMap<String, QueuedRequest> getFailedRequests() {
        return failedRequests;
    }
    // ############## Getter/Setter Methods Ends here ##############

    /**
     * Adds an outbound message to the pending-request map so it can be
     * matched later by its request key.
     */
    public static void enqueue(Message message) {
        // Resolve the key first. That key becomes the only way this request can
        // be matched back later.
        String requestKey = resolveRequestKey(message);

        // Messages without a key are not tracked.
        if (!StringChecks.hasText(requestKey)) {
            return;
        }

        // Record the enqueue time so the removal can report how long the
        // request was pending.
        QueuedRequest request = new QueuedRequest(requestKey, System.currentTimeMillis(), message);
        pendingRequests.put(requestKey, request);
        logQueueChange(true, request);
    }

    /**
     * Removes a pending request using the key resolved from the given message.
     */
    public static void dequeue(Message message) {
        removeByKey(resolveRequestKey(message));
    }

    /**
     * Removes a pending request by request key.
     */
    public static void removeByKey(String requestKey) {
        if (!StringChecks.hasText(requestKey)) {
            return;
        }

        QueuedRequest removed = pendingRequests.remove(requestKey);
        logQueueChange(false, removed);

        if (removed == null) {
            // Nothing pending matched this key. Keep a record of it instead of
            // silently dropping it.
            failedRequests.put(requestKey, new QueuedRequest(
                    requestKey, System.currentTimeMillis(), null, true));
            return;
        }

        // Store completion state and age in seconds before archiving.
        removed.markHandled(true);
        removed.setCompletedAt(removed.getAgeSeconds());
        completedRequests.put(requestKey, removed);
    }

    /**
     * Resolves the request key to use for a message.
     *
     * <p>The method first checks the generic reqKey field, then the message
     * key, and then applies a message-specific fallback chain for payloads that
     * expose custom identifiers instead.</p>
     */
    private static String resolveRequestKey(Message message) {
        if (message == null) {
            return "";
        }

        String key = message.getReqKey();
        if (StringChecks.isEmpty(key) && message instanceof DataMessage) {
            // Without a reqKey, fall back to the message key and then to the
            // type-specific identifier.
            
            DataMessage dataMessage = (DataMessage) message;
            String msgKey = dataMessage.getMsg_key();
            if (!StringChecks.isEmpty(msgKey)) {
                key = msgKey;
            }
            else if (dataMessage instanceof EntryMessage) {
                key = ((EntryMessage) dataMessage).getEntryKey();
                
            } else if (dataMessage instanceof DocumentMessage) {
                key = ((DocumentMessage) dataMessage).getDocumentKey();
                
            } else if (dataMessage instanceof FilterMessage) {
                key = ((FilterMessage) dataMessage).getFilterKey();
            } else if (dataMessage instanceof ListingMessage) {
                key = ((ListingMessage) dataMessage).getListingKey();
                
            } else if (dataMessage instanceof JournalMessage) {
                key = ((JournalMessage) dataMessage).getJournalKey();
                
            } else if (dataMessage instanceof BatchMessage) {
                key = ((BatchMessage) dataMessage).getBatchKey();
            } else if (dataMessage instanceof DetailMessage) {
                key = ((DetailMessage) dataMessage).getDetailKey();
                
            } else if (dataMessage instanceof EditMessage) {
                key = ((EditMessage) dataMessage).getEditKey();
                
            } else if (dataMessage instanceof FetchMessage) {
                key = ((FetchMessage) dataMessage).getFetchKey();
            } else if (dataMessage instanceof ExportMessage) {
                key = ((ExportMessage) dataMessage).getExportKey();
                
            } else if (dataMessage instanceof CatalogMessage) {
                key = ((CatalogMessage) dataMessage).getCatalogKey();
            } else if (dataMessage instanceof CollectionMessage) {
                key = ((CollectionMessage) dataMessage).getCollectionKey();
                
            } else if (dataMessage instanceof LookupMessage) {
                key = ((LookupMessage) dataMessage).getLookupKey();
                if (StringChecks.isEmpty(key)) {
                    key = ((LookupMessage) dataMessage).getAlternateKey();
                }
            }
            else if (dataMessage instanceof ConfigMessage) {
                key = ((ConfigMessage) dataMessage).getConfigKey();
            }
            else if (dataMessage instanceof QueryMessage) {
                key = ((QueryMessage) dataMessage).getQueryKey();
            } 
            else if (dataMessage instanceof JournalMessage) {
                key = ((JournalMessage) dataMessage).getJournalKey();
            }
            else if (dataMessage instanceof ActionMessage) {
                key = ((ActionMessage) dataMessage).getActionKey();
            }
            else if (dataMessage instanceof FormMessage) {
                key = ((FormMessage) dataMessage).getFormKey();
            }
            else if (dataMessage instanceof EventMessage) {
                key = ((EventMessage) dataMessage).getEventKey();
            }
            else if (dataMessage instanceof GroupMessage) {
                key = ((GroupMessage) dataMessage).getGroupKey();
            }
            else if (dataMessage instanceof DeleteMessage) {
                key = ((DeleteMessage) dataMessage).getDeleteKey();
            }
            else if (dataMessage instanceof AddMessage) {
                key = ((AddMessage) dataMessage).getAddKey();
            }
            else if (dataMessage instanceof AuditMessage) {
                key = ((AuditMessage) dataMessage).getAuditKey();
            }
            else if (dataMessage instanceof ReportMessage) {
                key = ((ReportMessage) dataMessage).getReportKey();
            }
            else if (dataMessage instanceof SearchMessage) {
                key = ((SearchMessage) dataMessage).getSearchKey();
            }
            else if (dataMessage instanceof SharedMessage) {
                key = ((SharedMessage) dataMessage).getSharedKey();
            }
            else if (dataMessage instanceof FileMessage) {
                key = ((FileMessage) dataMessage).getFileKey();
            }
            else if (dataMessage instanceof HistoryMessage) {
                key = ((HistoryMessage) dataMessage).getHistoryKey();
            }
            else if (dataMessage instanceof ExchangeMessage) {
                key = ((ExchangeMessage) dataMessage).getExchangeKey();
            }
            else if (dataMessage instanceof ArchiveMessage) {
                key = ((ArchiveMessage) dataMessage).getArchiveKey();
            }
            else if (dataMessage instanceof LayoutMessage) {
                key = ((LayoutMessage) dataMessage).getLayoutKey();
            }
            else if (dataMessage instanceof JobMessage) {
                key = ((JobMessage) dataMessage).getJobKey();
            }
            else if (dataMessage instanceof BackupMessage) {
                key = ((BackupMessage) dataMessage).getBackupKey();
            }
            else if (dataMessage instanceof GatewayMessage) {
                key = ((GatewayMessage) dataMessage).key;
            }
            else if (dataMessage instanceof FormatMessage) {
                key = ((FormatMessage) dataMessage).getFormatKey();
            }
            else if (dataMessage instanceof AttachmentMessage) {
                key = ((AttachmentMessage) dataMessage).getAttachmentKey();
            }
            else if (dataMessage instanceof CopyMessage) {
                key = ((CopyMessage) dataMessage).getCopyKey();
            }
            else if (dataMessage instanceof BalanceMessage) {
                key = ((BalanceMessage) dataMessage).getBalanceKey();
            }
            else if (dataMessage instanceof LinkMessage) {
                key = ((LinkMessage) dataMessage).getLinkKey();
            }
            else if (dataMessage instanceof DraftMessage) {
                key = ((DraftMessage) dataMessage).getDraftKey();
            }
            else if (dataMessage instanceof BulkMessage) {
                key = ((BulkMessage) dataMessage).getBulkKey();
            }
            else {
                key = null;
            }
        }
        return key;
    }

    /**
     * Emits a small trace log for queue growth and drain events.
     */
    private static void logQueueChange(boolean added, QueuedRequest request) {
        if (request == null) {
            return;
        }

        if (added) {
            System.out.println("Current Size: " + pendingRequests.size() + " | Request \""
                    + request.getRequestKey() + "\" -> Added in Queue \""
                    + request.getMessageClass().getSimpleName() + "\"");
        } else {
            Long r = request.getTimestamp();
            System.out.println("Current Size: " + pendingRequests.size() + " | Request \""
                    + request.getRequestKey() + "\" -> Removed from Queue | "
                    + ((System.currentTimeMillis() - r) / 1000) + "s");
        }
    }
}
