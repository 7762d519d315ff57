/*
 * Edits one group member's description and saves it to the server. start packs the group id and
 * member into an EditorArgs parameter. isIntentValid unpacks it through readArguments, and the
 * text getters and createExtraView read the fields it sets. onSave rejects text over 100
 * characters with a dialog; otherwise it sends a SetMemberRequest. On success it broadcasts a
 * CoverChangedEvent, opens GuestShareActivity if the saved description is non-empty, and closes.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetMemberRequest;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import api.ApiResult;
import api.ErrorParser;
import api.events.CoverChangedEvent;

import app.checkin3.MemberCategory;

import org.greenrobot.eventbus.EventBus;

public class GuestDescEditorActivity extends BouncedEditActivity {
    private Member member;
    private long groupId;
    private String description;

    /**
     * Carries the group id and member from start to the new activity as a single parameter object,
     * which readArguments recognises by its type.
     */
    private static class EditorArgs {
        public long groupId;
        public Member member;

        public EditorArgs(long groupId, Member member) {
            this.groupId = groupId;
            this.member = member;
        }
    }

    /**
     * Returns false when the parameter is missing or is not an EditorArgs, and then leaves all
     * three fields unset. On success it copies the member's current description, which
     * getInitialText returns as the editor's starting text.
     */
    private boolean readArguments() {
        Object param = getParam2();
        if (param instanceof EditorArgs) {
            EditorArgs editorArgs = (EditorArgs)param;
            groupId = editorArgs.groupId;
            member = editorArgs.member;
            description = member.getDescription();
            return true;
        }
        return false;
    }

    /**
     * Opens the editor with no transition animation, then asks FullGroupDelegate for the group,
     * passing null and false.
     */
    public static void start(Activity starter, long groupId, Member member) {
        BaseActivity.startWithContext(starter, GuestDescEditorActivity.class, new EditorArgs(groupId, member));
        starter.overridePendingTransition(0, 0);
        FullGroupDelegate.INSTANCE.getFullGroup(starter, groupId, null, false);
    }

    @Override
    protected boolean isIntentValid() {
        return readArguments();
    }

    @Override
    protected String getInitialText() {
        return description;
    }

    @Override
    protected String getHintText() {
        return getString(R.string.guest_share_desc_placeholder_text);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.guest_share_desc_editor_txt);
    }

    /**
     * Accepts any text here; the only limit, 100 characters, is checked in onSave so the user gets
     * an explanatory dialog.
     */
    @Override
    boolean validateText(String text) {
        return true;
    }

    @Override
    protected void onSave(String newText) {
        // A 101-character text shows the dialog with the limit filled in and sends nothing; a text
        // of exactly 100 characters passes.
        if (newText.length() > 100) {
            AlertDialogPlus alertDialogPlus = new AlertDialogPlus(this);
            alertDialogPlus.setMessage(getString(R.string.guest_share_desc_too_long_format, 100));
            alertDialogPlus.setPositiveButton(R.string.alert_dialog_i_know, null);
            alertDialogPlus.show();
            return;
        }
        // Save is disabled while the request is in flight to block repeat taps; the callback turns
        // it back on.
        setSaveClickable(false);
        SetMemberRequest.BaseBuilder builder = new SetMemberRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, SetMemberRequest.SetMemberResult setMemberResult) {
                // The result can arrive after the screen has started closing; the callback then
                // returns at once without touching the UI.
                if (isFinishing()) {
                    return;
                }
                setSaveClickable(true);
                if (result.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result));
                    return;
                }
                // The member returned by the server, not the field, is broadcast and passed on, so
                // receivers see the saved description. An empty saved description skips the share
                // screen and the editor just closes.
                Member member = setMemberResult.getMember();
                EventBus.getDefault().post(new CoverChangedEvent(member));
                if (!TextUtils.isEmpty(member.getDescription())) {
                    GuestShareActivity.start(GuestDescEditorActivity.this, groupId, member);
                }
                close();
            }
        };
        RequestBuilder<SetMemberRequest> setMemberBuilder =
            new SetMemberRequest.Builder(groupId, member.getId(), newText, builder);
        RequestTagHandler.instance.sendRequest(this, setMemberBuilder.execute());
    }

    @Override
    protected View createExtraView(ViewGroup container) {
        // Inflated with attachToRoot false, so the view is returned unattached and the caller
        // decides where it goes.
        View extraView = LayoutInflater.from(this).inflate(R.layout.guest_partial, container, false);
        TextView memberName = (TextView) extraView.findViewById(R.id.name);
        memberName.setText(MemberUtils.getDisplayName(groupId, member));
        ForegroundSimpleDraweeView icon = (ForegroundSimpleDraweeView) extraView.findViewById(R.id.icon);
        icon.setImageURI(MemberUtils.getDisplayAvatar(member));
        TextView membeRole = (TextView) extraView.findViewById(R.id.memberRole);
        // A member whose role is OTHER_MEMBERS gets no badge, and the role view is made INVISIBLE
        // rather than GONE, so it keeps its space in the layout. Any other role shows its
        // category's text and background.
        MemberCategory category = MemberUtils.getMemberRole(groupId, member.getId());
        if (category != MemberCategory.OTHER_MEMBERS) {
            ViewUtils.setVisibilityIfChanged(membeRole, View.VISIBLE);
            membeRole.setText(getResources().getString(category.mShowTextResId));
            membeRole.setBackgroundResource(category.mShowBgDrawableResId);
        } else {
            ViewUtils.setVisibilityIfChanged(membeRole, View.INVISIBLE);
        }
        return extraView;
    }
}
