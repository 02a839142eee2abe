package com.as.dismantle.vo;

import java.io.Serializable;

/**
 * A record as a typed value object, the typed twin of the untyped AMF records a RecordService
 * returns.
 */
public class RecordValue implements Serializable {

    private static final long serialVersionUID = 1L;
}
