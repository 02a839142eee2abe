package com.as.interfaces;

import java.util.Vector;

/**
 * Takes the rows a body part dialog collected (BodyPartEffect), with their kind ("BodyPart").
 */
public interface BodyPartCallback {

    void onSubmit(Vector rows, String kind);
}
