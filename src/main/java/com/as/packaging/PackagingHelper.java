/*
 * Helper built by the packaging module; its constructor stores nothing.
 */
package com.as.packaging;

public final class PackagingHelper {


    public PackagingHelper(final PackagingModule model) {

    }

}
