/*
 * Tests WhatsApp sending of reports. The first test builds a template payload from the registry's
 * "bill" template and a map of values. The second test runs WhatsAppPanel against a local
 * HttpServer that records each request path. A closer thread disposes dialogs while the test
 * thread waits in a box, and the recorded paths show that a PDF is uploaded once and then one
 * message goes to each number.
 */
package com.lanvedor.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.messages.UserSession;
import com.as.common.utils.GarleBexUtils;
import com.as.common.utils.WhatsAppTemplateRegistry;
import com.as.common.whatsAppMessages.WhatsAppTemplateResponse;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperFillManager;

import org.junit.jupiter.api.Test;

class WhatsAppPanelTest {

    /**
     * Reads private fields so the template response and the session can be built from JSON without
     * setters.
     */
    private static final ObjectMapper JSON = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
    /**
     * One template, "bill", with a DOCUMENT header and a body with placeholders 1 and 2.
     */
    private static final String TEMPLATE = "{\"data\":[{\"name\":\"bill\",\"language\":\"en\",\"components\":["
            + "{\"type\":\"HEADER\",\"format\":\"DOCUMENT\"},{\"type\":\"BODY\",\"text\":\"Hi {{1}}, {{2}}\"}]}]}";

    @Test
    void payloadCarriesTheDocumentAndTheFilledBodyValues() throws Exception {
        WhatsAppTemplateRegistry.getInstance().load(JSON.readValue(TEMPLATE, WhatsAppTemplateResponse.class));
        // BODY_1 and BODY_2 fill body placeholders 1 and 2. BODY_2 is a single space.
        Map<String, String> values = new HashMap<>(Map.of("BODY_1", "Sam", "BODY_2", " "));
        String payload = WhatsAppPayloadBuilder.buildTemplatePayload("111", WhatsAppTemplateRegistry.getInstance().getByName("bill"),
                values, "42", "report.pdf");
        // The document file name is prefixed with the id passed in, giving "42_report.pdf".
        assertTrue(payload.contains("\"filename\" : \"42_report.pdf\""));
        assertTrue(payload.contains("\"text\" : \"Sam\""));
        // The number of pieces from split, minus one, is the number of text parameters. 2 means
        // the blank value was kept as its own parameter.
        assertEquals(2, payload.split("\"type\" : \"text\"").length - 1, "the blank value keeps its place");
    }

    @Test
    void reportIsSentAsPdfToEachNumberAndNotWithoutOne() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records each path and replies 200. Paths ending in /media get a media id, and all others
        // get {}.
        api.createContext("/", exchange -> {
            calls.add(exchange.getRequestURI().getPath());
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("/media") ? "{\"id\":\"m1\"}" : "{}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        api.start();
        // The panel builds its request paths under this base URL, such as /100/media, where 100 is
        // the phoneNumberId in the session below.
        System.setProperty("whatsapp.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        GarleBexUtils.setSession(JSON.readValue("{\"messagingConfig\":{\"accessToken\":\"t\",\"phoneNumberId\":\"100\"}}", UserSession.class));
        WhatsAppTemplateRegistry.getInstance().load(JSON.readValue(TEMPLATE, WhatsAppTemplateResponse.class));
        Thread test = Thread.currentThread();
        // Every 200 ms, disposes any showing JDialog while PrintFixture.waitsInBox(test) holds. It
        // stops when interrupted.
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && com.as.report.PrintFixture.waitsInBox(test)) {
                        w.dispose();
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        try {
            WhatsAppPanel panel = new WhatsAppPanel();
            // A one-band report with no detail section. AllSectionsNoDetail still gives a page
            // from the empty data source.
            String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"t\" whenNoDataType=\"AllSectionsNoDetail\">"
                    + "<title><band height=\"20\"><staticText><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/><text>Bill</text></staticText></band></title></jasperReport>";
            panel.setReportData(JasperFillManager.fillReport(new com.as.report.ReportLoader().load(new ByteArrayInputStream(jrxml.getBytes())),
                    new HashMap<>(), new JREmptyDataSource()));
            panel.templateField.setText("bill");
            WhatsAppPanel.templateActionPerformed(panel, null);
            WhatsAppPanel.sendButtonActionPerformed(panel, null);
            // With no phone number typed, no request reaches the server.
            assertEquals(List.of(), calls, "an empty number sends nothing");

            panel.phoneField.setText("111; 222");
            WhatsAppPanel.sendButtonActionPerformed(panel, null);
            // "111; 222" is two numbers: one media upload, then one message for each.
            assertEquals(List.of("/100/media", "/100/messages", "/100/messages"), calls);
        } finally {
            // Ends the closer thread and frees the server's port even if an assertion failed.
            closer.interrupt();
            api.stop(0);
        }
    }
}
