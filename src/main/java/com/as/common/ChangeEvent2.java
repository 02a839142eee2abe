package com.as.common;

/** A source a dialog can be set to: every message, and so a patient, a request or an asset. */
public interface ChangeEvent2 {
}
