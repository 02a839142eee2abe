/*
 * Declares three notifications for a task: completion, a text message, and cancellation.
 */
package com.as.interfaces;

public interface Callback {
  void onComplete();
 void onMessage(String message);
 void onCancel();
}
