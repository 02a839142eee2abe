/*
 * Holds a template's name, language, status, category, subcategory and parameter format, together
 * with its list of components, all as plain settable fields. WhatsAppTemplateResponse carries a
 * list of these templates, and each template in turn owns a list of WhatsAppComponent parts. No
 * field is checked or defaulted, so any of them may be null, the component list included.
 */
package com.as.common.whatsAppMessages;

import java.util.List;

/**
 * A WhatsApp message template as the Graph API lists it.
 */
public class WhatsAppTemplate implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String language;
    private String status;
    private String category;
    /**
     * Keep the underscores in this field and the next one, because their getter and setter names
     * carry the same underscores.
     */
    private String sub_category;
    private String parameter_format;
    /**
     * The setter stores the list it is given and the getter returns that same list, so a change
     * made through either reference shows in the template.
     */
    private List<WhatsAppComponent> components;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getSub_category() {
        return sub_category;
    }

    public final void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public final String getParameter_format() {
        return parameter_format;
    }

    public final void setParameter_format(String parameter_format) {
        this.parameter_format = parameter_format;
    }

    public final List<WhatsAppComponent> getComponents() {
        return components;
    }

    public final void setComponents(List<WhatsAppComponent> components) {
        this.components = components;
    }
}
