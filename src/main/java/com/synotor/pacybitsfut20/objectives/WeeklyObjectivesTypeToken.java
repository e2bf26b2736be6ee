/*
 * Gives Gson the full List<WeeklyObjective> type for reading stored objectives.
 */
package com.synotor.pacybitsfut20.objectives;

import java.util.List;

public final class WeeklyObjectivesTypeToken extends com.google.gson.reflect.TypeToken<List<WeeklyObjective>> {
	public WeeklyObjectivesTypeToken() {
		super();
	}
}
