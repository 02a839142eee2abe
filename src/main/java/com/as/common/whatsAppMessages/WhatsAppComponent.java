/*
 * Holds one part of a message template as plain fields with getters and setters, and
 * WhatsAppTemplate keeps a list of these parts. No field is checked or defaulted, so any of them
 * may be null. It implements Serializable, so it can be written with Java object streams as part
 * of a larger object.
 */
package com.as.common.whatsAppMessages;

/**
 * A component (HEADER, BODY, FOOTER, BUTTONS) of a WhatsApp message template.
 */
public class WhatsAppComponent implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String text;
    private String format;
    /**
     * Typed as Object, so it takes whatever shape the example has, and a caller must check its
     * type before using it.
     */
    private Object example;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final Object getExample() {
        return example;
    }

    public final void setExample(Object example) {
        this.example = example;
    }
}
