package com.dradatro.android.common.contentProvider;

import android.content.ContentProvider;

import java.util.List;

/**
 * Abstract base for content providers.
 */
public abstract class BaseContentProvider extends ContentProvider {

	private static List<DatabaseProvider> providers = null;

}
