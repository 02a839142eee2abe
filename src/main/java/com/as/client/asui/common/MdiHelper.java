package com.as.client.asui.common;

/**
 * Helper of the asset report windows; the report controller makes one and needs nothing of it.
 */
public final class MdiHelper {
}
