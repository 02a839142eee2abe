package com.as.common;

/** A type of an item: an entry of the item attribute list, by its id and name. */
public class ItemType extends AttributeRow {
    private static final long serialVersionUID = 1L;
}
