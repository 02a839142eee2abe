/*
 * Holds one invoice line as a flat bean of double amounts and String codes, which Jackson reads
 * and writes through the getters and setters. Unknown JSON properties are ignored, so extra keys
 * in the input do not fail binding. A lazily created map, localData, holds any extra values a
 * caller wants to keep with the line.
 */
package com.as.common.gstMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GstInvoiceItem {
    /**
     * The double amounts default to 0.0, so an amount missing from the JSON reads the same as an
     * explicit zero and callers cannot tell the two apart.
     */
    private double val;
    private double samt;
    private double txval;
    private String rtnprd;
    private double camt;
    private String inum;
    private double cess;
    private String srcfilstatus;
    private double iamt;
    /**
     * This flag and ispendactblocked are kept as Strings, so whatever text arrives is stored
     * unchanged and no boolean conversion happens here.
     */
    private String isRemarksBlocked;
    private String stin;
    private String srcform;
    /**
     * Jackson takes the JSON name from the accessors, so getInv_typ and setInv_typ map to a
     * property spelled inv_typ; renaming the accessors would change the key.
     */
    private String inv_typ;
    private String pos;
    private String idt;
    private String action;
    private String ispendactblocked;
    private String hash;
    private String section;
    /**
     * No setter exists for this map, so it is reached only through getLocalData, which creates it
     * on the first call.
     */
    private HashMap<String, Object> localData;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }

    public double getSamt() {
        return samt;
    }

    public void setSamt(double samt) {
        this.samt = samt;
    }

    public double getTxval() {
        return txval;
    }

    public void setTxval(double txval) {
        this.txval = txval;
    }

    public String getRtnprd() {
        return rtnprd;
    }

    public void setRtnprd(String rtnprd) {
        this.rtnprd = rtnprd;
    }

    public double getCamt() {
        return camt;
    }

    public void setCamt(double camt) {
        this.camt = camt;
    }

    public String getInum() {
        return inum;
    }

    public void setInum(String inum) {
        this.inum = inum;
    }

    public double getCess() {
        return cess;
    }

    public void setCess(double cess) {
        this.cess = cess;
    }

    public String getSrcfilstatus() {
        return srcfilstatus;
    }

    public void setSrcfilstatus(String srcfilstatus) {
        this.srcfilstatus = srcfilstatus;
    }

    public double getIamt() {
        return iamt;
    }

    public void setIamt(double iamt) {
        this.iamt = iamt;
    }

    public String getIsRemarksBlocked() {
        return isRemarksBlocked;
    }

    public void setIsRemarksBlocked(String isRemarksBlocked) {
        this.isRemarksBlocked = isRemarksBlocked;
    }

    public String getStin() {
        return stin;
    }

    public void setStin(String stin) {
        this.stin = stin;
    }

    public String getSrcform() {
        return srcform;
    }

    public void setSrcform(String srcform) {
        this.srcform = srcform;
    }

    public String getInv_typ() {
        return inv_typ;
    }

    public void setInv_typ(String inv_typ) {
        this.inv_typ = inv_typ;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getIdt() {
        return idt;
    }

    public void setIdt(String idt) {
        this.idt = idt;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getIspendactblocked() {
        return ispendactblocked;
    }

    public void setIspendactblocked(String ispendactblocked) {
        this.ispendactblocked = ispendactblocked;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Returns the same map on every call and creates an empty HashMap the first time, so callers
     * add entries directly into this object's state; a Jackson write that goes through this getter
     * sees an empty map rather than null.
     */
    public HashMap<String, Object> getLocalData() {
        if (this.localData == null) {
            this.localData = new HashMap<>();
        }
        return localData;
    }
}
