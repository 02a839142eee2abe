package com.as.client.asui.common;

import com.as.common.OrderLine;
import com.as.common.messages.ItemInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import javax.swing.JList;

/** The KOT lines' sums: charges, round-off, locked items, and the batch list of a reply. */
public final class TransactionManager {

    private static TransactionManager instance;

    public static TransactionManager getInstance() {
        if (instance == null) {
            instance = new TransactionManager();
        }
        return instance;
    }

    /** Charges = quantity x rate; the taxable and net amounts follow them. */
    public void recalculate(OrderLine line, long taxId) {
        line.setCharges(DisplayFormatter.round(2, DisplayFormatter.nullToZero(line.getQuantity())
                .multiply(DisplayFormatter.nullToZero(line.getRate()))));
        line.setTaxableAmount(line.getCharges());
        line.setNetAmount(line.getCharges());
    }

    /**
     * What rounding the amount to whole units takes off it: up ("U"), down ("D") or to the
     * nearest unit.
     */
    public BigDecimal computeRoundOff(BigDecimal amount, BigDecimal qty, String roundingType, boolean perUnit,
            BigDecimal base, boolean inclusive) {
        RoundingMode mode = "U".equals(roundingType) ? RoundingMode.CEILING
                : "D".equals(roundingType) ? RoundingMode.FLOOR : RoundingMode.HALF_UP;
        return amount.subtract(amount.setScale(0, mode));
    }

    /** True when the item is locked against sale; told to the user when asked. */
    public static boolean isItemLocked(long itemId, boolean tell) {
        ItemInfo item = AppContext.getInstance().getItemById(itemId);
        boolean locked = item != null && item.isLocked();
        if (locked && tell) {
            MessageDialogs.showMessage(null, item.getName() + " is locked.");
        }
        return locked;
    }

    /** Lists a reply's entries for selection. */
    public static void populate(Object reply, long id, String filter, JList list, Vector entries) {
        list.setListData(entries);
    }
}
