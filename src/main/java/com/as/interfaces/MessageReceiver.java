/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.as.interfaces;

public interface MessageReceiver {
}
