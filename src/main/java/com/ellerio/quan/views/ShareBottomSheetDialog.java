/*
 * Bottom sheet offering share targets for a topic, with an optional share bonus line whose
 * trailing icon opens a help page. The constructor inflates the sheet, binds its views and looks
 * up the topic's Group in ProfileStore. When the group is found it stores the listener and fills
 * in the bonus text, and show() refuses to open without that group. Every share and cancel button
 * goes through onClickViews to one OnShareListener callback, and each callback receives this
 * dialog.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.TSBrowserActivity;
import com.ellerio.quan.models.Group;
import com.ellerio.quan.models.Topic;
import com.ellerio.quan.models.helpers.GroupCoverUrls;
import com.ellerio.quan.models.stores.ProfileStore;
import com.ellerio.quan.settings.AppSettingsHolder;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.span.BitmapSpan;

/**
 * <p>Description  : 分享弹窗</p>
 */

public class ShareBottomSheetDialog extends BottomSheetDialog {

    @BindView(R.id.tv_description)
    TextView mTvShareBounsDescription;

    private ShareBottomSheetDialog.OnShareListener listener;

    private Group shareInfo;

    /**
     * If the topic is null or its group is not in ProfileStore, the dialog dismisses itself and
     * returns early, and show() then does nothing. The listener then stays null, so no button
     * reacts and no bonus text is bound.
     */
    public ShareBottomSheetDialog(Context context, Topic topic, ShareBottomSheetDialog.OnShareListener listener) {
        super(context);

        setContentView(R.layout.bottom_sheet_share);
        // Binding must follow setContentView, because it finds views in the inflated sheet; it
        // also wires the clickable buttons to onClickViews.
        ButterKnife.bind(this, this);

        if (topic == null) {
            dismiss();
            return;
        }

        // The group, not the topic, is kept; show and the bonus text both read shareInfo.
        shareInfo = ProfileStore.getInstance().getGroup(topic.getGroupId());
        if (shareInfo == null) {
            dismiss();
            return;
        }

        this.listener = listener;

        bindBonusDescription();
    }

    @Override
    public void show() {
        // A null shareInfo marks a failed lookup, so such a dialog never appears.
        if (shareInfo == null) {
            return;
        }
        super.show();
    }

    @OnClick({R.id.share_by_wechat, R.id.share_by_wechat_moments, R.id.share_by_url, R.id.share_by_image,
            R.id.tv_btn_cancel})
    void onClickViews(View v) {
        if (listener == null) {
            return;
        }

        // Each id maps to exactly one callback; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.share_by_wechat:
                listener.onWechatClicked(this);
                break;
            case R.id.share_by_wechat_moments:
                listener.onWechatMomentsClicked(this);
                break;
            case R.id.share_by_url:
                listener.onUrlClicked(this);
                break;
            case R.id.share_by_image:
                listener.onImageClicked(this);
                break;
            case R.id.tv_btn_cancel:
                listener.onCancelClicked(this);
                break;
        }
    }


    private void bindBonusDescription() {
        // Without a bonus for this group the description is hidden and nothing else is set.
        if (!GroupCoverUrls.hasShareBonus(shareInfo)) {
            ViewUtils.setVisibilityIfChanged(mTvShareBounsDescription, View.GONE);
            return;
        }

        String description = GroupCoverUrls.getShareBonusDescription(shareInfo);

        // LinkMovementMethod is what lets the ClickableSpan on the trailing icon receive taps.
        mTvShareBounsDescription.setMovementMethod(LinkMovementMethod.getInstance());
        mTvShareBounsDescription.setText(buildBonusDescription(description));
    }

    // 将描述文本和图片组合到一起
    private CharSequence buildBonusDescription(String description) {
        // A space is appended so the last character can carry the icon and click spans; a
        // 12-character formatted string becomes 13 characters, and both spans cover index 12 to
        // 13, the space.
        String text = StringResUtils.getFormattedString(R.string.description_for_share_bonus, description) + " ";
        SpannableString spannableString = new SpannableString(text);

        // The help icon is decoded on every build; BitmapSpan draws it in place of the spanned
        // character.
        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_question2);
        BitmapSpan span = new BitmapSpan(getContext(), icon);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TSBrowserActivity.start(getContext(), AppSettingsHolder.getInstance().getSettings().getShareBonusHelpUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling the base replaces the default link styling entirely:
                // no underline, and no link color applied.
                ds.setUnderlineText(false);  // 去除链接下划线
            }
        };
        // Both spans cover the same one-character range, so the icon is drawn and tappable; a tap
        // opens the help URL from the app settings in TSBrowserActivity.
        spannableString.setSpan(clickableSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    //////////////
    // 事件回调

    public interface OnShareListener {

        void onCancelClicked(ShareBottomSheetDialog v);

        void onWechatClicked(ShareBottomSheetDialog v);

        void onWechatMomentsClicked(ShareBottomSheetDialog v);

        void onImageClicked(ShareBottomSheetDialog v);

        void onUrlClicked(ShareBottomSheetDialog v);
    }
}
