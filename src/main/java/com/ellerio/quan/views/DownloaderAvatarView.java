/*
 * Lays out avatar image views in a single row or in wrapped rows, sized from the values given to
 * setItemLayout. Each setAvatars call rebuilds all children. It works out how many items fit
 * across the screen, picks a horizontal or multi-row arrangement, and replaces the last visible
 * item with a "more" icon when the list is larger than maxRows rows can hold. Every item carries
 * its list index as a tag and shares one click listener built with this view.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.UriConstants;

import java.util.List;

/**
 * 显示一组头像，超出容量时最后一位显示为“更多”图标。
 */
public class DownloaderAvatarView extends LinearLayout {
    private int itemSize, itemSpacing, rowSpacing;
    private int maxRows, maxPerRow;
    AvatarViewListener listener;
    private AvatarClickListener clickListener = new AvatarClickListener(this);

    public void setListener(AvatarViewListener listener) {
        this.listener = listener;
    }

    // ------------------------------------------------------------------------

    public DownloaderAvatarView(Context context) {
        super(context);
    }

    public DownloaderAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloaderAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DownloaderAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called before setAvatars, which reads these sizes for the height, the row widths and
     * the per-row count; until then they are all zero.
     */
    public void setItemLayout(int itemSizePx, int horizontalSpacingPx, int verticalSpacingPx, int maxRows) {
        this.itemSize = itemSizePx;
        this.itemSpacing = horizontalSpacingPx;
        this.rowSpacing = verticalSpacingPx;
        this.maxRows = maxRows;
    }

    /**
     * 根据头像列表重新排布子视图：一排放得下时横向排列，否则按行排列，最多maxRows行。
     */
    public void setAvatars(List avatarUris) {
        // Previous avatars are removed first, so a null or empty list leaves no avatars on
        // screen.
        removeAllViews();
        if (CollectionUtils.isEmpty(avatarUris)) {
            return;
        }

        int iconCount = avatarUris.size();
        // 计算该组件的高度
        LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // The height fits maxRows rows with spacing only between them, e.g. 40 px items, 8 px
        // spacing and 2 rows give 48 * 2 - 8 = 88 px. It is set even when the avatars fit in one
        // row.
        layoutParams.height = (this.itemSize + this.rowSpacing) * maxRows - this.rowSpacing;

        // 尽可能地多排布一点item
        maxPerRow = (ScreenUtils.getScreenWidth(getContext())
                - getPaddingLeft() - getPaddingRight()
                - layoutParams.leftMargin - layoutParams.rightMargin) / (this.itemSize + this.itemSpacing);

        // maxPerRow, computed just above, is the usable width divided by one item plus its gap,
        // e.g. 1040 px with 40 px items and 10 px gaps gives 1040 / 50 = 20. Capacity is maxRows *
        // maxPerRow, so 2 rows of 20 hold 40.
        boolean exceedsCapacity = exceedsCapacity(avatarUris.size());
        if (iconCount > maxPerRow) {
            setOrientation(LinearLayout.VERTICAL);
            // 计算布局排列
            int rowCount = iconCount / maxPerRow;
            // Rounds the row count up and then caps it at maxRows, e.g. 45 avatars at 20 per row
            // give 2 full rows plus a partial one, so 3, capped to 2.
            if (iconCount % maxPerRow > 0) {
                rowCount += 1;
            }
            rowCount = Math.min(maxRows, rowCount);
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                int fromIndex = rowIndex * maxPerRow;
                if (fromIndex > iconCount) {
                    // 已经排满，不能再排了
                    return;
                }
                int toIndex = (rowIndex + 1) * maxPerRow;
                toIndex = (toIndex > iconCount) ? iconCount : toIndex;
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = fromIndex; i < toIndex; i++) {
                    Uri avatar = (Uri) avatarUris.get(i);
                    // In that example 45 exceeds the 40 slots, so only indexes 0 to 39 are built,
                    // and index 39, the last cell of the last row, shows the more icon instead of
                    // its avatar.
                    if (exceedsCapacity) {
                        if (rowIndex == rowCount - 1 && i == toIndex - 1) {
                            // 如果超出容量限制，则需要显示最后一位加号图标
                            avatar = getMoreViewUri();
                        }
                    }
                    SimpleDraweeView avatarView = createItemView(avatar, i);
                    linearLayout.addView(avatarView);
                }

                // 行宽
                int width = (toIndex - fromIndex) * (this.itemSize + this.itemSpacing) - this.itemSpacing;
                // The row width just above leaves out the trailing gap, e.g. 20 items give 20 * 50
                // - 10 = 990 px.
                int height = this.itemSize;
                LinearLayout.LayoutParams params = new LayoutParams(width, height);
                // 垂直下方margin
                if (rowIndex != maxRows - 1) {
                    // Every row except the one at index maxRows - 1 gets the row gap below it.
                    params.setMargins(0,0, 0, this.rowSpacing);
                }
                linearLayout.setLayoutParams(params);
                addView(linearLayout);
            }
            // The width is that of a full row; the first row is always full here because there are
            // more avatars than maxPerRow.
            layoutParams.width = (this.itemSize + this.itemSpacing) * maxPerRow - this.itemSpacing;
            return;
        }

        // Everything fits in one row, so no more icon is used, and the width covers exactly
        // iconCount items without the last gap.
        setOrientation(LinearLayout.HORIZONTAL);
        // 简单地横向排列
        for (int i = 0; i < iconCount; i++) {
            Uri avatar = (Uri) avatarUris.get(i);
            SimpleDraweeView avatarView = createItemView(avatar, i);
            addView(avatarView);
        }
        layoutParams.width = (this.itemSize + this.itemSpacing) * iconCount - this.itemSpacing;
    }

    private SimpleDraweeView createItemView(Uri value, Object valueTag) {
        SimpleDraweeView avatarView = (SimpleDraweeView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_simple_image, this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemSize, this.itemSize);
        // Each item has a right margin of one gap, which is why the width formulas subtract
        // itemSpacing once.
        params.setMargins(0, 0, this.itemSpacing, 0);
        avatarView.setLayoutParams(params);
        avatarView.setImageURI(value);
        // The tag is the item's list index, so the shared click listener can tell which avatar was
        // tapped; a more icon keeps the index of the avatar it replaced.
        avatarView.setTag(valueTag);
        avatarView.setOnClickListener(clickListener);
        return avatarView;
    }

    /**
     * 是否超出容量限制
     */
    private boolean exceedsCapacity(int avatarCount) {
        return avatarCount > maxRows * maxPerRow;
    }

    private Uri getMoreViewUri() {
        // Builds a resource URI from RES_URI_PREFIX, the resource package name and the numeric id,
        // so the drawee view loads the bundled icon like any other URI.
        return Uri.parse(UriConstants.RES_URI_PREFIX + getResources().getResourcePackageName(R.mipmap.ic_attachment_more) + "/" + R.mipmap.ic_attachment_more);
    }
}
