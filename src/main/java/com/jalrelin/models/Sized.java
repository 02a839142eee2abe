package com.jalrelin.models;

/**
 * A model that can tell how many entries it holds.
 */
public interface Sized {

    boolean isEmpty();

    int count();
}
