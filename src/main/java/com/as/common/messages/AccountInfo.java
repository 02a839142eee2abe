package com.as.common.messages;

/**
 * An account of the master data: id, name and description, and its code. The session's accounts
 * are also the ledger accounts and the accounts deck (name, mobile) of the other screens.
 */
public class AccountInfo extends Account {
    private static final long serialVersionUID = 1L;

    private String description;
    private TaxInfo taxInfo;
    private String code;

    public final String getDescription() { return description; }
    public final TaxInfo getTaxInfo() { return taxInfo; }
    public final String getCode() { return code; }
}
