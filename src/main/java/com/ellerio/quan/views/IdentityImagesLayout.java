/*
 * Shows a row of image thumbnails followed by empty placeholder slots inside an inflated
 * LinearLayout, and reuses the child views across updates. Every change (addImage, setImages,
 * setLimit or a remove click) first edits the imageUris list and then calls refreshViews, which
 * resizes the child list and rebinds each slot. All children report clicks to one shared
 * ImageActionHandler. The handler finds the URI of the clicked view through the view tag and
 * passes the event on to the optional ImagesLayoutListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;

import java.util.ArrayList;
import java.util.List;

public class IdentityImagesLayout extends FrameLayout {

    /**
     * Holds the images in display order; child i of container shows entry i, and placeholders come
     * after the last entry.
     */
    private final List<String> imageUris = new ArrayList<>();
    /**
     * Starts unbounded, so until setLimit is called a layout with addable false shows exactly one
     * placeholder after the images.
     */
    private int maxCount = Integer.MAX_VALUE;
    private boolean addable;

    private LinearLayout container;
    private ImagesLayoutListener listener;
    private final ImageActionHandler actionHandler = new ImageActionHandler();

    public IdentityImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IdentityImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_identity_images_layout, this);
        this.container = findViewById(R.id.container);
    }

    /**
     * The child count becomes imageUris.size() + extraCount. For example, maxCount 3 with one
     * image gives 2 placeholders when addable is true and 1 when it is false, and 0 once three
     * images are present.
     */
    private void refreshViews() {
        // extraCount: the number of empty placeholder views shown after the images
        int extraCount;
        if (imageUris.size() >= maxCount) {
            extraCount = 0;
        } else if (addable) {
            extraCount = maxCount - imageUris.size();
        } else {
            extraCount = 1;
        }

        // make sure the views count of container is not less then data list
        while (container.getChildCount() < imageUris.size() + extraCount) {
            IdentityImageView imageView = new IdentityImageView(getContext());
            imageView.setOnActionListener(actionHandler);
            container.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // remove extra views of container
        while (container.getChildCount() > imageUris.size() + extraCount) {
            // Removes from the end so the remaining children keep their indexes and can be rebound
            // in place.
            container.removeViewAt(container.getChildCount() - 1);
        }

        for (int i = 0; i < imageUris.size(); i++) {
            IdentityImageView imageView = (IdentityImageView) container.getChildAt(i);
            String uri = imageUris.get(i);
            imageView.setImageUrl(uri);
            // The tag is how ImageActionHandler gets the URI back on a click or remove.
            imageView.setTag(uri);
        }

        // add placeholder views
        for (int i = imageUris.size(); i < imageUris.size() + extraCount; i++) {
            IdentityImageView imageView = (IdentityImageView) container.getChildAt(i);
            imageView.setImageUrl(null);
        }
    }

    public void addImage(String uri) {
        // Once the list is full, new images are dropped without a refresh.
        if (imageUris.size() >= maxCount) {
            return;
        }
        // A duplicate URI is ignored, and no refresh happens when nothing changed.
        if (!imageUris.contains(uri)) {
            imageUris.add(uri);
            refreshViews();
        }
    }

    /**
     * Replaces the whole list, and null clears it; longer input is cut to its first maxCount
     * entries, and unlike addImage duplicates are kept.
     */
    public void setImages(@Nullable List<String> uris) {
        imageUris.clear();
        if (uris != null) {
            if (uris.size() > maxCount) {
                imageUris.addAll(uris.subList(0, maxCount));
            } else {
                imageUris.addAll(uris);
            }
        }
        refreshViews();
    }

    /**
     * Returns the internal list itself, so edits made through it are not shown until the next
     * refresh.
     */
    public List<String> getImageUris() {
        return imageUris;
    }

    /**
     * @param maxCount 最多可添加多少张图
     * @param addable  容量是否可添加。如果为false，则表示在容量满之前，会有一个 “＋” 按钮可添加图。
     */
    public void setLimit(int maxCount, boolean addable) {
        this.maxCount = maxCount;
        this.addable = addable;
        // Existing images are not trimmed; if more than maxCount remain, all of them stay visible
        // with no placeholder.
        refreshViews();
    }

    public void setOnActionListener(ImagesLayoutListener listener) {
        this.listener = listener;
    }

    public interface ImagesLayoutListener {
        void onAddClick(IdentityImagesLayout layout);

        void onImageClick(IdentityImagesLayout layout, String uri);

        void onImageRemoved(IdentityImagesLayout layout, String uri);
    }

    private class ImageActionHandler implements IdentityImageView.OnActionListener {

        @Override
        public void onAddClick(IdentityImageView imageView) {
            if (listener != null) {
                listener.onAddClick(IdentityImagesLayout.this);
            }
        }

        @Override
        public void onImageClick(IdentityImageView imageView) {
            if (listener != null) {
                String uri = (String) imageView.getTag();
                listener.onImageClick(IdentityImagesLayout.this, uri);
            }
        }

        @Override
        public void onRemoveClick(IdentityImageView imageView) {
            String uri = (String) imageView.getTag();
            // The list is updated and refreshed before the listener is told, so getImageUris
            // already excludes the removed URI inside onImageRemoved.
            imageUris.remove(uri);
            refreshViews();

            if (listener != null) {
                listener.onImageRemoved(IdentityImagesLayout.this, uri);
            }
        }
    }
}
