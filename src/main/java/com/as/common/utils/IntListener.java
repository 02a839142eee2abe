/*
 * Single-method callback that receives one int, so a lambda can implement it.
 */
package com.as.common.utils;

public interface IntListener {
	public void onValue(int value);
}
