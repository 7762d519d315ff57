/*
 * Presents two per-group switches. The dynamics switch is stored on the server: it starts from the
 * group's cached value and is then refreshed from the server. The messages switch exists only on
 * the device, in a private SharedPreferences file, under a key derived from the group id. Every
 * request is tagged with the presenter, so destroy can cancel them and detach the view.
 */
package com.ellerio.quan.presenters;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellerio.quan.App;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.mvp.MessageSettingView;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest;
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;

/**
 * Per-group message settings: whether the group's dynamics reach the user (the group's
 * preferences on the server) and whether its messages do (kept on the device, per group).
 */
public class MessageSettingPresenter {
    /**
     * Name of the SharedPreferences file that holds all the per-group message switches.
     */
    private static final String PREFS = "group_message_settings";

    private final Group group;
    private MessageSettingView view;

    private MessageSettingPresenter(Group group) {
        this.group = group;
    }

    public static MessageSettingPresenter create(Group group) {
        return new MessageSettingPresenter(group);
    }

    /**
     * Order: the cached values are shown first so the switches are not blank, then loadPreferences
     * may overwrite the dynamics switch with the server value. A group without userSpecific data
     * starts as checked.
     */
    public void attachView(MessageSettingView view) {
        this.view = view;
        view.setAcceptDynamicChecked(group.getUserSpecific() == null || group.getUserSpecific().isAcceptDynamics());
        view.setAcceptMessageChecked(acceptsMessages(group.getId()));
        loadPreferences();
    }

    /**
     * Sends the new value to the server. On failure the checkbox is set back to the opposite of
     * enabled and a toast shows the error. On success the cached group data is updated, so a later
     * attachView starts from the right value.
     */
    public void setAcceptDynamic(boolean enabled) {
        SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder builder =
                new SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(group.getId(),
                        new SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {
                            @Override
                            public void onResult(ApiResult result, SetGroupPreferencesRequest.SetGroupPreferencesResponse response) {
                                if (result.isFailed()) {
                                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                                    if (view != null) {
                                        view.setAcceptDynamicChecked(!enabled);
                                    }
                                } else if (group.getUserSpecific() != null) {
                                    group.getUserSpecific().setAcceptDynamics(enabled);
                                }
                            }
                        });
        builder.setAcceptDynamics(enabled);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Changes only local storage; no request is sent.
     */
    public void setAcceptMessage(boolean enabled) {
        storeAcceptMessages(group.getId(), enabled);
    }

    public void destroy() {
        RequestTagHandler.instance.cancelRequests(this);
        view = null;
    }

    private void loadPreferences() {
        GetGroupPreferencesRequest.GetGroupPreferencesBuilder builder =
                new GetGroupPreferencesRequest.GetGroupPreferencesBuilder(group.getId(),
                        new GetGroupPreferencesRequest.GetGroupPreferencesRequestBase() {
                            @Override
                            public void onResult(ApiResult result, GetGroupPreferencesRequest.GetGroupPreferencesResponse response) {
                                // Failed or empty answers leave the cached value in place, and
                                // answers after destroy are dropped.
                                if (!result.isFailed() && response != null && view != null) {
                                    view.setAcceptDynamicChecked(response.getAcceptDynamics());
                                }
                            }
                        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Defaults to true, so a group never set accepts messages. For example, group 42 is read from
     * the key "accept_message_42".
     */
    public static boolean acceptsMessages(long groupId) {
        return prefs().getBoolean("accept_message_" + groupId, true);
    }

    static void storeAcceptMessages(long groupId, boolean enabled) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs().edit().putBoolean("accept_message_" + groupId, enabled).apply();
    }

    private static SharedPreferences prefs() {
        // Uses the application object as the context, so the preferences can be reached without a
        // view.
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
