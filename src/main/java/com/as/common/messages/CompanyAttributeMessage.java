package com.as.common.messages;

/**
 * A company attribute sent or listed (UPDATE_ATTRI_INFO, DELETE_ATTRI_INFO, ATTRI_INFO): the attributes by index in the data.
 */
public class CompanyAttributeMessage extends CoordinatorMessage {
    private static final long serialVersionUID = 1L;
    private long companyId;
    private int attributeIndex;

    public final long getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setAttributeIndex(int attributeIndex) {
        this.attributeIndex = attributeIndex;
    }
}
