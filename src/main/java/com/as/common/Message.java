/*
 * A serializable envelope for requests and replies. It holds the routing strings, a numeric
 * response id, flags for original client, modify and print requests, texts for failure, old name
 * and flag, and three containers: the extra and localData hashtables and a data vector. Each
 * container is created empty along with the object. toString joins the module name, four operation
 * keys and the response id into a compact one-line description.
 */
package com.as.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Root of every message exchanged with the application server. A request carries the module name
 * and an operation key (action, request type, msg key or command); the server sends the same
 * object back as the reply with a response id above 0, marked as the original client's on the
 * sender only, and a fail message when the operation failed.
 */
public class Message implements Serializable, ChangeEvent2 {

    private static final long serialVersionUID = 1L;

    private String moduleName;
    private String action;
    private String requestType;
    private String msg_key;
    private String command;
    private String reqKey;
    /**
     * Starts at 0. Since a reply carries a value above 0, a value of 0 means no response id has
     * been set yet.
     */
    private int response_id;
    private boolean originalClient;
    private String failMessage;
    private String oldName;
    private String flagMessage;
    private boolean modifyRequest;
    private boolean printRequest;
    /**
     * The containers start empty rather than null, so entries can be added through the getters
     * right away. Hashtable rejects null keys and values, and setExtra or setData can swap in a
     * different container, including null.
     */
    private Hashtable extra = new Hashtable();
    /**
     * There is no setter for this table, so getLocalData returns the table created here for the
     * object's lifetime, unless deserialization replaces it.
     */
    private Hashtable localData = new Hashtable();
    private Vector data = new Vector();

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getReqKey() {
        return reqKey;
    }

    public void setReqKey(String reqKey) {
        this.reqKey = reqKey;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public boolean isOriginalClient() {
        return originalClient;
    }

    public void setOriginalClient(boolean originalClient) {
        this.originalClient = originalClient;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getFlagMessage() {
        return flagMessage;
    }

    public void setFlagMessage(String flagMessage) {
        this.flagMessage = flagMessage;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public Hashtable getExtra() {
        return extra;
    }

    public void setExtra(Hashtable extra) {
        this.extra = extra;
    }

    public Hashtable getLocalData() {
        return localData;
    }

    public Vector getData() {
        return data;
    }

    public void setData(Vector data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // For example, module "stock" with action "save", nothing else set and response id 0 gives
        // "Message[stock|save|null|null|null|0]"; a subclass shows its own simple name. reqKey,
        // the flags and the containers are left out.
        return getClass().getSimpleName() + "[" + moduleName + "|" + action + "|" + requestType + "|" + msg_key
                + "|" + command + "|" + response_id + "]";
    }
}
