/*
 * Builds one combined Jasper report of barcode tags from a print request and opens it in a viewer.
 * printBarcodes walks each selected row group and folds the weights of type-2 items into the
 * heaviest type-1 item of that group. It then renders the remaining items into HTML tag text,
 * fills the barcode5 report once per group and appends every filled page to the first print.
 * buildRemarks supplies each tag's list of type-2 codes and weights. The request field is
 * overwritten on every call.
 */
package com.as.jewelprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BarcodeEncoder;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.PrintRequest;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * 
 * Object Name   : BarcodeTagPrinter
 * Description   : Generates barcode tags for transaction details.
 *
 */
public final class BarcodeTagPrinter {

    private AppContext appContext;
    private PrintRequest request;
    private DisplayFormatter helper;

    /**
     * Takes the shared context and its formatter once, so both stay fixed for this printer's
     * lifetime.
     */
    public BarcodeTagPrinter() {
        appContext = AppContext.getInstance();
        helper = appContext.getFormatter();
    }

    /**
     * Prints a barcode tag for each selected row of the request.
     * 
     * @param printRequest the request holding the selected rows
     */
    public final void printBarcodes(PrintRequest printRequest) {
        // Any exception from loading, filling or viewing lands in the single catch below, so a
        // failure in one group drops the whole run, including tags already filled.
        try {
            request = printRequest;
            // A null or empty selection stops before any report is loaded.
            if (request.getSelectedRows() == null || request.getSelectedRows().size() <= 0) {

                MessageDialogs.showMessage(appContext.getMainFrame(), "Error in Bar code");
                return;
            }
            // Stays null until the first group is filled; each later group adds its pages here so
            // one viewer shows every tag.
            JasperPrint jasperPrint=null;

            for(Vector selectedRows : (Vector<Vector>) request.getSelectedRows()) {
                // Removals below act on the vector copyOf returns, not on selectedRows, which
                // buildRemarks reads later.
                Vector vecTemp=  DisplayFormatter.copyOf(selectedRows);
                com.as.common.ItemDetail t =null;
                // Keeps as t the type-1 item whose weight compares greater (compare returns 1); on
                // ties the first one seen stays, so weights 5, 8, 8 keep the first 8.
                for(com.as.common.ItemDetail g : (Vector<com.as.common.ItemDetail>)vecTemp ) {
                    Long transType =	(Long) appContext.getItemTypes().get(g.getItemId());
                    if(transType!=null  && transType==1l)
                    {
                        if(t==null)
                        {
                            t=g;
                        }else {
                            if(DisplayFormatter.compare(g.getWeight()	, t.getWeight())==1	)
                            {
                                t=g;
                            }
                        }
                    }
                }
                if(t!=null)
                {
                    // Adds each type-2 row's weight to t and removes that row; i-- re-reads the
                    // shifted index so adjacent type-2 rows both merge. With no type-1 item this
                    // is skipped and type-2 rows print as lines of their own.
                    for(int i=0;i<vecTemp.size();i++) //add the other weights to the main row
                    {
                        com.as.common.ItemDetail g=(com.as.common.ItemDetail)vecTemp.elementAt(i);
                        if((Long) appContext.getItemTypes().get(g.getItemId()) !=null &&
                                ((Long) appContext.getItemTypes().get(g.getItemId())) ==2l)
                        {
                            t.setWeight(t.getWeight().add(g.getWeight()));
                            vecTemp.removeElementAt(i);
                            i--;
                        }
                    }
                }
                String tagDetail="<html><b>";
                // TreeMap orders tag lines by item name; two items with the same name keep only
                // the later weight, while the gross weight still counts both.
                Map<String, Object> detailsList = new TreeMap<>();
                BigDecimal grossWeight = BigDecimal.ZERO;
                com.as.common.ItemDetail detail = null;
                if (vecTemp.size() > 0) {
                    for (int j = 0; j < vecTemp.size(); j++) {
                        detail = (com.as.common.ItemDetail) vecTemp.elementAt(j);
                        // Items whose type id is 21 are left out of both the tag lines and the
                        // gross weight.
                        if(appContext.getItem(detail.getItemId()).getTypeId()!=21) {
                            detailsList.put(appContext.getItem(detail.getItemId()).getName(), helper.convertWeight(appContext.getLinkedItemId(detail.getItemId()),
                                    detail.getWeight()));
                            grossWeight = grossWeight.add(helper.convertWeight(detail.getItemId(), detail.getWeight()));
                        }
                    }

                    tagDetail += detailsList.entrySet().stream().map(entry->{return entry.getKey()+" : "+entry.getValue()+" <br> ";}).collect(Collectors.joining());

                    if (request.isShowGrossWeight()) {
                        tagDetail += ("Gross Wt : " + grossWeight);
                    }

                    // detail is now the last row of vecTemp, so MRP, item code, remarks and
                    // barcode all come from that one row.
                    if(DisplayFormatter.compare(detail.getMrp() , null)==1 ) {
                        tagDetail+=("<br> MRP : "+AdcNumberFormatter.getDefault().setAmount(detail.getMrp()));
                    }
                    tagDetail+="</b></html>";
                    ReportLoader rptSetting = new ReportLoader();
                    JasperReport jasperReport = rptSetting.load("/com/as/report/objects/barcode5.rep");
                    Map param = new HashMap();
                    param.put("item", helper.getItemCode((detail.getMainItemId()), 0l, 0l));

                    // Non-empty row remarks come first on their own line, followed by the type-2
                    // list built from the unmerged selectedRows.
                    param.put("remarks",((detail.getRemarks()!=null && !detail.getRemarks().isEmpty()) ? detail.getRemarks() +"\n" : "")+ buildRemarks(selectedRows) );
                    param.put("barcode", "P $ " + BarcodeEncoder.getInstance().encode( detail.getBarcode()));
                    param.put("tagDetail", tagDetail);
                    JasperPrint jasperPrintDraft = JasperFillManager.fillReport(jasperReport, param);
                    // The first filled print becomes the base; later drafts only contribute their
                    // pages.
                    if(jasperPrint ==null ) {
                        jasperPrint= jasperPrintDraft;
                    } else {
                        List<JRPrintPage> pages=jasperPrintDraft.getPages();

                        for(JRPrintPage page: pages) {
                            jasperPrint.addPage(page);
                        }

                    }
                }else {
                    MessageDialogs.showMessage(appContext.getMainFrame(), "no data to print in detail");
                }

            }
            ReportViewer jr = new ReportViewer(appContext.getReportParent("R"),
                    appContext.getReportConfig("R"), jasperPrint);
            jr.setTitle("BARCODE : " + "www.ledgerhouse.example");
            jr.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageDialogs.showMessage(appContext.getMainFrame(), "Unable to print barcode tags");
        }
    }


    /**
     * Appends "code: weight" for every type-2 row with no separator between entries, so two rows
     * give text such as C1: 2.5C2: 1.0.
     */
    private String buildRemarks(Vector threadSelectedRowsInBill) {
        StringBuffer tagValue=new StringBuffer() ;
        for(com.as.common.ItemDetail tempRow:	(Vector<com.as.common.ItemDetail>)threadSelectedRowsInBill) {
            Long transType =	(Long) appContext.getItemTypes().get(tempRow.getItemId());
            if( transType!=null  && transType==2l )
            {
                tagValue.append(helper.getItemCode(tempRow.getItemId(),0l,0l));//item code

                tagValue.append(new StringBuilder(": ").append(tempRow.getWeight()));

            }
        }
        return tagValue.toString();
    }

}
