package com.as.common.messages;

import java.io.Serializable;

/** The place of a work order. */
public class GeoLocation implements Serializable {
    private static final long serialVersionUID = 1L;
}
