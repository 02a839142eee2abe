package com.as.client.asui.common;

/**
 * The selector under the name the pharmacy calls it by; every member is ComboSelector's.
 */
public class SuggestionBox extends ComboSelector {

    private static final long serialVersionUID = 1L;
}
