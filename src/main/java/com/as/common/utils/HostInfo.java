package com.as.common.utils;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Facts about the machine the client runs on.
 */
public final class HostInfo {

    private HostInfo() {
    }

    public static String getLocalAddress() throws IOException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
