/*
 * Supplies the base content provider with its two database providers, behaviour data and
 * gamification data, each created with the provider's context.
 */
package com.dradatro.android.common.contentProvider;

import android.content.Context;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared library's provider, authority &lt;package&gt;.contentProvider.SQLite: behaviour counts
 * and gamification.
 */
public class SQLiteContentProvider extends BaseContentProvider {

	@Override
	protected List<DatabaseProvider> createProviders(Context context) {
		List<DatabaseProvider> result = new ArrayList<DatabaseProvider>();
		result.add(new BehaviourFacade(context));
		result.add(new GamificationFacade(context));
		return result;
	}
}
