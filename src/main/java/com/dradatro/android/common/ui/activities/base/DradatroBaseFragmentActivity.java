/*
 * Base activity that gives each instance a FocusQueue, exposed through getRequestManager, and ties
 * it to the lifecycle. The queue is built in onCreate on a Handler for the UI thread, enabled in
 * onStart, and cleared and disabled in onStop. The activity is registered with the Tracker for the
 * same span. The started flag follows onStart/onStop and feeds isActive, and back presses are
 * ignored while the queue's current item is sticky.
 */
package com.dradatro.android.common.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonMenus;
import com.dradatro.android.common.queue.FocusQueue;
import com.dradatro.android.common.queue.FocusQueueItem;
import com.dradatro.android.common.util.tracking.Tracker;

public abstract class DradatroBaseFragmentActivity extends SherlockFragmentActivity implements ActivityHost {
    protected FocusQueue requestManager;
    private MenuItem menuItem;
    private boolean menuItemVisible = false;
    private boolean started;
    private boolean resumed;

    public FocusQueue getRequestManager() {
        return requestManager;
    }

    @Override
    public Activity asActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so getRequestManager already returns a queue during any
        // callbacks that call triggers.
        requestManager = new FocusQueue(new Handler());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.started = true;
        requestManager.setEnabled(true);
        Tracker.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.started = false;
        // Queued items are dropped on stop, and the queue stays disabled until the next onStart.
        requestManager.clear();
        requestManager.setEnabled(false);
        Tracker.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean hasOpenDialog() {
        FocusQueueItem request = requestManager.getCurrent();
        // An empty queue counts as no open dialog; only a sticky current item blocks back
        // navigation.
        return request == null ? false : request.isSticky();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.actionbarsherlock.app.SherlockFragmentActivity#onCreateOptionsMenu
     * (com.actionbarsherlock.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(CommonMenus.base_activity, menu);
        // The item reference is kept in menuItem; its visibility comes from menuItemVisible, which
        // is false unless changed.
        this.menuItem = menu.findItem(CommonIds.menu_item_optional);
        this.menuItem.setVisible(this.menuItemVisible);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean isActive() {
        // True between onStart and onStop unless finish() has been called; the resumed flag plays
        // no part.
        return started && !isFinishing();
    }

    @Override
    public void onBackPressed() {
        if (!hasOpenDialog()) {
            super.onBackPressed();
        }
    }
}
