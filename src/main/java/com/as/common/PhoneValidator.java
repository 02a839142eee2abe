package com.as.common;

import com.as.common.utils.GarleBexUtils;

/**
 * Checks mobile numbers: an Indian number (country IN or none given) as GarleBexUtils does, any
 * other country's as 6 to 15 digits.
 */
public final class PhoneValidator {

    public static boolean isValidMobile(String mobile) {
        return isValidMobile(mobile, null);
    }

    public static boolean isValidMobile(String mobile, String countryCode) {
        if (countryCode == null || countryCode.equals("IN") || countryCode.equals("91")) {
            return GarleBexUtils.isValidPhone(mobile);
        }
        return mobile != null && mobile.trim().matches("\\d{6,15}");
    }
}
