/*
 * Shows banner images in a swipeable pager with a row of indicator dots beneath it. With two or
 * more banners the adapter reports Integer.MAX_VALUE pages and starts in the middle, so paging
 * seems endless; toRealPosition maps each virtual page back to a banner index. While the pager is
 * idle and auto-switching is enabled, it advances one page every 5000 ms, and on the last virtual
 * page it rebuilds the pager to re-centre. On the first layout that gives the pager container a
 * width, the container's height is fixed from that width.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.banner.Banner;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BannerPanel extends FrameLayout {
    private ViewGroup indicatorContainer;
    private ViewGroup pagerContainer;
    private PowerViewPager viewPager;

    /**
     * Shared by all instances; each init recomputes the same pixel values from the density.
     */
    private static int selectedDotWidth;
    private static int selectedDotMargin;
    private static int dotMargin;
    private static int dotWidth;
    private OnBannerActionListener actionListener;
    private BannerPagerAdapter adapter;
    private final List<Banner> banners = new ArrayList<>();
    private final OnPagerClickListener pagerClickListener = new OnPagerClickListener();
    /**
     * True while an autoAdvance call is queued; it stops startAutoSwitchIfIdle from queuing a
     * second one, and every path that ends the cycle resets it.
     */
    private boolean autoSwitchScheduled = false;
    private boolean autoSwitchEnabled = true;
    /**
     * True while the pager is dragging or settling, which blocks auto-switching until it is idle
     * again.
     */
    private boolean pageScrolling = false;

    public BannerPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated and no listener is installed.
        if (isInEditMode()) return;

        dotWidth = (int) DensityUtils.dpToPx(5f);
        selectedDotWidth = (int) DensityUtils.dpToPx(8f);
        dotMargin = (int) DensityUtils.dpToPx(4.5f);
        selectedDotMargin = (int) DensityUtils.dpToPx(3f);
        LayoutInflater.from(context).inflate(R.layout.view_banner_panel, this);
        pagerContainer = findViewById(R.id.layout_pager);
        indicatorContainer = findViewById(R.id.layout_indicator);
        pagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before the width is known are skipped, and the listener removes
                // itself after the first real one, so the sizing runs once.
                if (pagerContainer.getWidth() <= 0) return;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewGroup.LayoutParams lp = pagerContainer.getLayoutParams();
                lp.width = pagerContainer.getWidth();
                // Height is the width minus 16 dp on each side, divided by 2.4; at 1080 px wide
                // and 3 px per dp, (1080 - 96) / 2.4 gives 410 px.
                lp.height = (int) ((int) (lp.width - DensityUtils.dpToPx(16f) * 2f) / 2.4f);
                pagerContainer.setLayoutParams(lp);
            }
        });
    }

    private void setupPager() {
        // Each call replaces any previous pager with a fresh one, so all earlier pages and
        // listeners go with it.
        viewPager = new PowerViewPager(getContext());
        viewPager.setScrollSpeed(600);
        pagerContainer.removeAllViews();
        pagerContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Notice: for onPageSelected, viewPager might not be at idle status,
                //         maybe in dragging progress.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    pageScrolling = true;
                } else {
                    // Returning to idle is what restarts auto-switching after a manual swipe.
                    pageScrolling = false;
                    startAutoSwitchIfIdle();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with every page change, whether it comes from a swipe or
                // from autoAdvance.
                updateIndicator();
            }
        });
    }

    private void autoAdvance() {
        // Once the host activity is no longer alive, the cycle stops and is not rescheduled.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            // 页面不活跃，不再自动切换了
            autoSwitchScheduled = false;
            return;
        }
        if (canAutoSwitch()) {
            if (viewPager == null) {
                autoSwitchScheduled = false;
                return;
            }

            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                autoSwitchScheduled = false;
                return;
            }
            int cur = viewPager.getCurrentItem();
            // The next page is shown and the following advance queued in the same step, so the
            // cycle continues for as long as the checks keep passing.
            if (cur < adapter.getCount() - 1) {
                viewPager.setCurrentItem(cur + 1);
                scheduleAutoSwitch();
            } else {
                // Reached only at the last virtual page; the forced rebuild re-centres the pager,
                // and the startAutoSwitchIfIdle inside refreshBanners starts a new cycle.
                autoSwitchScheduled = false;

                // reached the last page: rebuild the pager with the current banners
                refreshBanners(new ArrayList<>(banners), true);
            }
        } else {
            autoSwitchScheduled = false;
        }
    }

    private void startAutoSwitchIfIdle() {
        if (autoSwitchScheduled || !canAutoSwitch()) {
            return;
        }

        scheduleAutoSwitch();
    }

    private void scheduleAutoSwitch() {
        autoSwitchScheduled = true;
        // The callback is posted to this view's queue and runs about 5000 ms later.
        postDelayed(this::autoAdvance, 5000);
    }

    private boolean canAutoSwitch() {
        // A count above 1 means at least two banners, because the adapter reports the real size
        // for 0 or 1 banners.
        return adapter != null && adapter.getCount() > 1 && autoSwitchEnabled && !pageScrolling;
    }

    private void updateIndicator() {
        // With zero or one banner the dots are removed and the row is hidden.
        if (banners.size() <= 1) {
            indicatorContainer.removeAllViews();
            ViewUtils.setVisibilityIfChanged(indicatorContainer, GONE);
            return;
        }
        ViewUtils.setVisibilityIfChanged(indicatorContainer, VISIBLE);
        // Dots are trimmed from the front or appended until there is exactly one per banner; their
        // look is then set in the loop below.
        while (indicatorContainer.getChildCount() > banners.size()) {
            indicatorContainer.removeViewAt(0);
        }
        while (indicatorContainer.getChildCount() < banners.size()) {
            View dot = new View(indicatorContainer.getContext());
            indicatorContainer.addView(dot);
        }
        // Maps the virtual page to a banner index; for example, with 3 banners the page one before
        // the centre maps to index 2.
        int safeIndex = toRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < banners.size(); ++i) {
            View view = indicatorContainer.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // The selected dot is wider than the others with smaller side margins.
            if (i == safeIndex) {
                lp.width = BannerPanel.selectedDotWidth;
                lp.leftMargin = lp.rightMargin = BannerPanel.selectedDotMargin;
                view.setBackgroundResource(R.drawable.banner_dot_selected);
            } else {
                lp.width = BannerPanel.dotWidth;
                lp.leftMargin = lp.rightMargin = BannerPanel.dotMargin;
                view.setBackgroundResource(R.drawable.banner_dot);
            }
            view.setLayoutParams(lp);
        }
    }

    public void setBanners(List<Banner> banners) {
        // Not forced, so a list of the same size rebinds the existing pages instead of rebuilding
        // the pager.
        refreshBanners(banners, false);
    }

    /**
     * The pager and adapter are rebuilt only when forced, when the list is null, or when the count
     * changes; otherwise the existing pages are rebound and the indicator is refreshed. The adapter must be set before
     * toVirtualPosition, which returns 0 while the adapter is null.
     */
    public void refreshBanners(List<Banner> banners, boolean force) {
        // For example, replacing two banners with two different ones only rebinds them, while
        // going from two to three rebuilds the pager.
        boolean shouldRebuildView = force || banners == null || banners.size() != this.banners.size();
        this.banners.clear();
        // The entries are copied into this panel's own list, so later changes to the caller's list
        // do not reach the pager; a null list leaves it empty.
        if (banners != null) this.banners.addAll(banners);
        if (shouldRebuildView) {
            setupPager();
            adapter = new BannerPagerAdapter();
            viewPager.setAdapter(adapter);
            if (this.banners.size() > 0) {
                // toVirtualPosition(0) is count / 2, which is 1073741823 for two or more banners
                // and 0 for a single banner, and toRealPosition maps either value back to index 0.
                viewPager.setCurrentItem(toVirtualPosition(0));
            }
        } else if (adapter != null) {
            // Because getItemPosition returns POSITION_NONE, this destroys and re-creates every
            // live page, so each one is bound to the new data.
            adapter.notifyDataSetChanged();
        }
        updateIndicator();
        // Starts auto-switching when the new data allows it and no advance is already queued.
        startAutoSwitchIfIdle();
    }

    public void setOnActionListener(OnBannerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAutoPageSwitchEnable(boolean enabled) {
        // Disabling only makes the next queued autoAdvance stop the cycle; it does not remove the
        // posted callback.
        this.autoSwitchEnabled = enabled;
        if (enabled) {
            startAutoSwitchIfIdle();
        }
    }

    /**
     * Recycles page views through a small stack, and each view's tag holds the BannerItemHolder
     * used to rebind it.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private final LinkedList<View> recycledViews = new LinkedList<>();

        @Override
        public int getCount() {
            // Zero or one banner gives a real page count with no looping.
            if (banners.size() <= 1) {
                return banners.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes every existing page count as stale on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            // The recycle cap is twice the offscreen page limit plus one; with a limit of 1 it
            // keeps 3 views, and views beyond that are dropped.
            int maxRecycleSize = 2;
            if (viewPager != null) maxRecycleSize = 2 * viewPager.getOffscreenPageLimit();
            maxRecycleSize += 1;
            if (recycledViews.size() < maxRecycleSize) recycledViews.push(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            BannerItemHolder holder;
            // A recycled view already carries its click listener and its holder tag, so only new
            // views need them set up.
            if (recycledViews.size() > 0) {
                view = recycledViews.pop();
                holder = (BannerItemHolder) view.getTag();
            } else {
                // Inflated with no parent; the MATCH_PARENT size comes from the addView call
                // below.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_image, null);
                view.setOnClickListener(pagerClickListener);
                holder = new BannerItemHolder(view.findViewById(R.id.image_view));
                view.setTag(holder);
            }
            // The virtual position is mapped to a banner index before binding.
            holder.bind(banners.get(toRealPosition(position)));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
    }

    private int toRealPosition(int p) {
        if (adapter == null) {
            return 0;
        }
        // Positions are measured from the centre page; with 3 banners and a count of 2147483647
        // the centre is 1073741823, so centre + 4 gives 1, while centre - 1 gives -1, which the
        // next step turns into 2.
        int realPos = (p - adapter.getCount() / 2) % banners.size();
        if (realPos < 0) {
            // Java's % keeps the sign of the dividend, so negative remainders are shifted into the
            // range 0 to size - 1.
            realPos = (realPos + banners.size()) % banners.size();
        }
        return realPos;
    }

    /**
     * Inverse of toRealPosition for the first cycle: the banner index plus half of the count.
     */
    private int toVirtualPosition(int p) {
        if (adapter == null) {
            return 0;
        }
        return p + adapter.getCount() / 2;
    }

    /**
     * Remembers the last banner it bound, so the shared click listener can report which banner a
     * page shows.
     */
    private static class BannerItemHolder {
        public final ResizeableSimpleDraweeView imageView;
        public Banner banner;

        public BannerItemHolder(ResizeableSimpleDraweeView imageView) {
            this.imageView = imageView;
        }

        public void bind(Banner b) {
            banner = b;
            imageView.setImageURI(b.getImageUrl());
        }
    }

    /**
     * One instance is shared by all page views; it finds the banner through the holder stored in
     * the clicked view's tag.
     */
    private class OnPagerClickListener implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            BannerItemHolder holder = (BannerItemHolder) view.getTag();
            if (actionListener != null)
                actionListener.onBannerClick(holder.banner);
            // The view click is tracked after the listener call, and also when no listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view); // 参数view是触发点击的view
        }
    }

    /**
     * Receives the Banner bound to the tapped page.
     */
    public interface OnBannerActionListener {
        void onBannerClick(Banner banner);
    }
}
