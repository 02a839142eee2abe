package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The company the user works in: its name, address and contact, tax and billing details.
 */
public class CompanyProfile extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long compId;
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
    private java.util.Vector features;
    private long stateCode;

    public final long getCompId() {
        return compId;
    }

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

    /** The numbers of the features (FeatureFlags.getFeatureNames) the company has turned on. */
    public final java.util.Vector getFeatures() {
        return features;
    }


    public final long getStateCode() {
        return stateCode;
    }
    private String logoPath;
    private String specialisation;
    private String barcodePrefix;
    private java.sql.Date fy_to_date;
    /** The logo printed on the company's prints; none or "N.A." prints the name and address. */
    public final String getLogoPath() {
        return logoPath;
    }
    public final String getSpecialisation() {
        return specialisation;
    }
    public final String getBarcodePrefix() {
        return barcodePrefix;
    }
    /** The end of the financial year (the company profile stands for its financial year). */
    public final java.sql.Date getEndDate() {
        return fy_to_date;
    }
    // prints (warehouse, production)
    private String logo;
    private int currencyDigits;
    /** The logo image's path, "N.A." or null for none. */
    public final String getLogo() { return logo; }
    public final int getCurrencyDigits() { return currencyDigits; }
}
