package com.as.interfaces.UiFiles;

/** A KOT form, the model of its own line table. */
public interface KotListener extends TableDataProvider {
}
