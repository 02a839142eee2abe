package com.as.common.utils;

/** Which outside services this installation uses (the payment.gateway setting). */
public final class ServerConfig {

    private ServerConfig() {
    }

    /** True when payments go through Razorpay instead of the vendor's own billing site. */
    public static boolean usesRazorpay() {
        return "razorpay".equalsIgnoreCase(System.getProperty("payment.gateway"));
    }
}
