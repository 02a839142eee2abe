package com.app.common.utils;

/**
 * Callback with no argument or result. The implementation decides what to write.
 */
public interface ObjectWriter {
	public void writeObject();
}
