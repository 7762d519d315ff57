/*
 * Renders one search result row in one of five modes from a single inflated layout. `bindFile`,
 * `bindGroup`, `bindText` and `bindUser` each set the visibility of every sub-view, so a recycled
 * row drops the previous mode's layout. `bindTopic` instead hides the content layout and shows a
 * dedicated topic sub-view. When built from XML, styled attributes choose a mode and bind it at
 * construction. A "more" button opens a lazily created report dialog. The nested `ResultType` enum
 * maps numeric codes to result kinds and their localized labels.
 */
package com.ellerio.quan.views.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.data.utils.ImageUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.views.AlertDialogPlus;

import fonts.TypefaceUtils;
import utils.DraweeUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;
import java.util.List;

/**
 * 搜索结果基础View，可显示title+icon或者title+subtitle
 */
public class ResultItemView extends FrameLayout {
    /**
     * `contentLayout` and `topicView` are alternatives: every binder makes exactly one of them
     * visible.
     */
    private View contentLayout;
    private TopicSearchItemView topicView;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView coverView;
    private ImageView iconView;
    private TextView titleView;
    private View badgeView;
    private TextView descriptionView;
    private View extraView;
    private TextView nameView;
    private TextView statusView;
    private TextView timeView;
    private View moreButton;
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private AlertDialogPlus reportDialog;

    public ResultItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(final Context context, AttributeSet attrs) {
        // Inflates into this view, so the lookups below find the layout's children on this
        // FrameLayout.
        inflate(context, R.layout.view_search_result_item, this);

        contentLayout = findViewById(R.id.search_result_item_content_layout);
        topicView = (TopicSearchItemView) findViewById(R.id.search_result_item_topic);
        avatarView = (SimpleDraweeView) findViewById(R.id.search_result_item_avatar);
        coverView = (SimpleDraweeView) findViewById(R.id.search_result_item_cover);
        iconView = (ImageView) findViewById(R.id.search_result_item_icon);
        // Only the cover view is configured here; the avatar view keeps its defaults.
        DraweeUtils.configure(coverView);
        titleView = (TextView) findViewById(R.id.search_result_title);
        titleView.setTypeface(TypefaceUtils.getTitleTypeface());
        badgeView = findViewById(R.id.search_result_item_text_title_badge);
        descriptionView = (TextView) findViewById(R.id.search_result_item_text_title_description);
        extraView = findViewById(R.id.search_result_item_text_title_extra);
        nameView = (TextView) findViewById(R.id.search_result_item_name);
        statusView = (TextView) findViewById(R.id.search_result_item_status);
        timeView = (TextView) findViewById(R.id.search_result_item_time);
        moreButton = findViewById(R.id.search_result_item_more_button);
        // The listener captures the constructor's context, which the dialog is later built with.
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(context, v);
            }
        });

        // Serves as both the fallback type and the resource id passed to `bindFile`. Example: with
        // no type attribute, the type is -1, which matches none of codes 0 to 3, so the row falls
        // through to `bindText`.
        final int DEFAULT_TYPE = -1;
        if (attrs != null) {
            // The integer arguments to the getters are positions in the `SearchResultView`
            // styleable; each read here follows that order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultView);
            int type = typedArray.getInt(6, DEFAULT_TYPE);
            String imageUrl = typedArray.getString(1);
            Drawable icon = typedArray.getDrawable(0);
            String title = typedArray.getString(8);
            String subTitle = typedArray.getString(3);
            String content = typedArray.getString(2);
            boolean paid = typedArray.getBoolean(4, false);
            String description = typedArray.getString(5);
            String timeText = typedArray.getString(7);

            // `TOPIC` (code 3) has no branch of its own, so a topic type declared in XML is shown
            // through `bindText`.
            if (type == ResultType.USER.code) {
                bindUser(imageUrl, title, subTitle);
            }
            else if (type == ResultType.GROUP.code) {
                // Passing false and -1L keeps the more button hidden, since the owner check in
                // `bindGroup` needs both.
                bindGroup(imageUrl, title, subTitle, description, paid, false, -1L);
            }
            else if (type == ResultType.FILE.code) {
                // A resource id of -1 fails the `resId > 0` test, so `bindFile` leaves the icon
                // alone and the XML drawable below can set it.
                bindFile(DEFAULT_TYPE, title, content, paid, description, -1L);
                if (icon != null) {
                    iconView.setImageDrawable(icon);
                }
                // Set after binding because `bindFile` only writes the time for a non-negative
                // timestamp, and -1 was passed.
                timeView.setText(timeText);
            }
            else {
                bindText(title, content, paid, description, -1L);
                timeView.setText(timeText);
            }

            // The TypedArray is recycled only after every attribute is read.
            typedArray.recycle();
        }

        setClickable(true);
        setFocusable(true);
    }

    /**
     * The dialog and its OK action are configured once; later taps only show the existing
     * instance.
     */
    private void showDialog(Context context, View v) {
        if (reportDialog == null) {
            reportDialog = new AlertDialogPlus(context);
            reportDialog.setMessage(context.getString(R.string.report_abusive));
            reportDialog.setPositiveButton(context.getString(R.string.ok), (dialog) -> {
                this.dismissDialog(dialog);
            });
        }
        reportDialog.show();
    }

    /**
     * Dismisses the shared `reportDialog` field rather than the callback argument.
     */
    private void dismissDialog(AlertDialogPlus dialog) {
        reportDialog.dismiss();
    }

    /**
     * A fresh drawable is fetched on each call. Its bounds are set to its minimum size because
     * `setCompoundDrawables` draws nothing for a drawable without bounds.
     */
    private Drawable getGoldDrawable() {
        Drawable goldDrawable = getResources().getDrawable(R.drawable.ic_gold_16dp);
        goldDrawable.setBounds(0, 0, goldDrawable.getMinimumWidth(), goldDrawable.getMinimumHeight());
        return goldDrawable;
    }

    /**
     * The button is only hidden; a later `bindGroup` for the current user's own group shows it
     * again.
     */
    public void hideMenu() {
        ViewUtils.setVisibilityIfChanged(moreButton, View.GONE);
    }

    /**
     * Switches the row to file mode: icon, single-line title, file name with an optional gold
     * mark, and a formatted time.
     */
    public void bindFile(int resId, CharSequence title, String fileName, boolean paid, String date, long timestamp) {
        ViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(topicView, View.GONE);
        ViewUtils.setVisibilityIfChanged(avatarView, View.GONE);
        ViewUtils.setVisibilityIfChanged(coverView, View.GONE);
        ViewUtils.setVisibilityIfChanged(iconView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(badgeView, View.GONE);
        ViewUtils.setVisibilityIfChanged(descriptionView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(extraView, View.GONE);
        ViewUtils.setVisibilityIfChanged(statusView, View.GONE);
        ViewUtils.setVisibilityIfChanged(nameView, View.GONE);
        ViewUtils.setVisibilityIfChanged(timeView, View.VISIBLE);

        // Compound drawables are cleared because `bindGroup` may have left a gold mark on the
        // title of a reused row.
        titleView.setMaxLines(1);
        titleView.setCompoundDrawables(null, null, null, null);
        titleView.setText(title);
        // A non-positive id leaves whatever image the icon already shows.
        if (resId > 0) {
            iconView.setImageResource(resId);
        }
        descriptionView.setText(fileName);
        Drawable right = paid ? getGoldDrawable() : null;
        descriptionView.setCompoundDrawables(null, null, right, null);
        statusView.setText(date);
        // A negative timestamp leaves the time view's previous text in place.
        if (timestamp >= 0) {
            timeView.setText(TimeUtils.formatTime(timestamp, true));
        }
    }

    /**
     * Switches the row to group mode: cover image, owner name line and member count. Here the paid
     * mark goes on the title rather than the description.
     */
    public void bindGroup(String coverImage, CharSequence title, CharSequence ownerName, String memberCountStr, boolean paid, boolean ownerAble, long ownerId) {
        ViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(topicView, View.GONE);
        ViewUtils.setVisibilityIfChanged(avatarView, View.GONE);
        ViewUtils.setVisibilityIfChanged(coverView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(iconView, View.GONE);
        ViewUtils.setVisibilityIfChanged(badgeView, View.GONE);
        ViewUtils.setVisibilityIfChanged(descriptionView, View.GONE);
        ViewUtils.setVisibilityIfChanged(extraView, View.GONE);
        ViewUtils.setVisibilityIfChanged(nameView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(statusView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(timeView, View.GONE);

        // The more button appears only when the owner check is enabled and the owner is the
        // signed-in user. Example: `ownerAble` true with `ownerId` 42 shows it only while the
        // session's user id is 42.
        if (ownerAble && ownerId == Session.INSTANCE.getUserId()) {
            ViewUtils.setVisibilityIfChanged(moreButton, View.VISIBLE);
        }
        else {
            ViewUtils.setVisibilityIfChanged(moreButton, View.GONE);
        }

        // Clears any avatar left by a previous `bindUser` on a reused row, even though the avatar
        // view is hidden in this mode.
        avatarView.setImageURI((Uri) null);
        // With an empty cover key no lookup happens, and the cover view is cleared.
        if (!TextUtils.isEmpty(coverImage)) {
            CoverBackground coverBackground = CoverBackgroundManager.getInstance().get(coverImage);
            coverView.setImageURI(coverBackground.getUri());
        }
        else {
            coverView.setImageURI((Uri) null);
        }
        titleView.setMaxLines(1);
        titleView.setText(title);

        // Concatenation turns the `CharSequence` into a String for the format argument, so a null
        // owner name is printed as "null".
        nameView.setText(getResources().getString(R.string.earning_format_pre_group_owner_name,
                "" + ownerName));
        statusView.setText(memberCountStr);
        Drawable right = paid ? getGoldDrawable() : null;
        titleView.setCompoundDrawables(null, null, right, null);
    }

    /**
     * Switches to the topic sub-view and fills it with owner, highlighted title, file names, image
     * thumbnails, group and time.
     */
    public void bindTopic(Topic topic, Group group, String title, String searchKey) {
        ViewUtils.setVisibilityIfChanged(contentLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(topicView, View.VISIBLE);

        // With a null topic or group, the topic view stays visible but keeps whatever it showed
        // before.
        if (topic == null || group == null) {
            return;
        }

        topicView.setOwnerAvatar(MemberUtils.getDisplayAvatar(topic.getOwner()));
        topicView.setOwnerName(MemberUtils.getDisplayName(topic.getOwner()));
        topicView.setHighlightedContent(title, searchKey);

        List<String> files = FileUtils.collectFilesName(topic.getContentFiles());
        topicView.setFiles(files);

        List<String> images = ImageUtils.collectImagesThumbnail(topic.getContentImages());
        topicView.setImages(images);

        topicView.setGroupName(group.getName(), group.isPaymentGroup());
        topicView.setTime(topic.getCreateTime());
    }

    /**
     * Like the other binders, this switches contentLayout and topicView visibility first.
     * Titles may wrap to two lines here.
     */
    public void bindText(CharSequence title, String description, boolean paid, String status, long timestamp) {
        // Text mode is the only one that shows the badge and extra views.
        ViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(topicView, View.GONE);
        ViewUtils.setVisibilityIfChanged(avatarView, View.GONE);
        ViewUtils.setVisibilityIfChanged(coverView, View.GONE);
        ViewUtils.setVisibilityIfChanged(iconView, View.GONE);
        ViewUtils.setVisibilityIfChanged(badgeView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(descriptionView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(extraView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(nameView, View.GONE);
        ViewUtils.setVisibilityIfChanged(statusView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(timeView, View.VISIBLE);

        // Clears a gold mark that `bindGroup` may have put on the title.
        titleView.setCompoundDrawables(null, null, null, null);
        titleView.setMaxLines(2);
        titleView.setText(title);
        descriptionView.setText(description);
        Drawable right = paid ? getGoldDrawable() : null;
        descriptionView.setCompoundDrawables(null, null, right, null);
        statusView.setText(status);
        // As in `bindFile`, a negative timestamp keeps the old time text.
        if (timestamp >= 0) {
            timeView.setText(TimeUtils.formatTime(timestamp, true));
        }
    }

    /**
     * Switches the row to user mode. The name line reads the `R.string.User` text, a space, then
     * the badge.
     */
    public void bindUser(String avatar, CharSequence nickName, CharSequence badge) {
        ViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(topicView, View.GONE);
        ViewUtils.setVisibilityIfChanged(avatarView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(coverView, View.GONE);
        ViewUtils.setVisibilityIfChanged(iconView, View.GONE);
        ViewUtils.setVisibilityIfChanged(badgeView, View.GONE);
        ViewUtils.setVisibilityIfChanged(descriptionView, View.GONE);
        ViewUtils.setVisibilityIfChanged(extraView, View.GONE);
        ViewUtils.setVisibilityIfChanged(nameView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(statusView, View.GONE);
        ViewUtils.setVisibilityIfChanged(timeView, View.GONE);

        avatarView.setImageURI(avatar);
        // Clears the cover a reused group row may still hold.
        coverView.setImageURI((Uri) null);

        titleView.setMaxLines(1);
        titleView.setText(nickName);
        nameView.setText(getResources().getString(R.string.User));
        nameView.append(" ");
        nameView.append(badge);
        titleView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Each label is resolved through the application context when the enum class is initialized,
     * so the enum must not be touched before that context exists.
     */
    public enum ResultType {
        // 数字不要重复，用户不要定义一样的数字
        USER(0, R.string.user),
        GROUP(1, R.string.group),
        FILE(2, R.string.file),
        TOPIC(3, R.string.topic);

        public final int code;
        public final String label;
        ResultType(int code, int stringResId) {
            this.code = code;
            label = App.getAppContext().getString(stringResId);
        }

        /**
         * Linear scan that returns the first matching code and null when none matches; for
         * example, `fromCode(-1)` returns null.
         */
        public static ResultType fromCode(int code) {
            ResultType[] values = ResultType.values();
            for (ResultType result : values) {
                if (result.code == code) {
                    return result;
                }
            }
            return null;
        }
    }
}
