package com.jalrelin.models;

import com.as.interfaces.LookupAware;

import org.openide.util.Lookup;

/**
 * Empty data model - useful when there is no actual data to represent by the model.
 * <p>
 * This implementation doesn't have size, can never be empty.
 *
 */
public class EmptyModel implements Sized, LookupAware{

    /**
     * Always reports non-empty even though count is zero, so callers checking isEmpty never skip
     * this model.
     */
    @Override
	public final boolean isEmpty() {
      return false;
    }

    @Override
	public final int count() {
      return 0;
    }

	public final void setLookup(Lookup lookup) {
		
	}

}
