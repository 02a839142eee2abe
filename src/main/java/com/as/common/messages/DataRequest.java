package com.as.common.messages;

import java.util.Date;

/** A request carrying data records (check-list data, rate ids) to a module. */
public class DataRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long billId;
    private Date fy_from_date;

    public final void setBillId(long billId) { this.billId = billId; }
    public final void setFy_from_date(Date fy_from_date) { this.fy_from_date = fy_from_date; }
}
