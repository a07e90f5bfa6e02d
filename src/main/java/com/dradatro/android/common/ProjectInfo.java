package com.dradatro.android.common;

import java.util.List;

/**
 * What an app tells the shared screens about itself: its main activity, what's new pages,
 * registration additions and drawer sections.
 */
public abstract class ProjectInfo
{
	public abstract String getMainActivityClassName();

	public abstract List<?> getWhatsNewItems();

	public abstract boolean isRegistrationAdditionsEnabled();

	public abstract List<?> getRegistrationAdditions();

	/**
	 * BaseLoginActivity shows IntTriple items as welcome pages and IntPair items as benefits. Any
	 * other item type fails there with a cast error.
	 */
	public abstract List<?> getDrawerSections();
}
