package com.dradatro.android.common;

import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.List;

/**
 * The what's new pager's pages: one per view model, then an extra page of the given fragment class
 * when it is not null.
 */
public class WhatsNewConfiguration
{
	/**
	 * Held as given, not copied: later changes to the list show in the configuration.
	 */
	private final List<WhatsNewViewModel> viewModels;
	/**
	 * Null means the pager gets no extra last page.
	 */
	private final String lastPageClassName;

	public WhatsNewConfiguration(List<WhatsNewViewModel> viewModels, String lastPageClassName)
	{
		this.viewModels = viewModels;
		this.lastPageClassName = lastPageClassName;
	}

	public List<WhatsNewViewModel> getViewModels()
	{
		return viewModels;
	}

	public String getLastPageClassName()
	{
		return lastPageClassName;
	}
}
