package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Hashtable;

/** A grade (rate list): the items it sells, by item id, with their rates. */
public class SearchCriteria extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Hashtable<Long, BigDecimal> rates = new Hashtable<>();

    public final Hashtable<Long, BigDecimal> getRates() { return rates; }
}
