/*
 * Checks that a new EmptyModel counts zero yet reports isEmpty as false.
 */
package com.jalrelin.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class EmptyModelTest {

    @Test
    void countsNothingYetIsNeverEmpty() {
        EmptyModel model = new EmptyModel();
        assertEquals(0, model.count());
        assertFalse(model.isEmpty());
    }
}
