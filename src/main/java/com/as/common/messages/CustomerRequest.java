/*
 * Holds a customer as name, country and GST number plus a Billing object that is always present.
 * The getters getAddress, getEmail and getMobile read straight through to that Billing, so they
 * and getBilling can't disagree.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * The company as a customer of the payment gateway; its contact is the billing contact.
 */
public class CustomerRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /** Address and contact the gateway bills. */
    public static class Billing implements Serializable {
        /**
         * Billing is Serializable on its own because a non-transient field of a non-serializable
         * type would make serializing the enclosing request throw.
         */
        private static final long serialVersionUID = 1L;

        private String address;
        private String zip;
        private String mobile;
        private String email;

        public final String getAddress() { return address; }
        public final void setAddress(String address) { this.address = address; }
        public final String getZip() { return zip; }
        public final void setZip(String zip) { this.zip = zip; }
        public final String getMobile() { return mobile; }
        public final void setMobile(String mobile) { this.mobile = mobile; }
        public final String getEmail() { return email; }
        public final void setEmail(String email) { this.email = email; }
    }

    private long customerId;
    private String name;
    private String country;
    private String gstNo;
    /**
     * Created with the request, so getBilling returns a usable object without setup; callers fill
     * it through its setters instead of replacing it.
     */
    private final Billing billing = new Billing();

    /**
     * customerId has no setter here and reads 0 unless filled by other means.
     */
    public final long getCustomerId() { return customerId; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getCountry() { return country; }
    public final void setCountry(String country) { this.country = country; }
    public final String getGstNo() { return gstNo; }
    public final void setGstNo(String gstNo) { this.gstNo = gstNo; }
    public final Billing getBilling() { return billing; }
    /**
     * The request has no matching setters, so these values change only via getBilling(); zip has
     * no delegate and must be read from Billing.
     */
    public final String getAddress() { return billing.getAddress(); }
    public final String getEmail() { return billing.getEmail(); }
    public final String getMobile() { return billing.getMobile(); }
}
