package com.as.common;

import java.io.Serializable;

/** A meal plan of a booking; a choice shows its number (the dialogs select it by id). */
public class MealPlan  implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public String toString() { return String.valueOf(id); }
}
