/*
 * Fills a kitchen order print for one line at Table 1 and checks its first page for the item name
 * and the table heading. The text elements are joined with '|', so the assertion requires an
 * element that ends in the item name.
 */
package com.as.restprint;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.OrderLine;
import com.as.common.messages.PrintRequest;
import com.pos.restaurant.KotTest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.jupiter.api.Test;

class RestPrinterTest {

    @Test
    void kotPrintListsTheItemsUnderTheTable() throws Exception {
        // The shared login supplies the item master that names item 1.
        KotTest.login();
        OrderLine line = new OrderLine();
        line.setItemId(1L);
        line.setQty(BigDecimal.ONE);
        line.setTableName("Table 1");
        PrintRequest request = new PrintRequest();
        request.setDate(new Date());
        request.setItems(new Vector<>(java.util.List.of(line)));
        StringBuilder text = new StringBuilder();
        // Reads the filled JasperPrint directly, without opening a viewer.
        for (JRPrintElement e : new RestPrinter(request).fill().getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        assertTrue(text.toString().contains("Paneer Tikka|"), text.toString());
        assertTrue(text.toString().contains("Table: Table 1"), text.toString());
    }
}
