/*
 * Shows one scope of dynamics (likes, examinations, system messages, or comments and mentions) in
 * a ScopeDynamicsFragment. onCreate reads the scope passed to start and finishes at once if none
 * arrived; otherwise it titles the toolbar and attaches the fragment. A double tap on the toolbar
 * scrolls the fragment to the top. On destroy the scope is stamped as read at the current time,
 * the fragment marks its items read and a DynamicsActionEvent carrying the scope is posted.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ellerio.quan.R;
import com.ellerio.quan.data.dynamic.DynamicScopeType;
import com.ellerio.quan.data.manager.DynamicsUnreadManager;
import com.ellerio.quan.fragments.dynamic.ScopeDynamicsFragment;
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest;
import com.ellerio.quan.views.XmqToolbar;

import events.DynamicsActionEvent;

import org.greenrobot.eventbus.EventBus;

import com.ellerio.quan.utils.TimeUtils;

public class DynamicActivity extends BaseActivity
{
    /**
     * Null until readTypeFromIntent succeeds; its value also serves as the fragment tag.
     */
    private GetDynamicsRequest.DynamicScope dynamicType;
    private ScopeDynamicsFragment currentFragment;

    // fragment

    private void attachFragment()
    {
        // Using the scope value as the tag lets a fragment the FragmentManager restored after
        // recreation be reused instead of adding a second one.
        String tag = dynamicType.value;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof ScopeDynamicsFragment)
        {
            currentFragment = (ScopeDynamicsFragment) fragment;
        }
        else
        {
            currentFragment = createFragment();
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved, at the cost of the change possibly being lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.vContainer, currentFragment, tag).commitAllowingStateLoss();
        }
    }

    // toolbar

    private void setupToolbar()
    {
        final XmqToolbar toolbar = findViewById(R.id.toolbar);
        switch (dynamicType)
        {
        case LIKE: // 赞
            toolbar.setTitle(getString(R.string.dynamic_title_like));
            break;
        case EXAMINATIONS: // 答疑
            toolbar.setTitle(getString(R.string.dynamic_title_examination));
            break;
        case SYSTEM_MESSAGE: // 系统消息
            toolbar.setTitle(getString(R.string.dynamic_title_system_message));
            break;
        case RELATED_REPLIES: // comments and mentions
            toolbar.setTitle(getString(R.string.comment_or_at_me));
            break;
        default:
            // Scopes other than the four handled here get an empty title.
            toolbar.setTitle("");
            break;
        }
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnDoubleClickListener(this::scrollToTop);
    }

    private void scrollToTop(View view)
    {
        if (currentFragment != null)
            currentFragment.smoothScrollToTop();
    }

    /**
     * Returns null for any scope other than LIKE, EXAMINATIONS, SYSTEM_MESSAGE and RELATED_REPLIES.
     */
    private ScopeDynamicsFragment createFragment()
    {
        ScopeDynamicsFragment fragment;
        switch (dynamicType)
        {
        case LIKE: // 赞
            fragment = ScopeDynamicsFragment.Companion.create(this, dynamicType);
            break;
        case EXAMINATIONS: // 答疑
            fragment = ScopeDynamicsFragment.Companion.create(this, dynamicType);
            break;
        case SYSTEM_MESSAGE: // 系统消息
            fragment = ScopeDynamicsFragment.Companion.create(this, dynamicType);
            break;
        case RELATED_REPLIES: // comments and mentions
            fragment = ScopeDynamicsFragment.Companion.create(this, dynamicType);
            break;
        default:
            fragment = null;
            break;
        }
        return fragment;
    }

    private boolean readTypeFromIntent()
    {
        boolean ret = false;
        // getParam gives the value passed to start; anything that is not a DynamicScope, including
        // null, returns false and leaves dynamicType unset.
        Object value = getParam();
        if (value instanceof GetDynamicsRequest.DynamicScope)
        {
            ret = true;
            dynamicType = (GetDynamicsRequest.DynamicScope) value;
        }
        return ret;
    }

    public static void start(Context context, GetDynamicsRequest.DynamicScope type)
    {
        startWithContext(context, DynamicActivity.class, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without a scope neither the toolbar nor the fragment can be set up, so the screen closes
        // before inflating its layout.
        if (!readTypeFromIntent())
        {
            finish();
            return;
        }

        setWindowBgStatusBarColorResource(R.color.quan_bg_transparent);
        setContentView(R.layout.activity_dynamics);

        setupToolbar();
        attachFragment();
    }

    @Override
    protected void onDestroy()
    {
        // onDestroy also runs after the early finish in onCreate, when dynamicType is still null;
        // the guard skips the read bookkeeping then.
        if (dynamicType != null)
        {
            DynamicsUnreadManager.setLastReadDynamicTime(DynamicScopeType.convertScopeType(dynamicType), TimeUtils.now());
            if (currentFragment != null)
                currentFragment.setAllRead();
            EventBus.getDefault().post(new DynamicsActionEvent(dynamicType));
        }
        super.onDestroy();
    }
}
