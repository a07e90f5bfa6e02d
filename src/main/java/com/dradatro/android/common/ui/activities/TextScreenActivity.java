package com.dradatro.android.common.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.ui.login.PostLoginFlowHelper;

/**
 * A screen of text with a continue button. Continuing opens the next screen of a post-login
 * flow that was handed on in the intent, and closes this one.
 */
abstract class TextScreenActivity extends SherlockFragmentActivity {

    private PostLoginFlowHelper flowHelper;

    /**
     * The string resource shown in screen_text. Subclasses such as WhatsNewActivity also find
     * their heading by that id.
     */
    abstract int getTextId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonLayouts.activity_screen_text);
        ((TextView) findViewById(CommonIds.screen_text)).setText(getTextId());
        flowHelper = new PostLoginFlowHelper(this);
        // The flow is read at creation, so the continue click only has to navigate.
        flowHelper.readParentActivities();
        findViewById(CommonIds.screen_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes first, then this screen finishes, so back does not return to it.
                flowHelper.navigateToParentActivity();
                finish();
            }
        });
    }
}
