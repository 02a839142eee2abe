/*
 * Serializable tax record holding a GST number plus an id, name, kind, calculation type, ledger,
 * nature, rate and tax type, all through final accessors.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * Tax registration of a company or account.
 */
public class TaxInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gstNo;

    public final String getGstNo() {
        return gstNo;
    }

    // ---- hotel (019) ----
    private long id;
    private String name;
    /**
     * Held as a long and returned unchanged; nature below can be set, while taxKind is only read.
     */
    private long taxKind;
    private String calcType;
    private long ledgerId;
    private long nature;
    /**
     * Null until setRate is called; BigDecimal keeps its scale, so 18.00 and 18 are unequal under
     * equals though compareTo finds them equal.
     */
    private BigDecimal rate;
    private String taxType;
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final long getTaxKind() { return taxKind; }
    public final String getCalcType() { return calcType; }
    public final long getLedgerId() { return ledgerId; }
    public final void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public final long getNature() { return nature; }
    public final void setNature(long nature) { this.nature = nature; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final String getTaxType() { return taxType; }
    // ---- end hotel ----
}
