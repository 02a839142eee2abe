/*
 * Adds a company id, a period count and a discount to a company group message; these three values
 * are filled in through setters.
 */
package com.as.common.admin;

import java.math.BigDecimal;

/**
 * A company group entry.
 */
public class GroupRecord extends CompanyGroupMessage {
    private static final long serialVersionUID = 1L;
    private long companyId;
    private int period;
    private BigDecimal discount;

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }
}
