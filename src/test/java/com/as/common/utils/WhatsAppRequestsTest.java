/*
 * Runs the WhatsApp request helpers against a local JDK HttpServer that records each request's
 * path with its Authorization header and answers every request with {"id":"m-7"}. It also checks
 * that the template registry keeps one template per name, and that placeholder numbers are pulled
 * out of template text.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.as.common.messages.MessagingConfig;
import com.as.common.whatsAppMessages.WhatsAppTemplate;
import com.as.common.whatsAppMessages.WhatsAppTemplateResponse;
import com.galratec.common.HttpResult;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class WhatsAppRequestsTest {

    @Test
    void uploadGivesMediaIdAndRegisterSendsTheAccountToken() throws Exception {
        List<String> auth = new ArrayList<>();
        // Port 0 picks a free port; the base URL built from it ends with "/" and is given through
        // a system property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Each request adds its path and Authorization header to the list, so the assertion
            // below checks their order too.
            auth.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Authorization"));
            byte[] b = "{\"id\":\"m-7\"}".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        System.setProperty("whatsapp.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MessagingConfig config = new MessagingConfig();
        config.setAccessToken("tok");
        config.setPhoneNumberId("555");
        try {
            HttpResult upload = WhatsAppRequests.uploadMedia(new byte[]{37, 80, 68, 70}, "bill.pdf", config);
            WhatsAppRequests.registerPhone(config, "");
            assertEquals("m-7", upload.getBody());
            // Both calls go under the phone number id, and each carries "Bearer " followed by the
            // account's access token.
            assertEquals(Arrays.asList("/555/media Bearer tok", "/555/register Bearer tok"), auth);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void registryKeepsTheLaterOfTwoTemplatesOfOneName() {
        WhatsAppTemplate first = new WhatsAppTemplate();
        first.setName("bill");
        WhatsAppTemplate second = new WhatsAppTemplate();
        second.setName("bill");
        WhatsAppTemplateResponse response = new WhatsAppTemplateResponse();
        response.setData(Arrays.asList(first, second));
        // Two templates share one name. Loading keeps a single entry, the later of the two.
        WhatsAppTemplateRegistry.getInstance().load(response);
        assertEquals(1, WhatsAppTemplateRegistry.getInstance().getEntries().size());
        assertEquals(second, WhatsAppTemplateRegistry.getInstance().getByName("bill"));
        // The numbers inside double braces come back in the order they appear.
        assertEquals(Arrays.asList(3, 5), WhatsAppRequests.extractPlaceholders("Hi {{3}} {{5}}"));
    }
}
