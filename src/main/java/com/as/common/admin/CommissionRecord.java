/*
 * Carries a professional's commission as a message: an id, a name, a base rate and five further
 * rates held in separate fields, each read through a getter.
 */
package com.as.common.admin;

import java.math.BigDecimal;

/**
 * Commission rates of a professional.
 */
public class CommissionRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long commissionId;
    private String name;
    private BigDecimal rate;
    /**
     * The five further rates are separate BigDecimals, each null until assigned, so a caller
     * reading every rate has to check them one by one.
     */
    private BigDecimal firstRate;
    private BigDecimal secondRate;
    private BigDecimal thirdRate;
    private BigDecimal fourthRate;
    private BigDecimal fifthRate;

    public final long getCommissionId() {
        return commissionId;
    }

    public final String getName() {
        return name;
    }

    public final BigDecimal getRate() {
        return rate;
    }

    public final BigDecimal getFirstRate() {
        return firstRate;
    }

    public final BigDecimal getSecondRate() {
        return secondRate;
    }

    public final BigDecimal getThirdRate() {
        return thirdRate;
    }

    public final BigDecimal getFourthRate() {
        return fourthRate;
    }

    public final BigDecimal getFifthRate() {
        return fifthRate;
    }
}
