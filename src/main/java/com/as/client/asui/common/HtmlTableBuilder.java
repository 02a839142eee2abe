package com.as.client.asui.common;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Builds an HTML text (for a message box) of a heading and a table: a row per record, a cell per
 * column function, chosen rows on a background colour.
 */
public final class HtmlTableBuilder<T> {

    private String header = "";
    private String[] columns = {};
    private Collection<T> rows = List.of();
    private Predicate<T> highlighted = row -> false;
    private String color;
    private Function<T, ?>[] cells;

    public static HtmlTableBuilder<Object> create() {
        return new HtmlTableBuilder<>();
    }

    /** The heading; its lines break where the text does. */
    public HtmlTableBuilder<T> setHeader(String header) {
        this.header = header;
        return this;
    }

    public HtmlTableBuilder<T> setColumns(String... columns) {
        this.columns = columns;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> HtmlTableBuilder<R> setRows(Collection<R> rows) {
        HtmlTableBuilder<R> builder = (HtmlTableBuilder<R>) this;
        builder.rows = rows;
        return builder;
    }

    /** Rows that pass the test get the background colour (hex, "FF9966"). */
    public HtmlTableBuilder<T> highlightRows(Predicate<T> test, String color) {
        this.highlighted = test;
        this.color = color;
        return this;
    }

    @SafeVarargs
    public final HtmlTableBuilder<T> setCellValues(Function<T, ?>... cells) {
        this.cells = cells;
        return this;
    }

    public String build() {
        StringBuilder html = new StringBuilder("<html>").append(header.replace("\n", "<br>"))
                .append("<table border='1' cellspacing='0' cellpadding='3'><tr>");
        for (String column : columns) {
            html.append("<th>").append(column).append("</th>");
        }
        html.append("</tr>");
        for (T row : rows) {
            html.append(highlighted.test(row) ? "<tr bgcolor='#" + color + "'>" : "<tr>");
            for (Function<T, ?> cell : cells) {
                Object value = cell.apply(row);
                html.append("<td>").append(value == null ? "" : value).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table></html>").toString();
    }
}
