package com.as.client.asui.common;

import com.as.common.messages.AttachCompanyRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The coordinator's fixed choice lists and their codes: billing periods (months), user statuses,
 * payment gateway types, GST return types and packages. A code is its name's position in the
 * list, from 1.
 */
public final class LookupUtil {

    private static final List<String> PERIODS = Arrays.asList("Monthly", "Quarterly", "Half Yearly", "Yearly");
    private static final int[] MONTHS = {1, 3, 6, 12};
    private static final List<String> STATUSES = Arrays.asList("Active", "Inactive", "Completed", "Dropped");
    private static final List<String> GATEWAYS = Arrays.asList("Razorpay", "Paytm", "UPI", "PhonePe");
    private static final List<String> RETURNS = Arrays.asList("GSTR-1", "GSTR-3B", "GSTR-4", "GSTR-9");
    private static final List<String> PACKAGES = Arrays.asList("Basic", "Standard", "Premium");

    private static LookupUtil instance;
    private final ArrayList<AttachCompanyRequest> returnPeriods = new ArrayList<>();

    public static LookupUtil getInstance() {
        if (instance == null) {
            instance = new LookupUtil();
        }
        return instance;
    }

    public static List<String> getPeriods() {
        return PERIODS;
    }

    /** The months of a period name, 0 for an unknown one. */
    public int toPeriod(String name) {
        int i = PERIODS.indexOf(name);
        return i < 0 ? 0 : MONTHS[i];
    }

    public Vector<String> getStatuses() {
        return new Vector<>(STATUSES);
    }

    public String toStatus(String name) {
        return String.valueOf(STATUSES.indexOf(name) + 1);
    }

    public List<String> getGatewayTypes() {
        return GATEWAYS;
    }

    public int getGatewayTypeCode(String name) {
        return GATEWAYS.indexOf(name) + 1;
    }

    public String getGatewayTypeName(int code) {
        return name(GATEWAYS, code);
    }

    public static String getReturnTypeName(int code) {
        return name(RETURNS, code);
    }

    public static String getPackageName(int code) {
        return name(PACKAGES, code);
    }

    /**
     * The return periods of the tax calendar (return type, period and its from/to dates) known on
     * the client; an entry with none keeps the dates the server gave it.
     */
    public ArrayList<AttachCompanyRequest> getAttachCompanyRequests() {
        return returnPeriods;
    }

    private static String name(List<String> names, int code) {
        return code > 0 && code <= names.size() ? names.get(code - 1) : "";
    }
}
