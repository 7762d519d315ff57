/*
 * Hosts a list of dynamics in the LIKE scope under a toolbar. onCreate wires the toolbar, then
 * finds or adds a ScopeDynamicsFragment. Double tapping the toolbar scrolls that list to the top.
 * Back presses reach the fragment before the activity handles them.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.dynamic.ScopeDynamicsFragment;
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest;
import com.ellerio.quan.views.XmqToolbar;

/**
 * 收到的赞activity
 */
public class ReceivedLikesActivity extends BaseActivity {
    private static final String TAG = "received_likes";
    ScopeDynamicsFragment likesFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceivedLikesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_likes);
        initToolbar();
        initFragment();
    }

    private void initFragment() {
        Fragment fragment = getSupportFragmentManager()
          .findFragmentByTag(TAG);
        // After the activity is recreated, the fragment manager already holds the fragment under
        // TAG, so it is reused instead of a second copy being stacked.
        if (fragment instanceof ScopeDynamicsFragment) {
            likesFragment = (ScopeDynamicsFragment) fragment;
        } else {
            likesFragment = ScopeDynamicsFragment.Companion.create(this, GetDynamicsRequest.DynamicScope.LIKE);

            getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.v_container, likesFragment, TAG)
              .commit();
        }
    }

    private void initToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> finish());
        toolbar.setOnDoubleClickListener(v -> {
            if (likesFragment != null) {
                likesFragment.smoothScrollToTop();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (likesFragment != null) {
            likesFragment.onBackPressed();
        }
        // super runs whatever the fragment does with the press, so back always goes on to the
        // activity's default handling.
        super.onBackPressed();
    }
}
