/*
 * Hosts an AvatarFragment in the avatar container and returns the cropped image's absolute path to
 * the caller as the "photoPath" extra with RESULT_OK. Through onAvatarChanged, the done button is
 * enabled only on success. Tapping done asks the fragment to crop, and the activity finishes only
 * when that yields a file.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.avatar.AvatarFragment;
import com.dradatro.android.common.avatar.OnAvatarChangedListener;

import java.io.File;

/**
 * Lets the user pick an image and crop it; returns the cropped file's path as "photoPath".
 */
public class ChangeAvatarActivity extends SherlockFragmentActivity implements OnAvatarChangedListener {

    /**
     * Kept as a field so that onAvatarChanged can toggle it long after onCreate has returned.
     */
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonLayouts.activity_change_avatar);
        doneButton = findViewById(CommonIds.avatar_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is looked up at click time, so after a re-creation the fragment
                // restored in the container is the one asked to crop.
                AvatarFragment fragment = (AvatarFragment) getSupportFragmentManager().findFragmentById(CommonIds.avatar_container);
                File avatar = fragment.cropAvatar();
                // A null file means cropping produced nothing; the activity then stays open and
                // sets no result.
                if (avatar != null) {
                    setResult(RESULT_OK, new Intent().putExtra("photoPath", avatar.getAbsolutePath()));
                    finish();
                }
            }
        });
        // Adds the fragment only on first creation; after a re-creation the fragment manager
        // restores it, and adding again would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CommonIds.avatar_container, AvatarFragment.newInstance()).commit();
        }
    }

    @Override
    public void onAvatarChanged(boolean success) {
        doneButton.setEnabled(success);
    }
}
