/*
 * Checks two message beans: a bar-code record keeps its code and amount through Java
 * serialization, and a payment-gateway reply carrying an unrecognized property is still read by a
 * plain Jackson ObjectMapper.
 */
package com.as.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.app.common.paymentGatewayMessages.VpaFlow;
import com.as.common.utils.BarCodeData;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class MessageBeansTest {

    @Test
    void barCodeDataTravelsAsAMessage() throws Exception {
        BarCodeData data = new BarCodeData();
        data.setCode(42);
        data.setAmount(new BigDecimal("9.50"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The object is written to bytes and read back through a fresh stream. BigDecimal.equals
        // compares scale as well, so "9.50" has to return with two decimal places.
        new ObjectOutputStream(bytes).writeObject(data);
        BarCodeData back = (BarCodeData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(42, back.getCode());
        assertEquals(new BigDecimal("9.50"), back.getAmount());
    }

    @Test
    void gatewayReplyWithAnUnknownFieldIsRead() throws Exception {
        // A default ObjectMapper fails on unknown properties unless the target class tells it to
        // ignore them, so reading "extra" here passes only if VpaFlow allows that.
        VpaFlow flow = new ObjectMapper().readValue("{\"vpa\":\"a@upi\",\"flow\":\"collect\",\"extra\":1}", VpaFlow.class);
        assertEquals("a@upi", flow.getVpa());
        assertEquals("collect", flow.getFlow());
    }
}
