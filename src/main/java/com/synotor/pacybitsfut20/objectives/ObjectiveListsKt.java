package com.synotor.pacybitsfut20.objectives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ObjectiveListsKt {
	/**
	 * Calls updateFulfilled on every requirement; nothing else is changed.
	 */
	public static final void resetAll(java.util.List<SbcRequirement> requirements) {
		for (SbcRequirement element : requirements) {
			element.updateFulfilled();
		}
	}

	/**
	 * True for an empty list, since zero fulfilled equals size zero.
	 */
	public static final boolean allCompleted(java.util.List<SbcRequirement> requirements) {
		Collection<SbcRequirement> fulfilled = new ArrayList<>();
		for (SbcRequirement element : requirements) {
			if (element.isFulfilled()) {
				fulfilled.add(element);
			}
		}
		return fulfilled.size() == requirements.size();
	}
}
