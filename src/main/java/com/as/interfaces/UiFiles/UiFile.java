package com.as.interfaces.UiFiles;

/**
 * A screen a module handler gives out.
 */
public interface UiFile {
}
