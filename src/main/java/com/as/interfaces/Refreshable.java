package com.as.interfaces;

/**
 * A report model that colours its cells, as the report table's setRefreshable takes it.
 */
public interface Refreshable extends CellColorProvider {
}
