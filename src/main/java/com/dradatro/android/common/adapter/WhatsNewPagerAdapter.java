/*
 * Pages through the configured What's New view models, optionally followed by one extra page whose
 * fragment class is named in the configuration. Both values are read once in the constructor, so
 * later configuration changes need a new adapter.
 */
package com.dradatro.android.common.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.avatar.WhatsNewPageFragment;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.List;

public class WhatsNewPagerAdapter extends FragmentPagerAdapter{

    private Context context;
    private List<WhatsNewViewModel> viewModels;

    private String lastPageClassName;

    public WhatsNewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        viewModels = ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewConfiguration().getViewModels();
        lastPageClassName = ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewConfiguration().getLastPageClassName();
    }

    @Override
    public Fragment getItem(int position) {
        // Example: three view models and a class name give four pages; positions 0 to 2 get
        // WhatsNewPageFragment and position 3 gets the named class.
        if(lastPageClassName == null){
            return WhatsNewPageFragment.newInstance(position, viewModels.get(position));
        }
        else if(position == getCount()-1){
            // Fragment.instantiate creates the class by reflection, so it needs a public
            // no-argument constructor.
            return Fragment.instantiate(context, lastPageClassName);
        }
        else{
            return WhatsNewPageFragment.newInstance(position, viewModels.get(position));
        }
    }

    @Override
    public int getCount(){
        if(lastPageClassName == null){
            return viewModels.size();
        }
        else{
            return viewModels.size() + 1;  //+ 1, cause of the last page
        }
    }


}
