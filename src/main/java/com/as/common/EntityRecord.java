/*
 * Serializable type with no fields of its own, version fixed at 1.
 */
package com.as.common;

import java.io.Serializable;

public class EntityRecord  implements Serializable {
    private static final long serialVersionUID = 1L;
}
