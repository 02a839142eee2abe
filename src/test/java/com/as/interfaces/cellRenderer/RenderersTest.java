/*
 * Checks the text, icon and tooltip that table and tree cell renderers produce for sample values.
 * One shared JTable and the text helper ask each table renderer for row 0, column 0, unselected
 * and unfocused, then read the label it returns.
 */
package com.as.interfaces.cellRenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.as.interfaces.CellColorProvider;
import java.awt.Color;
import java.math.BigDecimal;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import org.junit.jupiter.api.Test;

class RenderersTest {

    private final JTable table = new JTable();

    /**
     * The cast to JLabel means this helper suits only renderers whose component is a JLabel.
     */
    private String text(javax.swing.table.TableCellRenderer r, Object value) {
        return ((JLabel) r.getTableCellRendererComponent(table, value, false, false, 0, 0)).getText();
    }

    @Test
    void amountsAreFormattedAndZeroShowsTheZeroText() {
        AmountCellRenderer amounts = new AmountCellRenderer();
        // 1234.5 is rounded to a whole number with grouping, giving "1,235". A Double zero shows
        // "0", and the non-number "x" passes through unchanged.
        assertEquals("1,235", text(amounts, new BigDecimal("1234.5")));
        assertEquals("0", text(amounts, 0.0));
        assertEquals("x", text(amounts, "x"));
        ColoredAmountRenderer colored = new ColoredAmountRenderer(new CellColorProvider() {
            public Color getCellColor(int row, int column) {
                return Color.BLACK;
            }

            public Vector getToolTipForColor() {
                return null;
            }
        });
        // The colour provider always answers black and offers no tooltips. A negative -10 must
        // show as "10 Cr".
        assertEquals("10 Cr", text(colored, new BigDecimal("-10")));
        assertNotNull(((JLabel) new IconCellRenderer(4).getTableCellRendererComponent(table, "C", false, false, 0, 0)).getIcon());
    }

    @Test
    void timesShowAsClockOrDurationAsAsked() {
        // Under the clock pattern the long 930 reads "9:30". With the duration flag set, 125 gives
        // "2:5", with no zero padding.
        assertEquals("9:30", text(new TimeCellRenderer("HH:mm", false), 930L));
        assertEquals("2:5", text(new TimeCellRenderer("HH:mm", true), 125L));
    }

    @Test
    void treeNodeKeepsItsKindAndShowsItsTooltip() {
        // The third constructor argument is what getKind returns. The fourth argument becomes the
        // tooltip once the renderer has been asked to draw the node.
        TreeItemNode node = new TreeItemNode("Sales", 3, 7, "All sales");
        assertEquals(7, node.getKind());
        TreeTooltipRenderer renderer = new TreeTooltipRenderer();
        renderer.getTreeCellRendererComponent(new JTree(), node, false, false, true, 0, false);
        assertEquals("All sales", renderer.getToolTipText());
    }
}
