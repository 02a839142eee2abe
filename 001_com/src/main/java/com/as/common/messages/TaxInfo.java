package com.as.common.messages;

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
}
