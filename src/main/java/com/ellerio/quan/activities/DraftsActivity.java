/*
 * Lists the saved drafts from the draft manager, opens a draft on tap and removes it on delete.
 * Any DraftChangedEvent, including the one this screen posts after a delete, reloads the list at
 * once while the screen is resumed; otherwise needsRefresh is set and onResume reloads once.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DraftsListView;
import com.ellerio.quan.views.XmqToolbar;

import com.ellerio.quan.draft2.Draft;
import app.draft.DraftManager;
import app.draft.DraftNavigator;
import api.events.DraftChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class DraftsActivity extends BaseActivity
{
    private DraftsListView draftsListView;
    /**
     * Set when a change arrives while the screen is not resumed, so the reload waits until the
     * screen is visible again.
     */
    private boolean needsRefresh;

    private void initViews()
    {
        final XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        draftsListView = findViewById(R.id.drafts_list);
        draftsListView.setOnActionListener(new DraftActionListener());
    }

    private void loadDrafts()
    {
        List<Draft> draftList = new ArrayList<>(DraftManager.Companion.getInstance(null).queryDrafts(null, null, null, null));
        draftsListView.setDraftList(draftList);
    }

    /**
     * Launches DraftsActivity2, not this class.
     */
    public static void start(Context context)
    {
        DraftsActivity2.Companion.start(context);
    }

    private class DraftActionListener implements DraftsListView.OnDraftActionListener
    {
        @Override
        public void onDraftClick(DraftsListView view, Draft draft)
        {
            DraftNavigator.INSTANCE.openDraft(DraftsActivity.this, draft, false, 0);
        }

        @Override
        public void onDraftDelete(DraftsListView view, Draft draft)
        {
            DraftManager.Companion.getInstance(null).removeDraft(draft.getDraftId());
            // This post comes back to onEvent, which is what refreshes the list after the removal.
            EventBus.getDefault().post(new DraftChangedEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);

        initViews();
        loadDrafts();
        // Registered after the first load; unregistered in onDestroy so the bus stops delivering
        // to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings({"unused", "NullableProblems"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftChangedEvent event)
    {
        // Delivered on the main thread (ThreadMode.MAIN), so loadDrafts can update the list view
        // directly.
        if (lifecycleState == LifecycleState.resume)
        {
            needsRefresh = false;
            loadDrafts();
        }
        else
        {
            this.needsRefresh = true;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (needsRefresh)
        {
            needsRefresh = false;
            loadDrafts();
        }
    }
}
