/*
 * Invitation list screen. onCreate requires an InvitationParam, then shows a full-screen loading
 * view and requests the list through an InvitationListRequest handled by LoadInvitationsCallback.
 * Pull to refresh goes to InvitationRefreshListener. Accepting or refusing shows a progress dialog
 * and sends an InvitationHandleRequest whose callback receives the choice and the invitation.
 * hideLoading, hideProgress, loadInvitations, addGroup and handleInvitation are package-private
 * and final, so the helper classes in this package can call them.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.managers.ReadStateManager;
import com.ellerio.quan.models.GroupInvitation;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.api.requests.InvitationHandleRequest;
import com.ellerio.quan.network.api.requests.InvitationListRequest;
import com.ellerio.quan.presenters.MessageSettingPresenter;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.GeneralSwipeRefreshLayout;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.MultiStateEmptyView;

import java.util.ArrayList;
import java.util.List;

import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import app.manager.DatabaseManager;
import org.greenrobot.eventbus.EventBus;

public class InvitationActivity extends BaseActivity {

    private Long groupId;
    private InitialLoadingView loadingView;
    GeneralSwipeRefreshLayout refreshLayout;
    MultiStateEmptyView emptyView;
    private InvitationDialog dialog;

    /**
     * A raw list that this class never fills itself. The adapter is built with this activity
     * during construction, before any view exists, and is attached to the ListView only in
     * initViews.
     */
    List      members = new ArrayList<>();
    InvitationAdapter adapter = new InvitationAdapter(this);

    public static void start(final Activity activity, final Long groupId) {
        startWithContext(activity, InvitationActivity.class, new InvitationParam(groupId));
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        if (!parseParam()) {
            Logger.warn("InvitationActivity", "parseParam failed!!");
            finish();
        } else {
            initViews();
        }
    }

    private boolean parseParam() {
        boolean ok = false;
        final Object param = getParam();
        if (param != null && param instanceof InvitationParam) {
            groupId = ((InvitationParam) param).groupId;
            ok = true;
        }
        return ok;
    }


    //########## Views ##########
    private void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.tb_bar));
        emptyView = (MultiStateEmptyView) findViewById(R.id.sev_empty_view);
        final ListView listView = (ListView) findViewById(R.id.lv_list);
        // The ListView shows emptyView on its own whenever the adapter reports no items.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        refreshLayout = (GeneralSwipeRefreshLayout) findViewById(R.id.srl_main);
        refreshLayout.setOnRefreshListener(new InvitationRefreshListener(this));
        refreshLayout.setTargetScrollView(listView);

        loadingView = (InitialLoadingView) findViewById(R.id.subview_initial_loading);
        //init view status.
        showLoading();
        // The loading view stays up and the refresh layout stays hidden until hideLoading runs.
        loadInvitations();
    }

    private void showLoading() {
        // Visibility is set only when it differs, so repeated calls are cheap no-ops.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (View.GONE != refreshLayout.getVisibility()) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    final void hideLoading() {
        if (View.GONE != loadingView.getVisibility()) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProgress() {
        // A live dialog is reused. hideProgress nulls the field, so the next showProgress builds a
        // fresh dialog.
        if (dialog == null) {
            dialog = new InvitationDialog(this, this);
        }
        dialog.show();
    }

    final void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /*###### invitations ###### */
    final void loadInvitations() {
        // Each call builds a new callback and a new request, so no callback object is shared
        // between loads.
        final LoadInvitationsCallback callback = new LoadInvitationsCallback(this);
        final InvitationListRequest request = new InvitationListRequest(callback);
        RequestTagHandler.instance.sendRequest(this, request.build());
    }


    /*###### Private Operation ######*/
    final void addGroup(final Group group) {
        // Order: cache, then persist, then post the ADD event. The group is marked read only when
        // its messages are not switched off.
        SimpleGroupListManager.getInstance().put(group);
        DatabaseManager.getInstance().putGroupAsync(group);
        EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.ADD, group));

        if (MessageSettingPresenter.acceptsMessages(group.getId())) {
            ReadStateManager.getInstance().markGroupRead(group.getId());
        }
    }


    /*###### accept or refuse invitation ######*/
    final void handleInvitation(final GroupInvitation invitation, final boolean accept) {
        showProgress();
        // The callback is given the accept flag and the invitation it applies to, and the
        // operation sent to the server is "accept" or "refuse".
        final HandleInvitationCallback callback =
                new HandleInvitationCallback(this, accept, invitation);
        final String operation = accept ? "accept" : "refuse";
        final InvitationHandleRequest request =
                new InvitationHandleRequest(invitation.getId(), operation, callback);
        RequestTagHandler.instance.sendRequest(this, request.build());
    }

}
