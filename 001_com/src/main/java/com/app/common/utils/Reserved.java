package com.app.common.utils;

/**
 * Declares no members. Being final, it cannot be subclassed.
 */
public final class Reserved {}
