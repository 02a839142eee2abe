/*
 * Exercises GstReturnExporter.buildReturn in both of its modes, chosen by the last argument. With
 * true it returns a print request whose first data element is a ReturnSubmission; the test checks
 * its JSON payload for the empty GSTIN, the HSN code and the party GSTIN. With false it posts that
 * same payload to a local HTTP server on a worker thread and returns null, while the test thread
 * closes any dialog that blocks the upload.
 */
package com.galratec.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.messages.BillingDetails;
import com.as.common.messages.GstConfig;
import com.as.common.messages.Invoice;
import com.as.common.messages.ReturnSubmission;
import com.as.common.messages.TaxSummary;
import com.sun.net.httpserver.HttpServer;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;
import java.util.Vector;
import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

class GstReturnExporterTest {

    /**
     * Builds a fresh list for each call, holding one sales invoice with one item: taxable value
     * 100 at rate 18, split as 9 central and 9 state tax.
     */
    private static Vector invoices() {
        InvoiceItem item = new InvoiceItem();
        item.setTaxRate(new BigDecimal("18"));
        item.setTaxableValue(new BigDecimal("100"));
        item.setCgst(new BigDecimal("9"));
        item.setSgst(new BigDecimal("9"));
        item.setHo_id(7);
        item.setHsnCode("9983");
        Invoice invoice = new Invoice();
        invoice.setOldName("b2b");
        invoice.setVoucherType("S");
        invoice.setPartyGstin("27AAAAA0000A1Z5");
        invoice.setInvoiceDate(new Date());
        invoice.setBillingDetails(new BillingDetails());
        invoice.setItems(new Vector(java.util.List.of(item)));
        return new Vector(java.util.List.of(invoice));
    }

    @Test
    void printBuildsTheReturnAndUploadPostsIt() throws Exception {
        File dir = Files.createTempDirectory("gst").toFile();
        System.setProperty("netbeans.user", dir.getPath());
        GstReturnExporter exporter = GstReturnExporter.getInstance(new GstConfig());
        // An empty GSTIN is carried as it is.
        TaxSummary print = exporter.buildReturn(invoices(), "032024", "", null, null, true);
        // The return JSON is the payload of the first element in the print's data.
        String payload = ((ReturnSubmission) print.getData().get(0)).getPayload();
        // On failure the assertion message is the whole payload.
        assertTrue(payload.contains("\"gstin\":\"\"") && payload.contains("\"hsn_sc\":\"9983\"") && payload.contains("\"ctin\":\"27AAAAA0000A1Z5\""), payload);
        assertTrue(print.isPrintRequest());

        Vector<String> posted = new Vector<>();
        // Port 0 lets the system choose a free port, which is read back below to build the API
        // URL.
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records the path together with whether the posted body equals the printed payload,
            // so a matching upload is logged as "/aspapi/v0.2/jsondata true".
            posted.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes()).equals(payload));
            byte[] b = "{\"status\":\"1\"}".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // The URL can only be built once the server has started and its port is known.
        System.setProperty("gst.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/aspapi");
        // Starts as a non-null value, so the null checked below shows that buildReturn really
        // returned null.
        TaxSummary[] sent = {new TaxSummary()};
        // The upload runs off the test thread, so a dialog it shows cannot block the loop that
        // closes dialogs.
        Thread upload = new Thread(() -> sent[0] = exporter.buildReturn(invoices(), "032024", "", null, null, false));
        upload.start();
        while (upload.isAlive()) {
            for (Window w : Window.getWindows()) {
                // A showing dialog is disposed only while PrintFixture.waitsInBox reports the
                // upload thread.
                if (w instanceof JDialog && w.isShowing() && com.as.report.PrintFixture.waitsInBox(upload)) {
                    w.dispose();
                }
            }
            // Waits at most 100 ms per turn, so newly opened dialogs are checked again until the
            // upload thread ends.
            upload.join(100);
        }
        server.stop(0);
        assertNull(sent[0]);
        // Exactly one post, to that path, with the same body as the printed return.
        assertEquals(java.util.List.of("/aspapi/v0.2/jsondata true"), posted);
    }
}
