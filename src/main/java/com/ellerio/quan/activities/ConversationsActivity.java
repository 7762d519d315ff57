/*
 * Hosts a ConversationsFragment under a toolbar whose back button closes the screen and whose
 * double click scrolls the list to the top. The fragment is reused by tag when one already exists,
 * for example after the activity is recreated. Otherwise a new one is created and added. On
 * destroy, it marks all conversations read and posts a ReadAllEvent on the default EventBus.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ellerio.quan.R;
import com.ellerio.quan.im.ui.ConversationsFragment;
import com.ellerio.quan.views.XmqToolbar;

import api.events.ReadAllEvent;

import org.greenrobot.eventbus.EventBus;

public class ConversationsActivity extends BaseActivity {
    private ConversationsFragment conversationsFragment;

    private void initFragment() {
        // Looking up by tag first reuses a fragment restored by the fragment manager instead of
        // adding a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ConversationsFragment");
        if (fragment instanceof ConversationsFragment) {
            conversationsFragment = (ConversationsFragment) fragment;
        } else {
            conversationsFragment = ConversationsFragment.newInstance(this);
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost of it possibly being lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_layout, conversationsFragment, "ConversationsFragment")
                    .commitAllowingStateLoss();
        }
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.conversations));
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnDoubleClickListener(this::scrollToTop);
    }

    /**
     * Does nothing until initFragment has set the fragment, since onCreate runs initToolbar first.
     */
    private void scrollToTop(View v) {
        if (conversationsFragment != null) {
            conversationsFragment.smoothScrollToTop();
        }
    }

    // restart -------------------------------------------------------------------------------------
    public static void start(Context context) {
        Intent intent = new Intent(context, ConversationsActivity.class);
        context.startActivity(intent);
    }

    // override ------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBgStatusBarColorResource(R.color.bg_gray_f8);
        setContentView(R.layout.activity_conversation_fragment);
        initToolbar();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        // Each time the screen is destroyed with a fragment present, all conversations are marked
        // read and ReadAllEvent tells other subscribers.
        if (conversationsFragment != null) {
            conversationsFragment.setAllRead();
            EventBus.getDefault().post(new ReadAllEvent());
        }

        super.onDestroy();
    }
}
