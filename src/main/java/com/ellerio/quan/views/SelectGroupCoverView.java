/*
 * A bottom sheet for choosing a group cover, shown over a dimming mask. setCovers always puts a
 * placeholder string first for the camera, followed by one entry per CoverBackground. getCoverView
 * maps position 0 to a single camera view and position n to the (n-1)th pooled GroupCoverItemView.
 * Clicks on the camera, a cover or the mask all go to onClick, which reports them to the
 * CoverSelectedListener. show and hide animate the mask and list and report the visibility change.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import anim.AnimationEndListener;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupCoverView extends FrameLayout implements View.OnClickListener {
    private HorizontalScrollLayout coverList; // 封面列表
    private View maskView; // 遮罩
    private ImageView cameraView; // 摄像机

    /**
     * Grows on demand and never shrinks, so cover views are reused across setCovers calls.
     */
    private List<GroupCoverItemView> coverViews = new ArrayList<>(); // 重用用的封面列表

    private CoverSelectedListener selectedListener; // 封面选择监听

    /**
     * Only fills the first list slot. The camera item is recognised by view identity, not by this
     * tag.
     */
    private String cameraTag = "CAMERA_TAG";

    public SelectGroupCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectGroupCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_select_group_cover_view, this);
        coverList = (HorizontalScrollLayout) findViewById(R.id.hsl_cover);
        maskView = findViewById(R.id.fl_mask);
        maskView.setOnClickListener(this);

        coverList.setViewCreator(new HorizontalScrollLayout.ViewCreator() {
            @Override
            public View createView(int position, Object object, View convertView) {
                View view = getCoverView(position);
                // Every item is tagged with its object, which onClick and setCoverItemActivate
                // later compare against.
                view.setTag(object);
                if (object instanceof CoverBackground && view instanceof GroupCoverItemView) {
                    GroupCoverItemView coverItemView = (GroupCoverItemView) view;
                    coverItemView.setCover((CoverBackground) object);
                }
                return view;
            }
        });
        // Starts with only the camera item.
        setCovers(null);
    }

    public View getCoverView(int position) {
        // 第一项为摄像机
        if (position == 0) {
            return getCameraView();
        }

        // 检测重用列表中是否已经有这么多，如果没有，那么创建
        while (coverViews.size() < position) {
            GroupCoverItemView itemView = new GroupCoverItemView(getContext());
            itemView.setOnClickListener(this);
            coverViews.add(itemView);
        }
        // 其他项由此产生（减去代表相机的一个）
        return coverViews.get(position - 1);
    }

    private View getCameraView() {
        // One camera view is created on first use and reused for every list refresh.
        if (cameraView != null) {
            return cameraView;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with the list root as parent and attachToRoot false, so its layout params come
        // from that parent while the view is returned unattached.
        cameraView = (ImageView) inflater.inflate(R.layout.item_create_group_camera, coverList.getRoot(), false);
        cameraView.setOnClickListener(this);
        return cameraView;
    }

    /** 显示封面选择框 */
    public void show() {
        // The whole view is made visible first, so the mask fade (300 ms) and the list slide from
        // the bottom (400 ms) can be seen.
        ViewUtils.setVisibilityIfChanged(this, VISIBLE);

        ViewUtils.setVisibilityIfChanged(maskView, VISIBLE);
        ViewAnimations.fadeIn(maskView, 300, null);

        ViewUtils.setVisibilityIfChanged(coverList, VISIBLE);
        ViewAnimations.showBottom(getContext(), coverList, 400, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        if (selectedListener != null) {
            selectedListener.onVisibilityChanged(true);
        }
    }

    /** 隐藏封面选择框 */
    public void hide() {
        // Each part is set GONE only when its own animation ends; the whole view goes GONE after
        // the list slide.
        ViewAnimations.fadeOut(maskView, 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.setVisibilityIfChanged(maskView, GONE);
            }
        });
        ViewAnimations.hideBottom(getContext(), coverList, 300, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.setVisibilityIfChanged(SelectGroupCoverView.this, GONE);
            }
        });
        // The listener hears of the hide at once, before the animations finish.
        if (selectedListener != null) {
            selectedListener.onVisibilityChanged(false);
        }
    }

    /** 设置可供选择的封面 */
    public void setCovers(List<CoverBackground> covers) {
        List<Object> coverObjects = new ArrayList<>();
        coverObjects.add(cameraTag); // 第一个为相机
        if (!CollectionUtils.isEmptyOrNull(covers)) {
            coverObjects.addAll(covers);
        }
        coverList.setObjects(coverObjects);
    }

    /** 设置封面显示为选中状态 */
    public void setCoverItemActivate(CoverBackground cover) {
        // Checks only the pooled cover views, and a null cover unchecks them all. Equality uses
        // CoverBackground.equals against each view's tag.
        for (GroupCoverItemView cView : coverViews) {
            Object tag = cView.getTag();
            cView.setChecked(cover != null && cover.equals(tag));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing beyond tracking, and that includes clicks on the
        // mask.
        if (selectedListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == cameraView) {
            selectedListener.onCameraClick();
        } else if (v == maskView) {
            hide(); // 点击遮罩也可隐藏这个视图框
        } else if (v instanceof GroupCoverItemView) {
            // 重用的封面列表
            Object tag = v.getTag();
            // Items whose tag is not a CoverBackground are ignored.
            if (tag instanceof CoverBackground) {
                CoverBackground cover = (CoverBackground) tag;
                // Marks the tapped cover as checked before reporting it.
                setCoverItemActivate(cover);
                selectedListener.onCoverSelected(cover);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnSelectedListener(CoverSelectedListener listener) {
        selectedListener = listener;
    }

    public interface CoverSelectedListener {
        void onCameraClick();
        void onCoverSelected(CoverBackground cover);
        void onVisibilityChanged(boolean show);
    }
}
