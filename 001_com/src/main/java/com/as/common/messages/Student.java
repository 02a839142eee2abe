package com.as.common.messages;

import java.io.Serializable;

/** A student of the institute, as ClientCache lists them. */
public class Student implements Serializable {
    private static final long serialVersionUID = 1L;
}
