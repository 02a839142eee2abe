package com.as.client.asui.common;

import java.util.UUID;

/**
 * Makes new API tokens: 32 random hexadecimal characters.
 */
public final class TokenGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
