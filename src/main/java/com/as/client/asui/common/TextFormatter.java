package com.as.client.asui.common;

import java.util.Map;

/** Text shapes of values for labels. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The entries as an HTML table of name and value rows, names in bold and a border when asked. */
    public static String toHtml(Map<?, ?> entries, boolean boldNames, boolean border) {
        StringBuilder html = new StringBuilder("<html><table border=" + (border ? 1 : 0) + ">");
        entries.forEach((name, value) -> html.append("<tr><td>").append(boldNames ? "<b>" + name + "</b>" : name)
                .append("</td><td>").append(value).append("</td></tr>"));
        return html.append("</table></html>").toString();
    }
}
