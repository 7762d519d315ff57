/*
 * Shows the members handed to a member-join screen, or fetches up to LOAD_COUNT of the group's
 * members when none were given. The answer goes to the view, and a failure is shown as a toast.
 * The request is tagged with this presenter, so destroy can cancel it, and clearing view makes any
 * later answer return without effect.
 */
package com.ellerio.quan.presenters;

import com.ellerio.quan.mvp.MemberJoinInfoView;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.List;

import api.ApiResult;
import api.ErrorParser;

/**
 * Shows the members the screen was started with; without any, loads the group's latest members.
 */
public class MemberJoinInfoPresenter {
    private static final long LOAD_COUNT = 30;

    private MemberJoinInfoView view;
    private final long groupId;
    /**
     * Raw list passed straight to the view; when it is null or empty, load makes a request
     * instead.
     */
    private final List members;

    private MemberJoinInfoPresenter(MemberJoinInfoView view, long groupId, List members) {
        this.view = view;
        this.groupId = groupId;
        this.members = members;
    }

    public static MemberJoinInfoPresenter create(MemberJoinInfoView view, long groupId, List members) {
        return new MemberJoinInfoPresenter(view, groupId, members);
    }

    public void load() {
        // Members that were passed in are shown at once, and no request is sent.
        if (members != null && !members.isEmpty()) {
            view.setMembers(members);
            return;
        }
        GetMembersRequest.GetMembersRequestBuilder builder =
                new GetMembersRequest.GetMembersRequestBuilder(groupId, LOAD_COUNT, null,
                        new GetMembersRequest.GetMembersCallback() {
                            @Override
                            public void onResult(ApiResult result, GetMembersRequest.GetMembersResponse response) {
                                // view is null after destroy, so an answer that arrives after it
                                // is dropped.
                                if (view == null) {
                                    return;
                                }
                                if (result.isFailed()) {
                                    // ErrorParser turns the failed result into the text of the
                                    // toast.
                                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                                } else {
                                    view.setMembers(response.getMembers());
                                }
                            }
                        });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Requests are cancelled before view is cleared, and the null check in the callback covers an
     * answer already on its way.
     */
    public void destroy() {
        RequestTagHandler.instance.cancelRequests(this);
        view = null;
    }
}
