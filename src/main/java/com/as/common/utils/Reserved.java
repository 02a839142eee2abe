/*
 * Declares an empty final class with no members or behavior.
 */
package com.as.common.utils;

public final class Reserved {}
