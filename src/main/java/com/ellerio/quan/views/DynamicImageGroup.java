/*
 * Shows a row of square thumbnails for a list of image URLs, and the last visible thumbnail shows
 * a "+N" count of the images that did not fit. setImages copies the list. It arranges the row at
 * once when the view has a width; otherwise it sets pendingLayout and waits for a global-layout
 * pass that reports a non-zero width. arrangeImages derives one square side from the width, reuses
 * existing children and creates any more it needs. It hides surplus children as INVISIBLE instead
 * of removing them. Children are created here as DynamicImageView, and arrangeImages casts them
 * back to that type.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicImageGroup extends LinearLayout {
    /**
     * Divisor for the square side: the width is split into this many slots.
     */
    private final int maxImages = 5;  // 限制最多显示的图片数量
    /**
     * The view's own copy of the URLs; setImages clears and refills it, so later changes to the
     * caller's list do not reach it.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * These start from dp defaults or XML attributes, but arrangeImages overwrites both with one
     * computed square side.
     */
    private int imageWidth = 0, imageHeight = 0; // 单张图片的宽和高（像素）
    private int spacing = 0;  // 图片的边距（像素）
    /**
     * Set by setImages while the width is still 0. It is cleared once the deferred arrangement
     * runs, so any other listeners registered meanwhile arrange nothing.
     */
    private boolean pendingLayout;  // 是否有待完成的布局事件

    public DynamicImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DynamicImageGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 布局编辑器预览时不需要执行下面的代码。
        if (isInEditMode()) return;

        setOrientation(HORIZONTAL);  // 横向堆叠图片

        imageWidth = (int) DensityUtils.dpToPx(54f);  // 默认的图片宽度
        imageHeight = (int) DensityUtils.dpToPx(54f);  // 默认的图片高度
        spacing = (int) DensityUtils.dpToPx(2f);  // 默认的图片间距

        // 获取用户自定义的属性
        if (attrs != null) {
            TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicImageGroup);
            imageWidth = attrArray.getDimensionPixelSize(R.styleable.DynamicImageGroup_dynamicImageGroup_imageWidth, imageWidth);
            imageHeight = attrArray.getDimensionPixelSize(R.styleable.DynamicImageGroup_dynamicImageGroup_imageHeight, imageHeight);
            spacing = attrArray.getDimensionPixelSize(R.styleable.DynamicImageGroup_dynamicImageGroup_imageSpacing, spacing);
            attrArray.recycle();
        }

        // 先添加一个不可见的图片View
        DynamicImageView imageView = createImageView();
        ViewUtils.setVisibilityIfChanged(imageView, INVISIBLE);
        // This placeholder becomes child 0, which arrangeImages reuses for the first image; it is
        // added without the left margin that later children get.
        addView(imageView, imageWidth, imageHeight);

        // Registers even with no images yet; the listener removes itself at the first non-zero
        // width and arranges only if pendingLayout was set by then.
        awaitLayout();
    }

    // 等待布局完成（宽度不为0）后再排列待显示的图片
    private void awaitLayout() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes with zero width keep the listener registered, so a later pass can still
                // arrange.
                if (getWidth() == 0) return;

                // 为了避免多次被调用，移除注册的listener
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (pendingLayout) {
                    arrangeImages();
                    pendingLayout = false;
                }
            }
        });
    }

    private void arrangeImages() {
        // Example: width 300, spacing 4 gives parentWidth 304, 304 / 5 = 60 by integer division,
        // side 56; then 304 / (56 + 4) = 5 slots; with 8 images, 5 are shown and child 4 gets
        // "+3".
        final int parentWidth = getWidth() + spacing;

        // 计算需要的图片数量
        int itemCount = (int) Math.floor(parentWidth / maxImages) - spacing;
        imageWidth = imageHeight = itemCount;

        int childCount = getChildCount();
        itemCount = parentWidth / (imageWidth + spacing);
        // Capped by the image count, so 2 images give 2 items and an empty list gives 0.
        itemCount = Math.min(itemCount, images.size());

        if (itemCount == 0) {  // 不需要图片
            for (int i = 0; i < childCount; i++) {  // 隐藏所有的图片View
                ViewUtils.setVisibilityIfChanged(getChildAt(i), INVISIBLE);
            }
        } else { // 至少需要一张图片
            if (childCount < itemCount) {  // 需要创建更多的ImageView
                for (int i = childCount; i < itemCount; i++) {
                    DynamicImageView imageView = createImageView();
                    ViewUtils.setVisibilityIfChanged(imageView, INVISIBLE);
                    LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    layoutParams.leftMargin = spacing;
                    addView(imageView, layoutParams);
                }
            }

            for (int i = 0; i < itemCount; i++) {
                DynamicImageView view = (DynamicImageView) getChildAt(i);
                // Resizes only when the measured height differs, such as the dp-sized placeholder
                // or after a width change; checking height is enough because width and height are
                // set equal.
                if (view.getHeight() != imageHeight) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    view.setLayoutParams(layoutParams);
                }

                ViewUtils.setVisibilityIfChanged(view, VISIBLE);
                view.setImage(images.get(i));
                // Clears a count left from an earlier arrangement; only the last visible child
                // gets a new one below.
                view.setRemainCount(0);
            }

            if (images.size() > itemCount) {
                ((DynamicImageView) getChildAt(itemCount - 1)).setRemainCount(images.size() - itemCount);
            }

            // 如果childCount大于itemCount
            // 表示之前显示的图片没有被移除，而是设置为invisible。隐藏它们（之前的图片View）避免在界面上显示多余的图片。
            for (int i = itemCount; i < childCount; i++) {
                ViewUtils.setVisibilityIfChanged(getChildAt(i), INVISIBLE);
            }
        }
    }

    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }

        // Layout没有完成。
        if (getWidth() == 0) {
            // Arrangement waits for the listener, which calls arrangeImages once a width exists.
            pendingLayout = true;
            awaitLayout();
        } else {  // Layout已经完成，可以直接更新了。
            arrangeImages();
        }
    }

    private DynamicImageView createImageView() {
        return new DynamicImageView(getContext());
    }
}
