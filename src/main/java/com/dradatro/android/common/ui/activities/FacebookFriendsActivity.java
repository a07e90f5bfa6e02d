/*
 * Creates the friends view model, binds its contacts list to a one-line list, and starts a friends
 * request at once. The package-private methods showError, hideProgress, populateFriends and
 * notifyDataChanged switch the screen between the progress view, the error view and the filled
 * list. Tapping a row opens the requests dialog with the invite message, addressed to that
 * friend's id. Every activity result is forwarded to FacebookHelper.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.facebook.FacebookContact;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.ArrayList;

/**
 * Lists the user's Facebook friends by name; tapping one sends that friend an app invite through
 * the Facebook requests dialog.
 */
public class FacebookFriendsActivity extends DradatroBaseFragmentActivity implements AdapterView.OnItemClickListener {
    ArrayList<FacebookContact> friendContacts;
    private ArrayAdapter<FriendViewModel> adapter;
    private View progress;
    private View error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonLayouts.activity_facebook_friends);
        // The view model must exist before the adapter is built, because the adapter is handed
        // that model's contacts list directly.
        ViewModel.getInstance().createFacebookFriendsViewModel(this);
        this.progress = findViewById(CommonIds.facebook_friends_progress);
        this.error = findViewById(CommonIds.facebook_friends_error);
        // The adapter wraps the view model's own list, so later changes to that list show up once
        // notifyDataSetChanged is called; each row shows the item's toString.
        this.adapter = new ArrayAdapter<FriendViewModel>(this, android.R.layout.simple_list_item_1, ViewModel.getInstance().getFacebookFriendsViewModel().contacts);
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(this);
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then FacebookHelper gets every request code
        // unfiltered.
        FacebookHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle params = new Bundle();
        params.putString("message", getString(Strings.facebook_invite_message));
        // The recipient goes in as the friend's id in text form; for example, id 12345 becomes
        // "12345".
        params.putString("to", String.valueOf(this.adapter.getItem(position).id));
        FacebookHelper.showRequestsDialog(this, params, new FacebookFriendsLoadCallback(this));
    }

    /**
     * Hides any earlier error and shows the progress before requesting, so a second call resets
     * the screen to loading.
     */
    void showLoading() {
        this.error.setVisibility(View.GONE);
        this.progress.setVisibility(View.VISIBLE);
        Bundle params = new Bundle();
        // Asks for only these fields of each friend.
        params.putString("fields", "id,first_name,last_name,devices");
        FacebookHelper.requestMyFriends(this, params, new FacebookFriendsCallback(this));
    }

    void showError() {
        hideProgress();
        this.error.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    /**
     * runOnUiThread runs the runnable immediately when already on the UI thread and otherwise
     * posts it there.
     */
    void populateFriends() {
        runOnUiThread(new PopulateFriendsRunnable(this));
        hideProgress();
    }

    /**
     * Call this on the UI thread after the contacts list has changed, or the list will not redraw.
     */
    void notifyDataChanged() {
        this.adapter.notifyDataSetChanged();
    }
}
