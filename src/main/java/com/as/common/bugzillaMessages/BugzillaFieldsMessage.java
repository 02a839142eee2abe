/*
 * Holds a list of field entries for JSON binding; Jackson skips unknown properties, and getFields
 * returns null until setFields stores a list.
 */
package com.as.common.bugzillaMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BugzillaFieldsMessage  {
	
	@com.as.lib.JsonKey(key = "fields")
	private ArrayList<BugzillaField> fields;

	public void setFields(ArrayList<BugzillaField> fields) {
		this.fields = fields;
	}

	public ArrayList<BugzillaField> getFields() {
		return fields;
	}
	
	
}
