/*
 * One page of a "what's new" pager. newInstance stores the page position and a parcelable view
 * model in the argument bundle, onCreate reads them back, and onCreateView inflates the page
 * layout and binds it to that model. The pro badge is made visible only for a pro feature when the
 * app is not the pro version.
 */
package com.dradatro.android.common.avatar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import gueei.binding.Binder;

public class WhatsNewPageFragment extends Fragment {
    private WhatsNewViewModel model;
    private int position;
    private ImageView proBadge;

    /**
     * Data goes through the arguments bundle, not constructor parameters, so the framework can
     * rebuild the fragment with the same data through the no-argument constructor.
     */
    public static WhatsNewPageFragment newInstance(int position, WhatsNewViewModel model) {
        Bundle b = new Bundle();
        b.putInt("nr", position);
        b.putParcelable("model", model);
        WhatsNewPageFragment f = new WhatsNewPageFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys "nr" and "model" must match those written in newInstance.
        this.position = getArguments().getInt("nr");
        this.model = (WhatsNewViewModel) getArguments().getParcelable("model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = Binder.inflateView(getActivity(), CommonLayouts.whats_new_page, container, false);
        // bindView returns the view to use, so its result replaces the inflated one.
        view = Binder.bindView(getActivity(), view, this.model);
        this.proBadge = (ImageView) view.findViewById(CommonIds.whats_new_pro_badge);
        // This branch only ever makes the badge visible; in every other case the layout's own
        // visibility stands.
        if (this.model.isProFeature.get().booleanValue() && !ApplicationStatus.getInstance().getProjectConfiguration().isProVersion()) {
            this.proBadge.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
