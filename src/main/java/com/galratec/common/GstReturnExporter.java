/*
 * Turns a vector of invoices into one tax-return JSON payload of nested maps and lists, serialized
 * with JsonMapper. buildReturn first groups the invoices into the shared groupedInvoices map,
 * keyed by each invoice's getOldName value such as "b2b", "b2cl", "cdnr", "cdnur", "b2cs", "nil"
 * or "exp". buildReturnPayload then reads that map, merges items by tax rate, regroups by party
 * GSTIN or grouping key, and renders each group into its own section. In print mode the payload is
 * wrapped in a ReturnSubmission for the caller. Otherwise it is posted through sendRequest and
 * written to a JSON file under the netbeans.user directory. buildHsnReturn emits only the HSN
 * section and, given a null vector, reads groupedInvoices, so it relies on an earlier buildReturn
 * call.
 */
package com.galratec.common;

import com.as.common.messages.ReturnSubmission;
import com.as.common.utils.DataUtils;
import com.as.common.utils.DecimalUtils;
import com.as.lib.utility.JsonMapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

public final class GstReturnExporter {

    /**
     * Supplies the username header for sendRequest; while it is null, sendRequest returns an empty
     * HttpResult without opening a connection.
     */
    private com.as.common.messages.GstConfig settings = null;
    /**
     * Rebuilt by each buildReturn call and read afterwards by buildReturnPayload,
     * collectAllInvoices and buildHsnReturn, so those calls see whatever the latest buildReturn
     * left here.
     */
    private Map<String, Vector> groupedInvoices = null;
    private static GstReturnExporter instance;

    private GstReturnExporter(com.as.common.messages.GstConfig cj) {
        settings = cj;
    }

    /**
     * Only the config passed on the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static GstReturnExporter getInstance(com.as.common.messages.GstConfig cj) {
        if (instance == null) {
            instance = new GstReturnExporter(cj);
        }
        return instance;
    }

    /**
     * Posts reqType as the request body to a URL built from the gst.api.url system property (or
     * the default base in the code), ver and url; for example ver "v0.2" and url "jsondata" give
     * base + "/v0.2/jsondata". It succeeds only on HTTP 200 with a JSON body whose "status" is
     * "1". An IOException yields a fresh HttpResult carrying just the exception message. Being
     * synchronized, calls on the shared instance run one at a time.
     */
    private synchronized HttpResult sendRequest(String reqType, String ver, String url, String gstIN) {
        HttpURLConnection conn;
        HttpResult httpResult = new HttpResult();
        try {
            if (settings == null) {
                System.out.println("GST Configurations not available.");
                return httpResult;
            }
            URL postrUrl = new URL(System.getProperty("gst.api.url", "https://api.filegstnow.com/aspapi") + "/" + ver + "/" + url);
            conn = (HttpURLConnection) postrUrl.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");

            conn.setRequestProperty("token", "YOUR_ASP_TOKEN");
            conn.setRequestProperty("asp_clientid", "YOUR_ASP_CLIENT_ID");
            conn.setRequestProperty("asp_clientsecret", "YOUR_ASP_CLIENT_SECRET");


            // The gstin header comes from the caller and the username from settings; the other
            // credential headers above carry fixed values.
            conn.setRequestProperty("gstin", gstIN);
            conn.setRequestProperty("username", settings.getUsername());
            // The logged time covers only opening the output stream and writing the body; the
            // response is read after the log line.
            long startTime = System.currentTimeMillis();
            // The body is encoded with the platform default charset.
            byte[] bytes = reqType.getBytes();
            OutputStream os = conn.getOutputStream();
            os.write(bytes);
            os.flush();
            System.out.println("Time Taken for GST Request - { " + url + " }" + (System.currentTimeMillis() - startTime));
            StringBuilder sb = new StringBuilder("");
            BufferedReader rdr;
            // Any status other than 200, including other 2xx codes, takes the error branch and
            // reads the error stream instead.
            if (conn.getResponseCode() == 200) {
                rdr = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = rdr.readLine()) != null) {
                    sb.append(line);
                }
                // If "status" is missing, the cast value is null and equals throws a
                // NullPointerException; IOException's catch does not handle it, so it propagates
                // to the caller.
                Map rV = (HashMap) JsonMapper.getInstance().fromJson(sb.toString());
                httpResult.setSuccess(((String) rV.get("status")).equals("1"));
            } else {
                httpResult.setSuccess(false);
                rdr = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                String line;
                while ((line = rdr.readLine()) != null) {
                    sb.append(line);
                }
            }
            // Both branches store the status code and raw body text, so callers can inspect
            // failure responses too.
            httpResult.setResponseCode(conn.getResponseCode());
            httpResult.setResponse(sb.toString());
            rdr.close();
            System.out.println(httpResult.isSuccess() + " \n Respo Id: " + httpResult.getResponseId() + "\n Message: " + httpResult.getMessage());
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            httpResult = new HttpResult();
            httpResult.setSuccess(false);
            httpResult.setMessage(e.getMessage());
        }
        return httpResult;
    }

    /**
     * Casts each element of invoices to Invoice and groups it by getOldName; for example, invoices
     * named "b2b", "b2b" and "b2cs" give two keys holding two and one invoices. A null name
     * becomes a null key. The payload is then built from these groups.
     */
    public final com.as.common.messages.TaxSummary buildReturn(Vector invoices, String financialYear, String gstIn, BigDecimal TotalCGST, BigDecimal TotalSGST, boolean isRequestForPrint) {
        if (groupedInvoices == null) {
            groupedInvoices = new HashMap<>();
        }
        // Clearing stops groups from an earlier run leaking into this payload.
        groupedInvoices.clear();
        invoices.forEach((Consumer<com.as.common.messages.Invoice>) t -> {
            groupedInvoices.computeIfAbsent(t.getOldName(), key -> new Vector<>()).add(t);
        });
        return buildReturnPayload(financialYear, gstIn, isRequestForPrint);
    }

    /**
     * Fills jReq with header fields and one entry per invoice group present, then serializes it.
     * Print requests return [submission, [B2B ids, CR ids, DR ids]]. A non-print request posts the
     * payload, writes it to a file and returns null. An oversized payload returns a TaxSummary
     * with no data. Any exception is logged and the method returns just the three id vectors.
     */
    private com.as.common.messages.TaxSummary buildReturnPayload(String financialYear, String gstIn, boolean isRequestForPrint) {
        // Ids of invoices with voucher type S, P and J land in these three vectors respectively;
        // other voucher types are skipped.
        Vector B2B_INV_ids = new Vector();
        Vector CR_INV_ids = new Vector();
        Vector DR_INV_ids = new Vector();
        com.as.common.messages.TaxSummary taxSummary = new com.as.common.messages.TaxSummary();
        HttpResult httpResult = new HttpResult();
        Map<String, Object> jReq = new HashMap<>();
        try {
            jReq.put("gstin", gstIn);
            jReq.put("fp", financialYear);
            // The version and hash values are fixed literals, not derived from the payload.
            jReq.put("version", "GST3.2");
            jReq.put("hash", "hash");

            //Build HSN summary
            Vector hsnSummaryList;
            // The HSN summary must be built before any mergeItemsByRate call. Those calls replace
            // each invoice's item vector and fold amounts into shared item objects, so a later
            // summary would see items already combined across HSN codes. The section is added only
            // when at least one item has a positive Ho_id.
            if ((hsnSummaryList = buildHsnSummary(collectAllInvoices())).size() > 0) {
                jReq.put("hsn", buildHsnSection(hsnSummaryList));
            }

            //Build B2B Invoices
            if (groupedInvoices.get("b2b") != null) {
                // Items are merged per rate within each invoice, then invoices are grouped by
                // party GSTIN, one section entry per party.
                jReq.put("b2b", buildB2bSection(
                        groupByPartyCode(
                                mergeItemsByRate(groupedInvoices.get("b2b")))));
            }

            // The "b2cl" value is a list whose first element is the b2cl section and whose
            // optional second element is the nil section. Nil invoices therefore reach the payload
            // only when a b2cl group also exists.
            if (groupedInvoices.get("b2cl") != null) {
                ArrayList b2cl = new ArrayList();
                b2cl.add(buildB2clSection(
                        groupByInvoiceKey(mergeItemsByRate(groupedInvoices.get("b2cl")))));
                if (groupedInvoices.get("nil") != null) {
                    b2cl.add(buildNilSection(groupedInvoices.get("nil")));
                }
                jReq.put("b2cl", b2cl);
            }

            // Built the same way as b2b, but rendered as notes with absolute amounts.
            if (groupedInvoices.get("cdnr") != null) {
                jReq.put("cdnr", buildCdnrSection(
                        groupByPartyCode(
                                mergeItemsByRate(groupedInvoices.get("cdnr")))));
            }

            // Unregistered notes are merged by rate but not grouped by party; the section is a
            // flat list.
            if (groupedInvoices.get("cdnur") != null) {
                jReq.put("cdnur", buildCdnurSection(
                        mergeItemsByRate(groupedInvoices.get("cdnur"))));
            }

            if (groupedInvoices.get("b2cs") != null) {
                // b2cs invoices skip mergeItemsByRate because buildB2csSection aggregates items
                // across all invoices by rate and supply type itself.
                jReq.put("b2cs", buildB2csSection(groupedInvoices.get("b2cs")));
            }

            if (groupedInvoices.get("exp") != null) {
                // Invoices in the "exp" group add nothing to the payload; a confirm dialog is
                // shown and its answer is not read.
                JOptionPane.showConfirmDialog(null, "Export data need to be handled");
            }

            groupedInvoices.get("nil");

            String jsonPayload = JsonMapper.getInstance().toJson(jReq);
            System.out.println(jsonPayload);
            long byteSize = jsonPayload.getBytes().length;
            // 2097152 is 2 × 1024 × 1024 bytes, counted in the platform default charset. A larger
            // payload shows a dialog and returns a TaxSummary with no data set.
            if (byteSize > 2097152l) {
                JOptionPane.showMessageDialog(null, "Data size more than 2mb.");
                return taxSummary;
            }

            if (isRequestForPrint) {
                taxSummary.setPrintRequest(true);
                // The submission carries the payload, period and the fixed action "savegstr1" for
                // the caller to act on; no request is sent in print mode.
                ReturnSubmission reqSubmit = new ReturnSubmission();
                reqSubmit.setPayload(jsonPayload);
                reqSubmit.setPeriod(financialYear);
                reqSubmit.setAction("savegstr1");
                Vector list = new Vector<>();
                list.add(reqSubmit);
                //Save payload to local json file_ path
                writeJsonFile(jsonPayload);

                if (httpResult.isSuccess()) {
                    String inv_id;
                    for (Map.Entry<String, Vector> entry : groupedInvoices.entrySet()) {
                        String invoicePrefix = entry.getKey();
                        Vector invoices = entry.getValue();
                        // Each id goes through String.valueOf and Long.parseLong, so the vectors
                        // hold Long values whatever numeric type getId returns.
                        for (int k = 0; k < invoices.size(); k++) {
                            com.as.common.messages.Invoice inv = (com.as.common.messages.Invoice) invoices.elementAt(k);
                            if ((inv.getVoucherType()).equals("S")) {
                                inv_id = String.valueOf(inv.getId());
                                B2B_INV_ids.add(Long.parseLong(inv_id));
                            } else if ((inv.getVoucherType()).equals("P")) {
                                inv_id = String.valueOf(inv.getId());
                                CR_INV_ids.add(Long.parseLong(inv_id));
                            } else if ((inv.getVoucherType()).equals("J")) {
                                inv_id = String.valueOf(inv.getId());
                                DR_INV_ids.add(Long.parseLong(inv_id));
                            }
                        }
                    }
                }
                Vector exInv_ids = new Vector<>();
                exInv_ids.add(B2B_INV_ids);
                exInv_ids.add(CR_INV_ids);
                exInv_ids.add(DR_INV_ids);
                // The result list becomes [submission, [B2B ids, CR ids, DR ids]], unlike the
                // non-print tail, which sets only the id vectors as data.
                list.add(exInv_ids);
                taxSummary.setData(list);
                return taxSummary;
            }
            //Send payload to API
            httpResult = sendRequest(jsonPayload, "v0.2", "jsondata", gstIn);

            //Not write response to json
            if (!isRequestForPrint) {
                // Writes only the payload and returns null, so a non-print caller receives no
                // TaxSummary and the HTTP result is not passed back.
                writeJsonFile(jsonPayload);
                JOptionPane.showMessageDialog(null, "json File write success");
                return null;
            }
            //Save payload to local json file
            writeJsonFile(jsonPayload + httpResult.getResponse());
            if (httpResult.isSuccess()) {
                String inv_id;
                for (Map.Entry<String, Vector> entry : groupedInvoices.entrySet()) {
                    String invoicePrefix = entry.getKey();
                    Vector invoices = entry.getValue();
                    for (int k = 0; k < invoices.size(); k++) {
                        com.as.common.messages.Invoice inv = (com.as.common.messages.Invoice) invoices.elementAt(k);
                        switch (inv.getVoucherType()) {
                            case "S":
                                inv_id = String.valueOf(inv.getId());
                                B2B_INV_ids.add(Long.parseLong(inv_id));
                                break;
                            case "P":
                                inv_id = String.valueOf(inv.getId());
                                CR_INV_ids.add(Long.parseLong(inv_id));
                                break;
                            case "J":
                                inv_id = String.valueOf(inv.getId());
                                DR_INV_ids.add(Long.parseLong(inv_id));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing billing detail or a null amount passed to abs(),
            // lands here, and the method falls through to return the ids gathered so far.
            e.printStackTrace();
            httpResult = new HttpResult();
            httpResult.setMessage(e.getMessage());
        }
        // The data is the three id vectors in the order B2B, CR, DR, without a submission entry.
        Vector exInv_ids = new Vector<>();
        exInv_ids.add(B2B_INV_ids);
        exInv_ids.add(CR_INV_ids);
        exInv_ids.add(DR_INV_ids);
        taxSummary.setData(exInv_ids);
        return taxSummary;
    }

    /**
     * Writes the text as UTF-8 to filename.json in the directory named by the netbeans.user
     * property, replacing any earlier file. If the property is unset, string concatenation gives
     * the relative path "null/filename.json". Write errors are swallowed, and so is any failure in
     * close, including the case where the writer was never created. The returned writer is already
     * closed.
     */
    private static Writer writeJsonFile(String jsonPayload) {
        Writer writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(System.getProperty("netbeans.user") + "/filename.json"), "utf-8"));
            writer.write(jsonPayload);
        } catch (IOException ex) {
        } finally {
            try {
                writer.close();
            } catch (Exception ex) {
            }
        }
        return writer;
    }

    /**
     * Builds a payload with only the HSN section, from inv when it is given, or else from every
     * invoice in groupedInvoices. A non-print call writes fileHsn.json, shows a dialog and returns
     * null. A print call returns [submission] with printRequest set. When an exception escapes,
     * the data is a list holding an HttpResult with the exception message.
     */
    public final com.as.common.messages.TaxSummary buildHsnReturn(String financialYear, String gstIn, Vector inv, boolean isRequestForPrint) {
        HttpResult httpResult = null;
        Vector list = new Vector<>();
        com.as.common.messages.TaxSummary taxSummary = new com.as.common.messages.TaxSummary();
        Map<String, Object> jReq = new HashMap<>();
        try {
            jReq.put("gstin", gstIn);
            jReq.put("fp", financialYear);
            jReq.put("version", "GST3.2");
            jReq.put("hash", "hash");
            //Build HSN summary
            if (inv != null) {
                jReq.put("hsn", buildHsnSection(
                        buildHsnSummary(inv)));

            } else {
                // With no vector given, this reads groupedInvoices; before any buildReturn call
                // that map is null, and the exception ends in the outer catch.
                jReq.put("hsn", buildHsnSection(
                        buildHsnSummary(collectAllInvoices())));
            }
            String jsonPayload = JsonMapper.getInstance().toJson(jReq);
            System.out.println(jsonPayload);
            Writer writer = null;

            // An error opening or writing the file skips the dialog and goes to the outer catch,
            // which returns the HttpResult with the message.
            if (!isRequestForPrint) {
                Writer hsnWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(System.getProperty("netbeans.user") + "/fileHsn.json"), "utf-8"));
                hsnWriter.write(jsonPayload);
                hsnWriter.close();
                JOptionPane.showMessageDialog(null, "json File write success");
                return null;
            }

            try {
                if (isRequestForPrint) {
                    ReturnSubmission reqSubmit = new ReturnSubmission();
                    reqSubmit.setPayload(jsonPayload);
                    reqSubmit.setPeriod(financialYear);
                    reqSubmit.setAction("savegstr1");
                    list.add(reqSubmit);
                    //Save payload to local json file_ path
                    writeJsonFile(jsonPayload);
                    taxSummary.setData(list);
                    taxSummary.setPrintRequest(true);
                    return taxSummary;
                }
                httpResult = sendRequest(jsonPayload, "v2.2", "jsondata", gstIn);
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(System.getProperty("netbeans.user") + "/fileHsn.json"), "utf-8"));
                writer.write(jsonPayload + httpResult.getResponse());
            } catch (IOException ex) {
                // the API result obtained so far is still returned
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException ex) {
                }
            }
        } catch (Exception e) {
            httpResult = new HttpResult();
            httpResult.setMessage(e.getMessage());
        }
        list.add(httpResult);
        taxSummary.setData(list);
        return taxSummary;
    }

     /**
      * Folds every item of the nil invoices into at most two entries, keyed "INTER" or "INTRA" by
      * the invoice's isInterState. The first item seen for a key becomes the accumulator and is
      * changed in place, so that item object ends up holding the totals. For example, intra-state
      * items of 100 and 50 give one entry with nil_amt 150. The result is {"inv": [...]}, with
      * expt_amt and ngsup_amt fixed at 0.
      */
     private HashMap<String, Object> buildNilSection(Vector<com.as.common.messages.Invoice> nilInvoices) {
        ArrayList invListForNil = new ArrayList();
        HashMap<String, InvoiceItem> groupedInvs = new HashMap<>();
        nilInvoices.forEach(invoice -> {
            for (int invItmIndex = 0; invItmIndex < invoice.getItems().size(); invItmIndex++) {
                com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(invItmIndex);
                String nilSupTy = invoice.isInterState() ? "INTER" : "INTRA";
                com.galratec.common.InvoiceItem existingItem = groupedInvs.get(nilSupTy);

                if (existingItem == null) {
                    // The party GSTIN is copied only from the invoice that supplies the first item
                    // for a key; it later decides between the B2B and B2C suffix for the whole
                    // entry.
                    invItem.setPartyGstin(invoice.getPartyGstin());
                    groupedInvs.put(nilSupTy, invItem);

                } else {
                    existingItem.setTaxableValue(zeroIfNull(existingItem.getTaxableValue())
                            .add(zeroIfNull(invItem.getTaxableValue())));

                    existingItem.setIgst(zeroIfNull(existingItem.getIgst())
                            .add(zeroIfNull(invItem.getIgst())));

                    existingItem.setCgst(zeroIfNull(existingItem.getCgst())
                            .add(zeroIfNull(invItem.getCgst())));

                    existingItem.setSgst(zeroIfNull(existingItem.getSgst())
                            .add(zeroIfNull(invItem.getSgst())));

                    groupedInvs.put(nilSupTy, existingItem);
                }
            }
        });
        groupedInvs.entrySet()
                .stream()
                .forEach((entry) -> {
                    String supTye = entry.getKey();
                    com.galratec.common.InvoiceItem item = entry.getValue();
                    Map nilMap = new HashMap();
                    // The supply type is the key plus a suffix, such as "INTRAB2B" when that first
                    // invoice had a party GSTIN, else "INTRAB2C".
                    nilMap.put("sply_ty", item.getPartyGstin() == null ? supTye + "B2C" : supTye + "B2B");
                    nilMap.put("expt_amt", 0);
                    nilMap.put("nil_amt", item.getTaxableValue());
                    nilMap.put("ngsup_amt", 0);
                    invListForNil.add(nilMap);
                });

        HashMap free = new HashMap();
        free.put("inv", invListForNil);
        return free;
    }

    /**
     * Emits one entry per party key with "ctin" and its invoices. Each invoice carries number,
     * formatted date, value, place of supply from billing details, and fixed rchrg "N" and inv_typ
     * "R". Items are numbered from 1 in their vector order. Parties come out in HashMap iteration
     * order, not input order.
     */
    private static ArrayList buildB2bSection(HashMap<String, Vector> groupedInvs) {
        ArrayList b2bInvs = new ArrayList();

        //Iterate through the b2b invoices party wise
        for (Map.Entry<String, Vector> entry : groupedInvs.entrySet()) {
            Map party = new HashMap();
            party.put("ctin", entry.getKey());

            //Iterate through the invoices for individual party
            Vector partyInvoices = entry.getValue();
            ArrayList invListForB2b = new ArrayList();

            for (com.as.common.messages.Invoice invoice : (Vector<com.as.common.messages.Invoice>) partyInvoices) {
                //Populate invoice data
                Map inv = new HashMap();
                inv.put("inum", invoice.getInvoiceNumber());
                inv.put("idt", JsonMapper.getInstance().formatDate(invoice.getInvoiceDate()));
                inv.put("val", invoice.getInvoiceValue());
                inv.put("pos", invoice.getBillingDetails().getStateCode());
                inv.put("rchrg", "N");
                inv.put("inv_typ", "R");

                ArrayList invItemListForB2b = new ArrayList();
                for (int j = 0; j < invoice.getItems().size(); j++) {
                    com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(j);
                    //Populate invoice item data
                    Map invItem_ = new HashMap();
                    invItem_.put("num", j + 1);

                    //Populate invoice item detail
                    Map itmDet = new HashMap();
                    itmDet.put("rt", invItem.getTaxRate());
                    itmDet.put("txval", invItem.getTaxableValue());
                    // Inter-state invoices report only iamt; the rest report camt and samt. csamt
                    // is always 0.
                    if (invoice.isInterState()) {
                        itmDet.put("iamt", invItem.getIgst());
                    } else {
                        itmDet.put("camt", invItem.getCgst());
                        itmDet.put("samt", invItem.getSgst());
                    }
                    itmDet.put("csamt", 0);
                    invItem_.put("itm_det", itmDet);
                    invItemListForB2b.add(invItem_);
                }
                inv.put("itms", invItemListForB2b);
                invListForB2b.add(inv);
            }
            party.put("inv", invListForB2b);
            b2bInvs.add(party);
        }
        return b2bInvs;
    }

    /**
     * Groups invoices by getGroupingKey into a vector of vectors; a null key forms its own group.
     * Order within a group follows the input, but the order of groups follows HashMap iteration.
     * When DataUtils.hasEmpty reports the input empty, an empty vector is returned.
     */
    private static Vector groupByInvoiceKey(Vector<com.as.common.messages.Invoice> invoices) {
        if (DataUtils.hasEmpty(new Vector[]{invoices})) {
            return new Vector();
        }
        Vector items = new Vector();
        HashMap<Object, Vector> groupedItems = new HashMap<>();

        for (com.as.common.messages.Invoice inv : invoices) {
            Vector invoice_items = groupedItems.get(inv.getGroupingKey());
            if (invoice_items == null) {
                invoice_items = new Vector();
            }
            invoice_items.add(inv);
            groupedItems.put(inv.getGroupingKey(), invoice_items);
        }

        //Build key-value pairs into a Vector
        groupedItems.entrySet().stream().forEach((entry) -> {
            items.add(entry.getValue());
        });

        return items;
    }

    /**
     * Groups invoices by party GSTIN, keeping input order within each group; invoices without a
     * GSTIN share the null key. Input that DataUtils.hasEmpty reports empty gives an empty map.
     */
    private static HashMap<String, Vector> groupByPartyCode(Vector<com.as.common.messages.Invoice> invoices) {
        if (DataUtils.hasEmpty(new Vector[]{invoices})) {
            return new HashMap<>();
        }
        HashMap<String, Vector> items = new HashMap<>();

        for (int i = 0; i < invoices.size(); i++) {
            com.as.common.messages.Invoice invoice = invoices.elementAt(i);
            Vector invoice_items = items.get(invoice.getPartyGstin());

            if (invoice_items == null) {
                invoice_items = new Vector();
            }
            invoice_items.add(invoice);
            items.put(invoice.getPartyGstin(), invoice_items);
        }
        return items;
    }

    /**
     * Within each invoice, combines items that share a tax rate. The first item seen for a rate
     * becomes the accumulator and gains the taxable value and IGST, CGST and SGST of later items,
     * with nulls counted as zero. The invoice's item vector is then replaced in place. For
     * example, items (18, 100), (18, 50) and (5, 20) become (18, 150) and (5, 20), in HashMap
     * order. The same invoice objects are returned, so groupedInvoices sees the change.
     */
    private Vector mergeItemsByRate(Vector<com.as.common.messages.Invoice> invoices) {
        Vector invoiceVector = new Vector();
        for (int i = 0; i < invoices.size(); i++) {
            com.as.common.messages.Invoice invoice = invoices.elementAt(i);
            HashMap<BigDecimal, com.galratec.common.InvoiceItem> groupedItems = new HashMap<>();

            for (int j = 0; j < invoice.getItems().size(); j++) {
                com.galratec.common.InvoiceItem item = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(j);
                // BigDecimal keys compare by value and scale, so rates 18 and 18.00 fall into
                // separate groups.
                BigDecimal rate = item.getTaxRate();

                com.galratec.common.InvoiceItem existingItem = groupedItems.get(rate);
                if (existingItem == null) {
                    groupedItems.put(rate, item);
                } else {
                    existingItem.setTaxableValue(zeroIfNull(existingItem.getTaxableValue())
                            .add(zeroIfNull(item.getTaxableValue())));

                    existingItem.setIgst(zeroIfNull(existingItem.getIgst())
                            .add(zeroIfNull(item.getIgst())));

                    existingItem.setCgst(zeroIfNull(existingItem.getCgst())
                            .add(zeroIfNull(item.getCgst())));

                    existingItem.setSgst(zeroIfNull(existingItem.getSgst())
                            .add(zeroIfNull(item.getSgst())));
                    groupedItems.put(rate, existingItem);
                }
            }
            invoice.setItems(new Vector(groupedItems.values()));
            invoiceVector.add(invoice);
        }
        return invoiceVector;
    }

    /**
     * Flattens every group, including "nil" and "exp", into one vector; groupedInvoices must
     * already have been built by buildReturn.
     */
    private Vector collectAllInvoices() {
        Vector allInvoice = new Vector();
        for (Map.Entry<String, Vector> entry : groupedInvoices.entrySet()) {
            entry.getKey();
            allInvoice.addAll(entry.getValue());
        }
        return allInvoice;
    }

    /**
     * Aggregates items from all given invoices into HsnSummary rows, skipping items whose Ho_id is
     * not positive. The key is Ho_id, integer rate and unit, such as "7#18#NOS". The HSN code and
     * description come from the first item with that key. The output order follows HashMap
     * iteration.
     */
    private Vector buildHsnSummary(Vector invoices) {
        Vector _summaryItems = new Vector();
        HashMap<String, HsnSummary> summaryItems = new HashMap<>();
        invoices.forEach((invoice_) -> {
            com.as.common.messages.Invoice invoice = (com.as.common.messages.Invoice) invoice_;
            for (int i = 0; i < invoice.getItems().size(); i++) {
                com.galratec.common.InvoiceItem items = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(i);
                if (items.getHo_id() > 0l) {
                    // Service codes (starting with 99) are summarised without a unit
                    String hsn = items.getHsnCode().startsWith("99") ? "NA" : items.getUnit();
                    // intValue truncates the rate, so 12.5 and 12 share a key and both report rate
                    // "12".
                    String key = items.getHo_id() + "#" + zeroIfNull(items.getTaxRate()).intValue() + "#" + hsn;
                    HsnSummary taxItem = summaryItems.get(key);
                    if (taxItem == null) {
                        taxItem = new HsnSummary();
                        taxItem.setRate(zeroIfNull(items.getTaxRate()).intValue() + "");
                        taxItem.setQuantity(items.getHsnCode().startsWith("99") ? BigDecimal.ZERO : zeroIfNull(items.getQuantity()));
                        taxItem.setTaxableValue(zeroIfNull(taxItem.getTaxableValue())
                                .add(zeroIfNull(items.getTaxableValue())));
                        taxItem.setIgst((taxItem.getIgst() == null
                                ? BigDecimal.ZERO
                                : taxItem.getIgst()).add(zeroIfNull(items.getIgst())));
                        taxItem.setCgst((taxItem.getCgst() == null
                                ? BigDecimal.ZERO
                                : taxItem.getCgst()).add(zeroIfNull(items.getCgst())));
                        taxItem.setSgst((taxItem.getSgst() == null
                                ? BigDecimal.ZERO
                                : taxItem.getSgst()).add(zeroIfNull(items.getSgst())));
                        taxItem.setHsnCode(items.getHsnCode());
                        taxItem.setUnit(hsn);
                        taxItem.setDescription(items.getDescription());
                        // The total adds the taxable value and all three taxes; taxable 100 with
                        // IGST 18 gives 118.
                        taxItem.setTotalValue(zeroIfNull(taxItem.getTotalValue())
                                .add(zeroIfNull(items.getTaxableValue()))
                                .add(zeroIfNull(items.getIgst())
                                        .add(zeroIfNull(items.getSgst())))
                                .add(zeroIfNull(items.getCgst())));
                        summaryItems.put(key, taxItem);
                    } else {
                        taxItem.setTaxableValue(zeroIfNull(taxItem.getTaxableValue())
                                .add(zeroIfNull(items.getTaxableValue())));
                        // Quantities add only for codes not starting with "99" and only when the
                        // item's quantity is non-null.
                        taxItem.setQuantity(zeroIfNull(taxItem.getQuantity())
                                .add(
                                        items.getQuantity() == null || items.getHsnCode().startsWith("99") ? BigDecimal.ZERO : items.getQuantity()));
                        taxItem.setIgst(zeroIfNull(taxItem.getIgst())
                                .add(
                                        zeroIfNull(items.getIgst())));
                        taxItem.setCgst(zeroIfNull(taxItem.getCgst())
                                .add(
                                        zeroIfNull(items.getCgst())));
                        taxItem.setSgst(zeroIfNull(taxItem.getSgst())
                                .add(
                                        zeroIfNull(items.getSgst())));
                        taxItem.setTotalValue(zeroIfNull(taxItem.getTotalValue())
                                .add(zeroIfNull(items.getTaxableValue()))
                                .add(zeroIfNull(items.getIgst())
                                        .add(zeroIfNull(items.getSgst())))
                                .add(zeroIfNull(items.getCgst())));
                        summaryItems.put(key, taxItem);
                    }
                }
            }
        });
        summaryItems.entrySet().forEach((entry) -> {
            _summaryItems.add(entry.getValue());
        });
        return _summaryItems;
    }

    private static BigDecimal zeroIfNull(BigDecimal val) {
        if (val == null) {
            return BigDecimal.ZERO;
        }
        return val;
    }

    /**
     * Expects the vector of invoice groups produced by groupByInvoiceKey and flattens all of them
     * into one "inv" list. Each invoice gets a fixed etin "" and diff_percent 0.65, and items are
     * rendered as in the b2b section.
     */
    private static Map<String, Object> buildB2clSection(Vector invVector) {
        String pos = "";
        ArrayList invoiceListForB2cl = new ArrayList();

        //Iterate through invoice arraylist
        for (int i = 0; i < invVector.size(); i++) {

            //Iterate through individual invoices
            Vector _invoices = (Vector) invVector.elementAt(i);
            for (com.as.common.messages.Invoice invoice : (Vector<com.as.common.messages.Invoice>) _invoices) {
                Map inv = new HashMap();
                inv.put("inum", invoice.getInvoiceNumber());
                inv.put("idt", JsonMapper.getInstance().formatDate(invoice.getInvoiceDate()));
                inv.put("val", invoice.getInvoiceValue());
                // Overwritten for every invoice, so the section's single "pos" is the place of
                // supply of the last invoice processed, or "" when there are none.
                pos = invoice.getBillingDetails().getStateCode();
                inv.put("etin", "");
                inv.put("diff_percent", 0.65);

                //Process inoice items
                ArrayList invItemListForB2b = new ArrayList();
                for (int j = 0; j < invoice.getItems().size(); j++) {
                    com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(j);
                    //Populate invoice item data
                    Map invItem_ = new HashMap();
                    invItem_.put("num", j + 1);

                    //Populate invoice item detail
                    Map itmDet = new HashMap();
                    itmDet.put("rt", invItem.getTaxRate());
                    itmDet.put("txval", invItem.getTaxableValue());
                    if (invoice.isInterState()) {
                        itmDet.put("iamt", invItem.getIgst());

                    } else {
                        itmDet.put("camt", invItem.getCgst());
                        itmDet.put("samt", invItem.getSgst());
                    }
                    itmDet.put("csamt", 0);
                    invItem_.put("itm_det", itmDet);
                    invItemListForB2b.add(invItem_);
                }
                inv.put("itms", invItemListForB2b);
                invoiceListForB2cl.add(inv);
            }
        }
        Map ret = new HashMap();
        ret.put("pos", pos);
        ret.put("inv", invoiceListForB2cl);
        return ret;
    }

    /**
     * Sums items across all b2cs invoices by tax rate and supply type; for example, two
     * intra-state 18% items of 100 and 200 give one entry with key "18#INTRA" and txval 300. Place
     * of supply is not in the key, so items from different states merge under the first item's
     * place of supply. Accumulated items are changed in place.
     */
    private ArrayList buildB2csSection(Vector b2csInvoices) {
        ArrayList invItemListForB2cs = new ArrayList();

        HashMap<String, com.galratec.common.InvoiceItem> b2csMap = new HashMap();
        b2csInvoices.forEach(i -> {
            com.as.common.messages.Invoice invoice = (com.as.common.messages.Invoice) i;
            for (int invItmIndex = 0; invItmIndex < invoice.getItems().size(); invItmIndex++) {

                com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(invItmIndex);

                invItem.setPlaceOfSupply(invoice.getBillingDetails().getStateCode());
                String typ = invItem.getTaxRate() + "#" + (invoice.isInterState() ? "INTER" : "INTRA");

                //Concatinate iterm item data
                com.galratec.common.InvoiceItem mapItm = b2csMap.get(typ);
                if (mapItm == null) {
                    b2csMap.put(typ, invItem);

                } else {
                    mapItm.setTaxableValue(zeroIfNull(mapItm.getTaxableValue())
                            .add(zeroIfNull(invItem.getTaxableValue())));

                    mapItm.setIgst(zeroIfNull(mapItm.getIgst())
                            .add(zeroIfNull(invItem.getIgst())));

                    mapItm.setCgst(zeroIfNull(mapItm.getCgst())
                            .add(zeroIfNull(invItem.getCgst())));

                    mapItm.setSgst(zeroIfNull(mapItm.getSgst())
                            .add(zeroIfNull(invItem.getSgst())));

                    b2csMap.put(typ, mapItm);
                }
            }
        });

        for (Map.Entry<String, com.galratec.common.InvoiceItem> entry : b2csMap.entrySet()) {
            String key = entry.getKey();
            com.galratec.common.InvoiceItem invItem = entry.getValue();
            // The rate text before "#" holds no "#", so index 1 is always "INTER" or "INTRA".
            String sup_ty = key.split("#")[1];
            Map itm = new HashMap();
            itm.put("sply_ty", sup_ty);
            itm.put("rt", invItem.getTaxRate());
            itm.put("typ", "OE");
            itm.put("pos", invItem.getPlaceOfSupply());
            itm.put("txval", invItem.getTaxableValue());

            // "INTER".contains("INTRA") is false, so only inter-state entries report iamt.
            if ("INTER".contains(sup_ty)) {
                itm.put("iamt", invItem.getIgst());
            } else {
                itm.put("camt", invItem.getCgst());
                itm.put("samt", invItem.getSgst());
            }
            itm.put("csamt", 0);
            invItemListForB2cs.add(itm);
        }
        return invItemListForB2cs;
    }

    /**
     * Like the b2b section, but each party's invoices go under "nt" as notes with ntty "C". Values
     * pass through abs(), so a credit of -1180 is reported as 1180. The invoice value and the item
     * amounts must be non-null, since abs() is called on them directly.
     */
    private static ArrayList buildCdnrSection(HashMap<String, Vector> groupedInvs) {
        ArrayList cdnrInvs = new ArrayList();
        for (Map.Entry<String, Vector> entry : groupedInvs.entrySet()) {
            Map party = new HashMap();
            party.put("ctin", entry.getKey());
            Vector partyInvoices = entry.getValue();
            ArrayList invListForB2b = new ArrayList();
            for (com.as.common.messages.Invoice invoice : (Vector<com.as.common.messages.Invoice>) partyInvoices) {
                Map inv = new HashMap();
                inv.put("ntty", "C");
                inv.put("nt_num", invoice.getInvoiceNumber());
                inv.put("nt_dt", JsonMapper.getInstance().formatDate(invoice.getInvoiceDate()));
                inv.put("pos", invoice.getBillingDetails().getStateCode());
                inv.put("rchrg", "N");
                inv.put("inv_typ", "R");
                inv.put("val", invoice.getInvoiceValue().abs());

                ArrayList invItemListForB2b = new ArrayList();
                for (int j = 0; j < invoice.getItems().size(); j++) {
                    com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(j);
                    Map invItem_ = new HashMap();
                    invItem_.put("num", j + 1);
                    Map itmDet = new HashMap();
                    itmDet.put("rt", invItem.getTaxRate());
                    itmDet.put("txval", invItem.getTaxableValue().abs());
                    if (invoice.isInterState()) {
                        itmDet.put("iamt", invItem.getIgst().abs());
                    } else {
                        itmDet.put("camt", invItem.getCgst().abs());
                        itmDet.put("samt", invItem.getSgst().abs());
                    }
                    itmDet.put("csamt", 0);
                    invItem_.put("itm_det", itmDet);
                    invItemListForB2b.add(invItem_);
                }
                inv.put("itms", invItemListForB2b);
                invListForB2b.add(inv);
            }
            party.put("nt", invListForB2b);
            cdnrInvs.add(party);
        }
        return cdnrInvs;
    }

    /**
     * Emits a flat note list with typ "B2CL", ntty "C" and diff_percent 0.65. The number and date
     * come from getNoteNumber and the billing details' getNoteDate, and the date is not passed
     * through formatDate. Amounts are made absolute as in the cdnr section.
     */
    private static ArrayList buildCdnurSection(Vector cdnrInvoices) {
        ArrayList invListForCdnur = new ArrayList();
        cdnrInvoices.forEach((invoice_) -> {
            com.as.common.messages.Invoice invoice = (com.as.common.messages.Invoice) invoice_;
            Map inv = new HashMap();
            inv.put("typ", "B2CL");
            inv.put("ntty", "C");
            inv.put("nt_num", invoice.getNoteNumber());
            inv.put("nt_dt", invoice.getBillingDetails().getNoteDate());
            inv.put("pos", invoice.getBillingDetails().getStateCode());
            inv.put("val", invoice.getInvoiceValue().abs());
            inv.put("diff_percent", 0.65);

            //Process inoice items
            invoice.getPartyGstin();
            ArrayList invItemListForB2b = new ArrayList();
            for (int j = 0; j < invoice.getItems().size(); j++) {
                com.galratec.common.InvoiceItem invItem = (com.galratec.common.InvoiceItem) invoice.getItems().elementAt(j);
                //Populate invoice item data
                Map invItem_ = new HashMap();
                invItem_.put("num", j + 1);
                //Populate invoice item detail
                Map itmDet = new HashMap();
                itmDet.put("rt", invItem.getTaxRate());
                itmDet.put("txval", invItem.getTaxableValue().abs());
                if (invoice.isInterState()) {
                    itmDet.put("iamt", invItem.getIgst().abs());
                } else {
                    itmDet.put("camt", invItem.getCgst().abs());
                    itmDet.put("samt", invItem.getSgst().abs());
                }
                itmDet.put("csamt", 0);
                invItem_.put("itm_det", itmDet);
                invItemListForB2b.add(invItem_);
            }
            inv.put("itms", invItemListForB2b);
            invListForCdnur.add(inv);
        });
        return invListForCdnur;
    }

    /**
     * Numbers rows from 1 in vector order and always includes iamt, camt and samt, with csamt
     * fixed at 0.0. The rate string stored by buildHsnSummary is converted back to a double
     * through DecimalUtils.toDecimal. The result is {"data": [...]}.
     */
    private static HashMap<String, Object> buildHsnSection(Vector hsnSummaryList) {
        ArrayList hsnList = new ArrayList();
        for (int i = 0; i < hsnSummaryList.size(); i++) {
            HsnSummary hsnItem = (HsnSummary) hsnSummaryList.elementAt(i);
            Map inv = new HashMap();
            inv.put("num", i + 1);
            inv.put("hsn_sc", hsnItem.getHsnCode());
            inv.put("uqc", hsnItem.getUnit());
            inv.put("qty", hsnItem.getQuantity());
            inv.put("txval", hsnItem.getTaxableValue());
            inv.put("iamt", hsnItem.getIgst());
            inv.put("camt", hsnItem.getCgst());
            inv.put("samt", hsnItem.getSgst());
            inv.put("csamt", 0.0);
            inv.put("rt", DecimalUtils.toDecimal((Object) hsnItem.getRate()).doubleValue());
            hsnList.add(inv);
        }
        HashMap hsn = new HashMap();
        hsn.put("data", hsnList);
        return hsn;
    }
}
