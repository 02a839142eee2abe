/*
 * Wraps the list of templates that a reply holds under its data property. The list is stored and
 * returned exactly as given, and it is null until it is set.
 */
package com.as.common.whatsAppMessages;

import java.util.List;

/**
 * The Graph API reply listing message templates.
 */
public class WhatsAppTemplateResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<WhatsAppTemplate> data;

    public final List<WhatsAppTemplate> getData() {
        return data;
    }

    public final void setData(List<WhatsAppTemplate> data) {
        this.data = data;
    }
}
