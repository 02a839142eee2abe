/*
 * Extends a company's payment gateway record with the fields the coordinator edits: a description,
 * key, mobile, QR code, numeric type, URL and timestamp. The id, name, code and active flag come
 * from PaymentGatewayInfo.
 */
package com.as.common.messages.cart;

/**
 * A payment gateway as the coordinator edits it.
 */
public class CartMessage extends PaymentGatewayInfo {
    private static final long serialVersionUID = 1L;
    private String description;
    private String key;
    private String mobile;
    private String qrCode;
    /**
     * A primitive int that reads 0 until setType is called.
     */
    private int type;
    private String url;
    /**
     * Has a setter here but no getter; it reads 0 until set.
     */
    private long timestamp;

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getQrCode() {
        return qrCode;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
