/*
 * Handles a group guest push. After login if needed, it opens the guest description editor for a
 * member, or the group page when no user is given. With a positive user id the member is first
 * fetched from the server under a progress mask, and the editor starts from the reply. The view is
 * closed right after the request is sent, so the reply relies on the captured activity, not on the
 * view.
 */
package app.presenter;

import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GuestDescEditorActivity;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;
import app.param.UserGroupParam;

public class GroupGuestSplashViewPresenter extends SplashViewPresenter<UserGroupParam> {

    /**
     * A null group id, or an activity that is no longer alive, opens nothing, but the view is
     * still closed below.
     */
    private void openGroupOrEditor(Long groupId, Long userId) {
        final BaseActivity activity = view.getActivity();
        if (ActivityUtils.isAlive(activity)) {
            if (groupId != null) {
                // A null, zero or negative user id skips the member lookup and opens the group
                // page directly.
                if (userId != null && userId > 0) {
                    activity.showMaskProgress();

                    GetMemberRequest.GetMemberRequestBase callback = new GetMemberRequest.GetMemberRequestBase() {

                        @Override
                        public void onResult(ApiResult result, GetMemberRequest.GetMemberResponse response) {
                            // The activity may have finished while the request ran; the mask is
                            // then left alone and nothing is started.
                            if (!ActivityUtils.isAlive(activity)) {
                                return;
                            }

                            activity.hideMaskProgress();

                            if (result.isFailed()) {
                                ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                                return;
                            }

                            GuestDescEditorActivity.start(activity, groupId, response.getMember());
                        }
                    };

                    RequestBuilder<GetMemberRequest> builder = new GetMemberRequest.GetMemberBuilder(groupId, userId, callback);
                    RequestTagHandler.instance.sendRequest(this, builder.execute());
                } else {
                    GroupActivity.start(activity, groupId, false);
                }
            }
        }

        view.close();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            openGroupOrEditor(param.getGroupId(), param.getUserId());
        } else { // 未登录
            showLogin();
        }
    }

    public GroupGuestSplashViewPresenter(UserGroupParam param) {
        super(param);
    }

    @Override
    protected void onLoginSuccess() {
        openGroupOrEditor(param.getGroupId(), param.getUserId());
    }
}
