package com.as.common;

/** Checks of contact details typed by the user. */
public final class InputValidator {

    private InputValidator() {
    }

    /** Ten digits, with or without the country's phone code in front ("+91 98765 43210"). */
    public static boolean isValidMobile(String mobile, String phoneCode) {
        String digits = mobile == null ? "" : mobile.replaceAll("[\\s+-]", "");
        if (phoneCode != null && digits.length() > 10 && digits.startsWith(phoneCode)) {
            digits = digits.substring(phoneCode.length());
        }
        return digits.matches("\\d{10}");
    }

    /** name@domain.tld; a blank address passes only when it is not required. */
    public static boolean isValidEmail(String email, boolean required) {
        if (email == null || email.isBlank()) {
            return !required;
        }
        return email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
