/*
 * Single-method interface with no arguments and no result, so any lambda of that shape can
 * implement it.
 */
package com.as.common.utils;

public interface ObjectWriter {
	public void writeObject();
}
