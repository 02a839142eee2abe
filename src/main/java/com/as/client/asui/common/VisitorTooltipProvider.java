/*
 * Searches ServiceLocator's visitors for the given person id and builds a three-line HTML tooltip
 * from the visitor's name, mobile and city. It returns the first match, or null when no visitor
 * matches.
 */
package com.as.client.asui.common;

import com.as.common.messages.PatientInfo;

/**
 * The tooltip of a visitor in the visitor list: name, mobile and city.
 */
public final class VisitorTooltipProvider {

    private static VisitorTooltipProvider instance;

    public static VisitorTooltipProvider getInstance() {
        if (instance == null) {
            instance = new VisitorTooltipProvider();
        }
        return instance;
    }

    public String getTooltip(Long personId) {
        for (Object o : ServiceLocator.getInstance().getVisitors()) {
            PatientInfo p = (PatientInfo) o;
            if (p.getPersonId() == personId) {
                return "<html>" + p.getName() + "<br>" + p.getMobile() + "<br>" + p.getCity() + "</html>";
            }
        }
        // Reached only when no visitor in the list matched.
        return null;
    }
}
