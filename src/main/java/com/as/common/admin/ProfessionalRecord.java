package com.as.common.admin;

/**
 * A professional row of a coordinator report.
 */
public class ProfessionalRecord extends ProfessionalInfo {
    private static final long serialVersionUID = 1L;
}
