package com.as.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The JSON property name of a field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonKey {
    String key();
}
