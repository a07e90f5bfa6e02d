/*
 * Page callbacks for scroll offset and selection, implemented by the login and welcome fragments.
 */
package com.dradatro.android.common.ui.fragments;

public interface PageListener {
    public void onPageScrolled(int position, float positionOffset);
    public void onPageSelected();
}
