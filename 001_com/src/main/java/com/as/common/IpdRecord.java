package com.as.common;

import java.io.Serializable;

/** An IPD record, as ClientCache lists them. */
public class IpdRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
