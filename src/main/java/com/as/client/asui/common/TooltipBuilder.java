/*
 * Builds an HTML tooltip with one line per map entry: the name in bold with a colon, then the
 * value, in the map's iteration order.
 */
package com.as.client.asui.common;

import java.util.Map;

/**
 * A tool tip listing name: value lines.
 */
public final class TooltipBuilder {

    public static String build(Map<String, String> lines) {
        StringBuilder text = new StringBuilder("<html>");
        // Every line ends in a line break, the last one included.
        lines.forEach((name, value) -> text.append("<b>").append(name).append(":</b> ").append(value).append("<br>"));
        return text.append("</html>").toString();
    }
}
