/*
 * A single yes/no check that implementers compute on demand.
 */
package com.dradatro.android.common.ui.fragments;

public interface ConditionCheck {
    public boolean isSatisfied();
}
