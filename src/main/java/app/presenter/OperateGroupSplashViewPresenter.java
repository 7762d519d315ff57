/*
 * Base for presenters that may need the group list fetched from the server before going on.
 * loadGroupsThenContinue runs the loader and, while the presenter is still attached, calls
 * onGroupsReady on success or closeWithMessage with the failure text; both are hooks that
 * subclasses override, and by default each closes the view.
 */
package app.presenter;

import android.text.TextUtils;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.List;

import account.session.GroupListLoader;
import app.param.PushParam;

public abstract class OperateGroupSplashViewPresenter<PARAM extends PushParam> extends SplashViewPresenter<PARAM> {

    private final String tag = "OperateGroupSplashViewPresenter";

    public OperateGroupSplashViewPresenter(PARAM param) {
        super(param);
    }

    /**
     * An empty or null message closes without a toast.
     */
    protected void closeWithMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.postShort(message);
        }
        view.close();
    }

    protected void loadGroupsThenContinue() {
        GroupListLoader loader = GroupListLoader.create(view.getContext(), tag, this);
        loader.loadGroups(new GroupListLoader.GroupListCallback() {

            @Override
            public boolean readyForResult() {
                // Results are not wanted once detached.
                return isAttached();
            }

            @Override
            public void onGroupsLoaded(final List<? extends Group> groups) {
                if (!isAttached()) {
                    return;
                }
                onGroupsReady();
            }

            @Override
            public void onFailure(final String message) {
                if (!isAttached()) {
                    return;
                }
                closeWithMessage(message);
            }
        });
    }

    protected void onGroupsReady() {
        view.close();
    }
}
