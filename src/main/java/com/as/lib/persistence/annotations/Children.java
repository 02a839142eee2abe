package com.as.lib.persistence.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Persistence mark read at run time by the server side; the client only carries it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Children {
}
