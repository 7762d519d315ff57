/*
 * Lets a group's hashtag list be loaded, added to, deleted from and reordered through server
 * requests, and shows the results in a HashtagEditorListView. onCreate reads the group id from the
 * launch parameter, sets up the toolbar and views, then loads the hashtags. Each request disables
 * the editor, and its asynchronous callback returns early if the activity is finishing and
 * otherwise re-enables it. The toolbar confirm button toggles sort mode, and leaving sort mode
 * sends the new order. Any successful add, delete or sort sets changed, which finish turns into
 * RESULT_OK.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.CreateGroupOwnerHashtagRequest;
import com.ellerio.quan.network.apireq.request.DeleteGroupOwnerHashtagRequest;
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest;
import com.ellerio.quan.network.apireq.request.SetGroupOwnerHashtagsSortRequest;
import com.ellerio.quan.views.HashtagEditorListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ThreadUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * Activity to manage hashtags in a group,
 * you can add/delete hashtag, sort hashtags here.
 */
@Deprecated
public class HashtagManagerActivity extends BaseActivity {
    /**
     * Set only by readGroupId from the launch parameter and sent with every request below.
     */
    private long groupId;

    private XmqToolbar toolbar;
    private HashtagEditorListView editorListView;
    private MultiStateView stateView;

    /**
     * Becomes true after any successful add, delete or sort, and never goes back to false; finish
     * reads it to decide the activity result.
     */
    private boolean changed;

    /**
     * Bound to the toolbar confirm button; it does nothing unless the editor is editable, and the
     * keyboard is hidden first in either case.
     */
    private void toggleSorting() {
        KeyboardUtils.hideKeyboard(this);

        // only can toggle in edit mode.
        if (!editorListView.isEditable()) {
            return;
        }

        editorListView.setSorting(!editorListView.isSorting());

        // The label follows the new state: while sorting the button offers to finish sorting,
        // otherwise to start sorting.
        toolbar.setConfirmText(getString(editorListView.isSorting() ? R.string.action_finish_sorting : R.string.action_sort_tag));
        if (!editorListView.isSorting()) {
            // The order is sent once, on the transition out of sort mode, rather than after each
            // move in the list.
            saveSorting();
        }
        // The state view is hidden for the whole sort session and shown again when it ends.
        ViewUtils.setVisibilityIfChanged(stateView, editorListView.isSorting() ? View.GONE : View.VISIBLE);
    }

    private void addHashtag(String title, boolean realName) {
        // disable input while the request is running
        editorListView.setUIEnable(false);

        // The title is converted with getRLFlagTitle before it is sent, while the list item added
        // on success shows getNoFlagTitle of the returned hashtag and gets realName separately.
        String requestName = Hashtag.Companion.getRLFlagTitle(title);

        CreateGroupOwnerHashtagRequest.BaseBuilder responseCallback = new CreateGroupOwnerHashtagRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult response, CreateGroupOwnerHashtagRequest.CreateGroupOwnerHashtagResponse result) {
                // The response can arrive after the activity has started finishing, so no views
                // are touched then.
                if (isFinishing()) {
                    return;
                }
                // The editor is re-enabled before the failure check, so after an error the user
                // can try again.
                editorListView.setUIEnable(true);

                if (response.isFailed()) {
                    ToastUtils.show(ErrorParser.getResultMessage(response));
                    return;
                }

                Hashtag hashtag = result.getHashtag();
                // The item uses the server-assigned id, which later delete and sort requests send
                // back.
                editorListView.addHashtagItem(hashtag.getHashtag_id(), hashtag.getNoFlagTitle(), realName);
                changed = true;
                // The confirm (sort) button stays enabled only while the list has at least one
                // item.
                toolbar.setConfirmButtonEnable(editorListView.getHashtagItemCount() > 0);
            }
        };

        CreateGroupOwnerHashtagRequest.Builder hashtagBuilder = new CreateGroupOwnerHashtagRequest.Builder(groupId, null, responseCallback);
        hashtagBuilder.setTitle(requestName);

        RequestTagHandler.instance.sendRequest(this, hashtagBuilder.build());
    }

    private void removeHashtag(final Long hashtagId) {
        editorListView.setUIEnable(false);

        DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBaseBuilder responseCallback = new DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBaseBuilder() {
            @Override
            public void onResult(ApiResult response, DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagResponse result) {
                if (isFinishing()) {
                    return;
                }

                // On failure the editor is re-enabled at once; on success it is re-enabled only
                // after a 1000 ms delay.
                if (response.isFailed()) {
                    editorListView.setUIEnable(true);
                    ToastUtils.show(ErrorParser.getResultMessage(response));
                    return;
                }

                editorListView.removeHashtagItem(hashtagId);
                changed = true;

                ThreadUtils.postDelayed(this::enableUi, 1000);
            }

            // It runs after the delay, so it checks isFinishing again, since the activity may have
            // begun finishing during the wait.
            private void enableUi() {
                if (isFinishing()) {
                    return;
                }
                editorListView.setUIEnable(true);
            }
        };

        DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBuilder hashtagBuilder = new DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBuilder(groupId, hashtagId, responseCallback);
        RequestTagHandler.instance.sendRequest(this, hashtagBuilder.build());
    }

    private void saveSorting() {
        final List<Long> ids = editorListView.getHashtagIds();
        // With zero or one id there is no order to save, so no request is sent and the UI is left
        // enabled.
        if (ids.size() <= 1) {
            return;
        }

        // Both the editor and the sort toggle are locked until the response arrives. The callback
        // then re-enables the toggle based on the item count.
        editorListView.setUIEnable(false);
        toolbar.setConfirmButtonEnable(false);

        SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortRequestOptions responseCallback = new SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortRequestOptions() {
            @Override
            public void onResult(ApiResult response, SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortResponse result) {
                if (isFinishing()) {
                    return;
                }
                editorListView.setUIEnable(true);

                if (response.isFailed()) {
                    ToastUtils.show(ErrorParser.getResultMessage(response));
                    // After a failed save the list is reloaded from the server, so it again shows
                    // the stored order rather than the unsaved local one.
                    loadHashtags();
                    return;
                }
                changed = true;
                toolbar.setConfirmButtonEnable(editorListView.getHashtagItemCount() > 0);
            }
        };

        SetGroupOwnerHashtagsSortRequest.Builder builder = new SetGroupOwnerHashtagsSortRequest.Builder(groupId, responseCallback);
        builder.setSorts(ids);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    private void loadHashtags() {
        // The confirm button stays disabled until a successful load enables it according to the
        // number of hashtags.
        toolbar.setConfirmButtonEnable(false);
        // loading state
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder responseCallback = new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
            @Override
            public void onResult(ApiResult response, GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse result) {
                if (isFinishing()) {
                    return;
                }

                if (response.isFailed()) {
                    // error state
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    stateView.setErrorViewText(getString(R.string.view_error_with_reason, ErrorParser.getResultMessage(response)));
                    View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
                    if (errorView != null) {
                        // Tapping the error view calls loadHashtags again, which resets the view
                        // to the loading state.
                        errorView.setOnClickListener(this::retry);
                    }
                    return;
                }
                toolbar.setConfirmButtonEnable(true);
                editorListView.setUIEnable(true);
                // The editor was made INVISIBLE in onCreate and is shown only after the first
                // successful load.
                ViewUtils.setVisibilityIfChanged(editorListView, View.VISIBLE);

                List<Hashtag> hashtags = result.getHashtags();
                // The final state depends on the count: with zero hashtags the sort toggle ends up
                // disabled.
                toolbar.setConfirmButtonEnable(hashtags.size() > 0);
                showHashtags(hashtags);
                // content state
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            private void retry(View view) {
                loadHashtags();
            }
        };

        GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder builder = new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(groupId, responseCallback);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * It must run after initToolbar, because it calls toolbar.setConfirmText.
     */
    private void initViews() {
        stateView = findViewById(R.id.state_view);

        editorListView = findViewById(R.id.editor_list_view);
        editorListView.setOnItemActionListener(new ItemActionListener());

        toolbar.setConfirmText(getString(editorListView.isSorting() ? R.string.action_finish_sorting : R.string.action_sort_tag));

        // loading state
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnConfirmClickListener(this::toggleSorting);
    }

    /**
     * It succeeds only when the launch parameter is a Long; any other value, including null,
     * returns false and onCreate finishes.
     */
    private boolean readGroupId() {
        Object value = getParam();
        if (value instanceof Long) {
            groupId = (Long) value;
            return true;
        } else {
            return false;
        }
    }

    /**
     * It replaces all items in the editor with ids and no-flag titles from the server; realName is
     * not set on these items.
     */
    private void showHashtags(List<Hashtag> hashtags) {
        List<HashtagEditorListView.HashtagItem> items = new ArrayList<>();
        for (Hashtag item : hashtags) {
            HashtagEditorListView.HashtagItem hashtagItem = new HashtagEditorListView.HashtagItem();
            hashtagItem.hashtagId = item.getHashtag_id();
            hashtagItem.hashtagName = item.getNoFlagTitle();
            items.add(hashtagItem);
        }
        editorListView.setHashtagItems(items);
    }

    /**
     * Start new activity to manage hashtags belongs to groupId.
     *
     * @param context start activity
     * @param groupId group id
     */
    public static void start(Context context, final long groupId) {
        // Both static starters hand off to HashtagManagerActivity2's companion, so they never
        // launch this class.
        HashtagManagerActivity2.Companion.start(context, groupId);
    }

    public static void startForResult(Activity activity, long groupId, int requestCode) {
        HashtagManagerActivity2.Companion.startForResult(activity, groupId, requestCode);
    }

    @Override
    public void finish() {
        // Without a change the activity result is left as it is, so the caller does not get
        // RESULT_OK.
        if (changed) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It finishes before setContentView, so no view is looked up when the parameter is
        // missing.
        if (!readGroupId()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_hashtag_manager);

        initToolbar();
        initViews();

        // hide the editor list view before loading data completed
        ViewUtils.setVisibilityIfChanged(editorListView, View.INVISIBLE);

        loadHashtags();
    }

    /**
     * Forwards the editor's submit and delete events to addHashtag and removeHashtag.
     */
    private class ItemActionListener implements HashtagEditorListView.OnItemActionListener {
        @Override
        public void onSubmitHashtag(HashtagEditorListView view, String item, boolean realName) {
            addHashtag(item, realName);
        }

        @Override
        public void onDeleteHashtag(HashtagEditorListView view, Long hashtagId) {
            removeHashtag(hashtagId);
        }
    }
}
