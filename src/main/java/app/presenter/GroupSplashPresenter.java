/*
 * Opens a group from a link, fetching the full group record before navigating. openGroup looks the
 * id up in SimpleGroupListManager: a known group goes to FullGroupDelegate, and an unknown one
 * triggers loadGroupsThenContinue. After that, onGroupsReady retries the lookup and closes the
 * splash if the group is still absent. With the full record, a GroupIdParam leads to the
 * membership renewal page, and any other IdParam leads to the group detail page. Each entry point
 * supplies a Runnable that closes the view, which is either run directly or handed to
 * GroupActivity.start.
 */
package app.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupMemberRenewalActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.ToastUtils2;

import app.param.GroupIdParam;
import app.param.IdParam;

public class GroupSplashPresenter extends OperateGroupSplashViewPresenter<IdParam> {

    /**
     * next is run on failure and whenever the view is gone, so a failed fetch or a vanished screen
     * does not leave the splash open.
     */
    private void fetchFullGroup(Group groupFromParam, @NonNull Runnable next) {//拉取full group
        FullGroupDelegate.INSTANCE.getFullGroup(view.getActivity(), groupFromParam.getId(), new FullGroupDelegate.Callback() {
            @Override
            public void onFailure(@NonNull Context context, @Nullable String errMsg, long errCode) {
                if (view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
                    next.run();//界面已不可用时直接继续
                    return;
                }
                ToastUtils2.postLong(errMsg);
                next.run();
            }

            @Override
            public void onSuccess(@NonNull Context context, @NonNull Group result, boolean fromCache) {
                // If the activity is gone or finishing, there is nothing to start a page from, so
                // only the closing continuation runs.
                if (GroupSplashPresenter.this.view == null || GroupSplashPresenter.this.view.getActivity() == null || GroupSplashPresenter.this.view.getActivity().isFinishing()) {
                    next.run();
                    return;
                }

                //获取完整群信息后 跳转到 续费页 or 群详情页
                if (GroupSplashPresenter.this.param instanceof GroupIdParam) {
                    // The concrete parameter type decides the target. A GroupIdParam link opens
                    // renewal with the full group and runs next here. Other links open the detail
                    // page, which receives next instead.
                    GroupMemberRenewalActivity.start(GroupSplashPresenter.this.view.getContext(), result,null);//携带完整 group 进入续费页
                    next.run();
                } else {
                    // 打开群详情页
                    GroupActivity.start(GroupSplashPresenter.this.view.getContext(), param.getId(), true, false, false, false, next);
                }
            }
        }, false);
    }

    private void openGroup(Long groupId, @NonNull Runnable next) {
        Group existsGroup = SimpleGroupListManager.getInstance().get(groupId);
        // 已加入的群，拉取完整群信息后打开
        if (existsGroup != null) {
            fetchFullGroup(existsGroup, next);
        } else {
            // 没有信息则拉取最新群列表
            loadGroupsThenContinue();
        }
    }

    public GroupSplashPresenter(IdParam param) {
        super(param);
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            openGroup(param.getId(), this::closeOnStart);
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        openGroup(param.getId(), this::closeOnRetry);
    }

    @Override
    protected void onGroupsReady() {
        Group group = SimpleGroupListManager.getInstance().get(param.getId());
        if (group != null) {
            fetchFullGroup(group, this::closeOnAction);
        } else {
            view.close();
        }
    }

    /**
     * closeOnRetry, closeOnAction and closeOnStart all just close the view; they differ only in
     * which entry point passes them.
     */
    private void closeOnRetry() {
        view.close();
    }

    private void closeOnAction() {
        view.close();
    }

    private void closeOnStart() {
        view.close();
    }

}
