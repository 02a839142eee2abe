package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The company the user works in: its name, address and contact, tax and billing details.
 */
public class CompanyProfile extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    private String city;
    private String district;
    private String zip;
    private String countryCode;
    private String phoneCode;
    private String email;
    private String mobile;
    private String cin;
    private TaxInfo taxInfo;
    private String agreementId;
    private BigDecimal monthlyFee;
    private boolean neftEnabled;
    private Date fy_from_date;
    private int rows;

    public final String getName() {
        return name;
    }

    public final String getCompanyName() {
        return name;
    }

    public final String getAddress() {
        return address;
    }

    public final String getCity() {
        return city;
    }

    public final String getDistrict() {
        return district;
    }

    public final String getZip() {
        return zip;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getPhoneCode() {
        return phoneCode;
    }

    public final String getEmail() {
        return email;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getCin() {
        return cin;
    }

    public final TaxInfo getTaxInfo() {
        return taxInfo;
    }

    public final String getAgreementId() {
        return agreementId;
    }

    public final BigDecimal getMonthlyFee() {
        return monthlyFee;
    }

    public final boolean isNeftEnabled() {
        return neftEnabled;
    }

    public final Date getFy_from_date() {
        return fy_from_date;
    }

    public final int getRows() {
        return rows;
    }

    // prints (warehouse, production)
    private String logo;
    private int currencyDigits;

    /** The logo image's path, "N.A." or null for none. */
    public final String getLogo() { return logo; }
    public final int getCurrencyDigits() { return currencyDigits; }
}
