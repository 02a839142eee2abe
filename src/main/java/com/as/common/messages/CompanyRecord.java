/*
 * Read-only order row holding ids as long values, money as BigDecimal, text as String, and a
 * nested Details object for the address and implementation cost. Every accessor is final and no
 * setter is declared here, so code in this class only hands stored values out. Getters return the
 * held references unchanged.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * A demo company order row.
 */
public class CompanyRecord extends CompanyOrderMessage {
    /**
     * Pinned to 1 so the stream id isn't computed from the class shape; changing it makes rows
     * serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Id fields are primitives and read 0 when never filled, so an absent id and id 0 look the
     * same to callers.
     */
    private long packageId;
    /**
     * BigDecimal and String fields read null when never filled, so amounts need a null check
     * before any arithmetic.
     */
    private BigDecimal monthlyCost;
    private BigDecimal developmentCost;
    private long taxId;
    private BigDecimal taxAmount;
    private BigDecimal totalAmount;
    private long moduleType;
    private long paymentMethod;
    private String title;
    private long countryId;
    private long attachedCompanyId;
    private long attachedUserId;
    private String operatorName;
    /**
     * May be null; getDetails hands back this same object, so a caller changing it changes the
     * record's details.
     */
    private Details details;

    public final long getPackageId() {
        return packageId;
    }

    public final BigDecimal getMonthlyCost() {
        return monthlyCost;
    }

    public final BigDecimal getDevelopmentCost() {
        return developmentCost;
    }

    public final long getTaxId() {
        return taxId;
    }

    public final BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public final BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public final long getModuleType() {
        return moduleType;
    }

    public final long getPaymentMethod() {
        return paymentMethod;
    }

    public final String getTitle() {
        return title;
    }

    public final long getCountryId() {
        return countryId;
    }

    public final long getAttachedCompanyId() {
        return attachedCompanyId;
    }

    public final long getAttachedUserId() {
        return attachedUserId;
    }

    public final String getOperatorName() {
        return operatorName;
    }

    public final Details getDetails() {
        return details;
    }

    /**
     * The company's address and costs as the order gives them.
     */
    public static class Details implements java.io.Serializable {
        /**
         * Details implements Serializable itself because a non-transient field of a
         * non-serializable type makes serializing the enclosing object throw
         * NotSerializableException.
         */
        private static final long serialVersionUID = 1L;
        private BigDecimal implementCost;
        private String address;
        private long stateId;
        private String phone;
        private String zipCode;

        public final BigDecimal getImplementCost() {
            return implementCost;
        }

        public final String getAddress() {
            return address;
        }

        public final long getStateId() {
            return stateId;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getZipCode() {
            return zipCode;
        }
    }
}
