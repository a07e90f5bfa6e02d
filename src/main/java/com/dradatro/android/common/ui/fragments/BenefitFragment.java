/*
 * Fragment that shows the second value of an IntPair as its description. newInstance stores the
 * pair in the argument bundle under "benefit", onCreate reads it back, and onCreateView, which
 * runs after onCreate, binds it to the description view.
 */
package com.dradatro.android.common.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.values.IntPair;

public class BenefitFragment extends SherlockFragment {

    private IntPair benefit;

    private TextView descriptionView;

    public static BenefitFragment newInstance(IntPair benefit)
    {
        BenefitFragment f = new BenefitFragment();

        Bundle b = new Bundle();
        // Arguments are kept across fragment re-creation, so the pair survives a configuration
        // change.
        b.putSerializable("benefit", benefit);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(CommonLayouts.fragment_benefit, container, false);
        descriptionView = (TextView) v.findViewById(CommonIds.benefit_description);
        // A null benefit leaves the layout's own text in place.
        if (benefit != null)
        {
            descriptionView.setText(benefit.second);
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Throws NullPointerException if the fragment was made without newInstance, because
        // getArguments is then null.
        benefit = (IntPair) getArguments().getSerializable("benefit");
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
