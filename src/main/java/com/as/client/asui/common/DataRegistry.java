package com.as.client.asui.common;

import com.as.common.messages.cart.PaymentGatewayInfo;

import java.util.HashMap;

/**
 * Records the coordinator keeps while the session lasts: the payment gateways by id.
 */
public final class DataRegistry {

    private static DataRegistry instance;
    private final HashMap<Long, PaymentGatewayInfo> paymentGateways = new HashMap<>();

    public static DataRegistry getInstance() {
        if (instance == null) {
            instance = new DataRegistry();
        }
        return instance;
    }

    public HashMap<Long, PaymentGatewayInfo> getPaymentGateways() {
        return paymentGateways;
    }
}
