package com.app.common.utils;

/**
 * Callback that receives a single int value.
 */
public interface IntListener {
	public void onValue(int value);
}
