/*
 * One search result row that can show a user, a group, a file or a topic. Each bind method
 * switches the same nine sub-views between VISIBLE and GONE for its mode, then fills in texts and
 * images, so a row can be rebound to any other mode. The XML constructor can also bind a row from
 * attributes, choosing the mode by ResultType code. ResultType maps those integer codes to modes,
 * and the module view uses it for its type attribute as well.
 */
package com.ellerio.quan.views;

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
import com.ellerio.quan.R;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.data.manager.CoverBackgroundManager;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;

import fonts.TypefaceUtils;

public class SearchResultView extends FrameLayout {
    private SimpleDraweeView avatarView;
    private TextView titleView;
    private SimpleDraweeView groupBackground; // 群模式时使用
    private ImageView fileIcon; // 文件模式时使用

    private View fromView; // 来源标签（话题模式时使用）
    private TextView groupNameView; // 群名称（话题来源、文件所属）
    private View subtitleDivider; // 二级信息之间的小分割线（话题模式时使用）
    private TextView idView; // ID（群号、用户号）
    private TextView ownerView; // 作者（话题作者、文件作者、群主名称）
    private TextView timeView; // 时间（话题发布时间、文件上传时间）

    public SearchResultView(Context context) {
        super(context);
        initView(context, null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.item_search_result, this);

        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_user_avatar);
        groupBackground = (SimpleDraweeView) findViewById(R.id.sdv_group_background);
        fileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        // Sets up the group background's drawee hierarchy once, before any bind call loads an
        // image into it.
        ImageLoader.applyDefaultHierarchy(groupBackground);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(TypefaceUtils.getTypeface());
        fromView = findViewById(R.id.tv_from);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        subtitleDivider = findViewById(R.id.tv_subtitle_divider);
        idView = (TextView) findViewById(R.id.tv_id);
        ownerView = (TextView) findViewById(R.id.tv_owner);
        timeView = (TextView) findViewById(R.id.tv_time);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultView);
            // A missing type attribute gives -1. That matches no code, so it falls through to the
            // topic branch.
            int type = typedArray.getInt(6, -1);
            String thumbnail = typedArray.getString(1);
            // This local shadows the fileIcon field, which is reached through this.fileIcon below.
            Drawable fileIcon = typedArray.getDrawable(0);
            String title = typedArray.getString(8);
            String id = typedArray.getString(3);
            String groupName = typedArray.getString(2);
            boolean vip = typedArray.getBoolean(4, false);
            String author = typedArray.getString(5);
            String time = typedArray.getString(7);
            if (type == ResultType.USER.code) {
                // 用户
                bindUser(thumbnail, title, id);
            } else if (type == ResultType.GROUP.code) {
                // 群
                bindGroup(thumbnail, title, id, author, vip);
            } else if (type == ResultType.FILE.code) {
                // 文件
                bindFile(-1, title, groupName, vip, author, -1);
                // bindFile skips the icon for iconRes -1 and skips time formatting for time -1.
                // The icon drawable and time string from the attributes are applied here instead.
                if (fileIcon != null) {
                    this.fileIcon.setImageDrawable(fileIcon);
                }
                timeView.setText(time);
            } else {
                // 话题
                bindTopic(title, groupName, vip, author, -1);
                // The time attribute is plain text shown as given, not a timestamp formatted by
                // TimeUtils.
                timeView.setText(time);
            }
            typedArray.recycle();
        }
        // Runs whether or not attributes were given, so rows created in code also take clicks and
        // focus.
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Shows the avatar and the ID line, and hides the owner and time. The group background is
     * cleared with a null Uri, so a row reused from group mode keeps no old image.
     */
    public void bindUser(String url, CharSequence name, CharSequence number) {
        ViewUtils.setVisibilityIfChanged(avatarView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(groupBackground, GONE);
        ViewUtils.setVisibilityIfChanged(fileIcon, GONE);
        ViewUtils.setVisibilityIfChanged(fromView, GONE);
        ViewUtils.setVisibilityIfChanged(groupNameView, GONE);
        ViewUtils.setVisibilityIfChanged(subtitleDivider, GONE);

        ViewUtils.setVisibilityIfChanged(idView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(ownerView, GONE);
        ViewUtils.setVisibilityIfChanged(timeView, GONE);

        avatarView.setImageURI(url);
        groupBackground.setImageURI((Uri) null);
        titleView.setMaxLines(1);
        titleView.setText(name);
        // The ID line is the resource text with number appended after it.
        idView.setText(getResources().getString(R.string.unique_id_format2));
        idView.append(number);
        // Removes any VIP icon left over from group mode.
        titleView.setCompoundDrawables(null, null, null, null);
    }

    public void bindGroup(String url, CharSequence name, CharSequence number, String owner, boolean vip) {
        ViewUtils.setVisibilityIfChanged(avatarView, GONE);
        ViewUtils.setVisibilityIfChanged(groupBackground, VISIBLE);
        ViewUtils.setVisibilityIfChanged(fileIcon, GONE);
        ViewUtils.setVisibilityIfChanged(fromView, GONE);
        ViewUtils.setVisibilityIfChanged(groupNameView, GONE);
        ViewUtils.setVisibilityIfChanged(subtitleDivider, GONE);

        ViewUtils.setVisibilityIfChanged(idView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(ownerView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(timeView, GONE);

        avatarView.setImageURI((Uri) null);
        // An empty or null url leaves the background image unchanged. Otherwise the url is used as
        // a key into CoverBackgroundManager, and the cover's Uri is loaded rather than the url
        // itself.
        if (!TextUtils.isEmpty(url)) {
            CoverBackgroundManager repository = CoverBackgroundManager.getInstance();
            CoverBackground cover = repository.get(url);
            groupBackground.setImageURI(cover.getUri());
        }

        titleView.setMaxLines(1);
        titleView.setText(name);
        idView.setText(getResources().getString(R.string.group_id_format2));
        idView.append(number);
        ownerView.setText(owner);
        // A VIP group shows the gold icon at the end of the title.
        titleView.setCompoundDrawables(null, null, vip ? getGoldDrawable() : null, null);
    }

    private Drawable getGoldDrawable() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_diamond_gold);
        // setCompoundDrawables draws a drawable within its bounds, and a drawable loaded from
        // resources starts with empty bounds. Setting them to the minimum size makes the icon
        // appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /** 绑定文件与话题时，时间小于 0 则不设置时间文本 */
    public void bindFile(int iconRes, CharSequence filename, String groupName, boolean vip, String uploader, long time) {
        ViewUtils.setVisibilityIfChanged(avatarView, GONE);
        ViewUtils.setVisibilityIfChanged(groupBackground, GONE);
        ViewUtils.setVisibilityIfChanged(fileIcon, VISIBLE);
        ViewUtils.setVisibilityIfChanged(fromView, GONE);
        ViewUtils.setVisibilityIfChanged(groupNameView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(subtitleDivider, GONE);

        ViewUtils.setVisibilityIfChanged(ownerView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(idView, GONE);
        ViewUtils.setVisibilityIfChanged(timeView, VISIBLE);

        titleView.setMaxLines(1);
        titleView.setCompoundDrawables(null, null, null, null);
        titleView.setText(filename);
        // Only a positive resource id replaces the icon, so -1 keeps the current image.
        if (iconRes > 0) {
            fileIcon.setImageResource(iconRes);
        }
        groupNameView.setText(groupName);
        // In file mode the VIP icon marks the owning group's name, not the file name.
        groupNameView.setCompoundDrawables(null, null, vip ? getGoldDrawable() : null, null);
        ownerView.setText(uploader);
        if (time >= 0) {
            timeView.setText(TimeUtils.formatTime(time, true));
        }
    }

    /** 绑定文件与话题时，时间小于 0 则不设置时间文本 */
    public void bindTopic(CharSequence text, String groupName, boolean vip, String creator, long time) {
        ViewUtils.setVisibilityIfChanged(avatarView, GONE);
        ViewUtils.setVisibilityIfChanged(groupBackground, GONE);
        ViewUtils.setVisibilityIfChanged(fileIcon, GONE);
        ViewUtils.setVisibilityIfChanged(fromView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(groupNameView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(subtitleDivider, VISIBLE);

        ViewUtils.setVisibilityIfChanged(idView, GONE);
        ViewUtils.setVisibilityIfChanged(ownerView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(timeView, VISIBLE);

        titleView.setCompoundDrawables(null, null, null, null);
        // Topic text may wrap to two lines; the other modes allow one.
        titleView.setMaxLines(2);
        titleView.setText(text);
        groupNameView.setText(groupName);
        groupNameView.setCompoundDrawables(null, null, vip ? getGoldDrawable() : null, null);
        ownerView.setText(creator);
        if (time >= 0) {
            timeView.setText(TimeUtils.formatTime(time, true));
        }
    }

    /**
     * The codes match the integer type attributes read by this view and by SearchResultModuleView.
     */
    public enum ResultType {
        USER(0),
        GROUP(1),
        FILE(2),
        TOPIC(3);
        public final int code;
        ResultType(int code) {
            this.code = code;
        }

        /**
         * Scans the four constants in order. An unknown code such as -1 returns null rather than
         * throwing.
         */
        public static ResultType fromCode(int code) {
            for (ResultType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }
}
