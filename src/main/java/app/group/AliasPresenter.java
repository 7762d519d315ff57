/*
 * Lets the user read and change their alias inside one group. attachView shows any alias already
 * held in the GroupAlias, then asks the server for the stored alias and shows it if it arrives
 * within three seconds while a view is still attached. submitAlias cleans the text, shows a
 * progress mask and sends it. On success it writes the alias into UserNameCache, posts an
 * AliasChangedEvent and tells the view. Both callbacks reach the presenter through the static
 * accessors and return early once detachView has cleared the view, and submitAlias needs an
 * attached view when it is called.
 */
package app.group;

import android.content.Context;
import android.text.TextUtils;

import api.ApiResult;
import api.ErrorParser;
import api.events.AliasChangedEvent;
import app.cache.UserNameCache;
import app.image.AliasView;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest;
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class AliasPresenter {
    /**
     * Pairs the target group with the alias known when the presenter is built; the outer class
     * reads both only through the static getters.
     */
    public static class GroupAlias {
        private Group group;
        private String alias;

        public GroupAlias(Group group, String alias) {
            this.group = group;
            this.alias = alias;
        }

        static String getAlias(GroupAlias group) {
            return group.alias;
        }

        static Group getGroup(GroupAlias group) {
            return group.group;
        }
    }

    private GroupAlias group;
    private AliasView view;

    private AliasPresenter(GroupAlias group) {
        this.group = group;
    }

    public void attachView(AliasView view) {
        this.view = view;

        // A locally known alias is shown at once, so the field is filled while the server request
        // is still running.
        if (!TextUtils.isEmpty(GroupAlias.getAlias(group))) {
            this.view.setAlias(GroupAlias.getAlias(group), true);
        }

        // Taken before the request is sent so the callback can measure the wait; for example, a
        // reply arriving 3500 ms later is dropped even when it succeeded.
        long startTime = DateUtils2.now();
        GetGroupPreferencesRequest.GetGroupPreferencesRequestBase responseHandler =
                new GetGroupPreferencesRequest.GetGroupPreferencesRequestBase() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupPreferencesRequest.GetGroupPreferencesResponse response) {
                // The reply can arrive after detachView, when getView would return null.
                if (!checkViewAttached(AliasPresenter.this)) {
                    return;
                }

                if (DateUtils2.now() - startTime > 3000L) {
                    // cancel if waited too long
                    return;
                }

                if (apiResult.isSucceed()) {
                    String alias = response.getAlias();
                    // An empty alias from the server never replaces the one already shown from the
                    // GroupAlias.
                    if (!TextUtils.isEmpty(alias)) {
                        getView(AliasPresenter.this).setAlias(alias, true);
                    }
                }
            }
        };
        GetGroupPreferencesRequest.GetGroupPreferencesBuilder builder =
                new GetGroupPreferencesRequest.GetGroupPreferencesBuilder(GroupAlias.getGroup(group).getId(),
                        responseHandler);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * A null alias becomes "", so clearing the alias still sends a request, with an empty value.
     */
    public void submitAlias(Context context, String alias) {
        if (null == alias) {
            alias = "";
        }

        // remove special char
        alias = alias.replaceAll("\u202e", "");
        // submit to server
        final String trimmed = alias.trim();
        // By this point the escaped character has been stripped and the text trimmed, so "  name
        // " is submitted as "name". The view must be attached here, because showMaskProgress is
        // called on it directly.
        view.showMaskProgress();
        SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase responseHandler =
                new SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, SetGroupPreferencesRequest.SetGroupPreferencesResponse response) {
                if (!checkViewAttached(AliasPresenter.this)) {
                    return;
                }
                // The mask is hidden before the result is checked, so a failed request also
                // removes it.
                getView(AliasPresenter.this).hideMaskProgress();
                if (!apiResult.isSucceed()) {
                    // On failure the toast text is built from R.string.error_set_alias and the
                    // result, and the cache, event and view success call are all skipped.
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.error_set_alias, apiResult));
                    return;
                }
                long groupId = GroupAlias.getGroup(getTarget(AliasPresenter.this)).getId();
                // The cache key combines the current user id and the group id, and it stores the
                // same trimmed text that was sent to the server.
                UserNameCache.putName(Session.INSTANCE.getUserId(), groupId, trimmed);
                // The cache is updated before the event is posted. The event's source is the
                // anonymous handler, not the presenter.
                EventBus.getDefault().post(new AliasChangedEvent(this, groupId, trimmed));
                getView(AliasPresenter.this).onSetAliasSuccess();
            }
        };
        SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder builder =
                new SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(GroupAlias.getGroup(group).getId(),
                        responseHandler);
        builder.setAlias(trimmed);
        RequestTagHandler.instance.sendRequest(this, builder.execute());

    }

    /**
     * The constructor is private, so this factory is the only way to create a presenter.
     */
    public static AliasPresenter newInstance(GroupAlias group) {
        return new AliasPresenter(group);
    }

    /**
     * Requests still in flight are not cancelled; instead, their callbacks see the null view and
     * return early.
     */
    public void detachView() {
        this.view = null;
    }

    private boolean hasView() {
        return view != null;
    }

    static GroupAlias getTarget(AliasPresenter presenter) {
        return presenter.group;
    }

    static AliasView getView(AliasPresenter aliasPresenter) {
        return aliasPresenter.view;
    }

    static boolean checkViewAttached(AliasPresenter aliasPresenter) {
        return aliasPresenter.hasView();
    }
}
