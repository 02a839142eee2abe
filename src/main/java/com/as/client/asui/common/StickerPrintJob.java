/*
 * Turns sticker field maps into a JasperReports print with one text field per sticker and shows it
 * in a ReportViewer, either as a preview or sent straight to the printer. Callers set the items,
 * the copy count and the field options before printing. The print, printBarcode and
 * printWithFormat methods only choose the format name and whether to print directly; fill builds
 * the data.
 */
package com.as.client.asui.common;

import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * Prints stickers: each item (a map of sticker field to value: "item", "item_desc", "remarks",
 * "qty", "Mrp", "book", "type", "style", "UID") as many times as the copies asked, showing only
 * the fields whose option is true, in the sticker template under the format's name.
 */
public class StickerPrintJob {

    static final String TEMPLATE = "/com/as/client/asui/common/sticker.jrxml";

    /**
     * With these defaults, printing before any setter is called gives an empty report.
     */
    private Vector items = new Vector();
    private int copies = 1;
    private Map<String, Object> options = new HashMap<>();

    public void setItems(Vector items, int copies) {
        this.items = items;
        this.copies = copies;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public void print() {
        printWithFormat("A4_Sticker");
    }

    public void printBarcode(boolean printDirect) {
        show("70_100_Barcode", printDirect);
    }

    public void printWithFormat(Object format) {
        show(String.valueOf(format), false);
    }

    private void show(String format, boolean printDirect) {
        try {
            new ReportViewer(fill(format), printDirect).setVisible(true);
        } catch (JRException ex) {
            MessageDialogs.showError(null, "Sticker print failed: " + ex.getMessage());
        }
    }

    JasperPrint fill(String format) throws JRException {
        List<Map<String, ?>> stickers = new ArrayList<>();
        for (Object item : items) {
            StringBuilder text = new StringBuilder();
            ((Map<?, ?>) item).forEach((field, value) -> {
                // Only fields whose option is Boolean.TRUE and whose value is not null are joined,
                // one per line, in the item map's order; for example, options {qty=true} on item
                // {qty=2, Mrp=50} give the text "2".
                if (Boolean.TRUE.equals(options.get(field)) && value != null) {
                    text.append(text.length() > 0 ? "\n" : "").append(value);
                }
            });
            // Each copy repeats the same text, so 3 items at 2 copies make 6 stickers; a copy
            // count of 0 or less drops the item.
            for (int i = 0; i < copies; i++) {
                stickers.add(Map.of("text", text.toString()));
            }
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("format", format);
        return JasperFillManager.fillReport(new ReportLoader().load(TEMPLATE), parameters,
                new JRMapCollectionDataSource(stickers));
    }
}
