/*
 * Shows banner images in a pager that loops endlessly when there are two or more banners, with a
 * row of dot indicators and optional timed auto-scroll. The pager adapter reports
 * Integer.MAX_VALUE pages for two or more banners and maps each page to a banner with a modulo, so
 * the panel starts in the middle of that range. Auto-scroll runs a background scheduler that posts
 * messages to a Handler, so scrollToNext runs on the handler's thread rather than the scheduler's.
 * Image pages are pooled: destroyed pages go into recycledViews and are reused by the next page
 * created.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.data.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * A panel used to display a list of {@link Banner}s.
 */
@Deprecated
public class BannerPanel_Old extends RelativeLayout implements View.OnClickListener {

  private static String TAG = "BannerPanel";

  private List<Banner> banners = new ArrayList<>();
  /**
   * A pager page index, not a banner index; toRealPosition converts it, and refreshBanners sets it
   * to -1 when there are no banners.
   */
  private int currentPosition = 0;

  private ScheduledExecutorService scheduler;
  /**
   * The Handler binds to the looper of the thread that constructs the panel, so each scheduled
   * tick runs scrollToNext on that thread.
   */
  private Handler handler = new AutoScrollHandler(this);
  private PowerViewPager viewPager;
  /**
   * Pool of image pages taken out of the pager, used by instantiateItem before it inflates new
   * ones.
   */
  private List<SimpleDraweeView> recycledViews = new ArrayList<>();
  private OnBannerClickListener panelClickListener;
  private RadioGroup indicatorGroup;
  private List<RadioButton> indicatorButtons = new ArrayList<>();

  public BannerPanel_Old(Context context) {
    super(context);
    initView(context, null);
  }

  public BannerPanel_Old(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public BannerPanel_Old(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public void initView(Context context, AttributeSet attrs) {
    RelativeLayout.inflate(context, R.layout.banner_panel, this);
    viewPager = (PowerViewPager) findViewById(R.id.banner_view_pager);
    indicatorGroup = (RadioGroup) findViewById(R.id.banner_radio_group);

    // 适应全屏
    getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Waits for a nonzero size, then removes itself so the pager height is set only once;
            // a width of 1080 gives a height of 1080 / 2.4 = 450.
            if (getWidth() > 0 && getHeight() > 0) {
              getViewTreeObserver().removeOnGlobalLayoutListener(this);
              ViewGroup.LayoutParams params = viewPager.getLayoutParams();
              params.width = getWidth();
              params.height = (int) (params.width / (2.4f));
              viewPager.setLayoutParams(params);
            }
          }
        });

    // page change 后，更新 RadioButton 状态
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        // Indicator buttons have ids equal to their banner index, so checking the real position
        // selects the matching dot; with 3 banners, page 7 checks dot 1.
        indicatorGroup.check(toRealPosition(currentPosition));
      }
    });

    viewPager.setAdapter(new BannerPagerAdapter());
    viewPager.setCurrentItem(currentPosition);
    viewPager.setScrollSpeed(350);
  }

  public void startAutoScroll() {
    if (scheduler == null) {
      // The null check keeps repeated calls from starting a second scheduler; the first tick fires
      // after 5 seconds, and each later tick 5 seconds after the previous one ends.
      scheduler = Executors.newSingleThreadScheduledExecutor();
      scheduler.scheduleWithFixedDelay(new AutoScrollTask(), 5000, 5000, TimeUnit.MILLISECONDS);
    }
  }

  public void stopAutoScroll() {
    if (scheduler != null) {
      try {
        scheduler.shutdown();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Clearing the field lets a later startAutoScroll create a new scheduler, since a shut-down
      // executor cannot accept tasks.
      scheduler = null;
    }
  }

  private void scrollToNext() {
    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      int count = adapter.getCount();
      // Stops with one page or fewer, or at the last page, so it never requests a page past the
      // end.
      if (1 >= count
          || currentPosition >= count - 1
          || currentPosition + 1 < 0)
        return;
      viewPager.setCurrentItem(currentPosition + 1, true);
    }
  }

  private RadioButton getIndicatorButton(int position) {
    int buttonsCount = indicatorButtons.size();
    // Creates buttons lazily up to the requested index and keeps them across refreshes; with 2
    // cached and position 4, it adds three buttons, for indices 2, 3 and 4.
    for (int i = buttonsCount; i < position + 1; i++) {
      AppCompatRadioButton button = new AppCompatRadioButton(getContext());
      button.setButtonDrawable(R.drawable.indicator_dot);
      indicatorButtons.add(button);
      button.setClickable(false);
    }
    return indicatorButtons.get(position);
  }

  @Override
  public void onClick(View v) {
    Object tag = v.getTag();
    if (tag instanceof Integer) {
      // The tag holds the banner index set in instantiateItem, not the pager page.
      int position = (int) tag;
      dispatchBannerClick(position);
    }
  }

  private void dispatchBannerClick(int position) {
    if (position >= 0 && position < banners.size()) {
      if (panelClickListener != null) {
        panelClickListener.onBannerClick(banners.get(position));
      }
    } else {
      Log.e(TAG, "IndexOutOfBoundsException, size:" + banners.size() + "request index:" + position);
    }
  }

  public void setBanners(List<Banner> banners) {
    // Emptiness is checked before the list is replaced. Pages and indicators are always rebuilt.
    // Auto-scroll is restarted only when the old list was empty.
    boolean isBannerNotEmpty = !CollectionUtils.isEmptyOrNull(this.banners);
    this.banners.clear();
    this.banners.addAll(banners);

    if (isBannerNotEmpty) {
      PagerAdapter adapter = viewPager.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
        refreshBanners();
        return;
      }
    }
    refreshBanners();
    stopAutoScroll();
    startAutoScroll();
  }

  private int toRealPosition(int position) {
    // With one banner or none every page maps to 0; otherwise it is page modulo size, so page
    // 1073741823 with 3 banners maps to banner 0.
    if (banners.size() <= 1) return 0;
    return position % banners.size();
  }

  private void refreshBanners() {
    // 创建并刷新 radio group
    indicatorGroup.removeAllViews();
    final int bannersSize = banners.size();
    for (int i = 0; i < bannersSize; i++) {
      RadioButton indicatorButton = getIndicatorButton(i);
      indicatorGroup.addView(indicatorButton);
      // The id equals the banner index, which onPageSelected relies on when it calls check.
      indicatorButton.setId(i);
    }
    // A single banner hides the dots but keeps their space, since INVISIBLE still takes part in
    // layout.
    ViewUtils.setVisibilityIfChanged(indicatorGroup, bannersSize > 1 ? View.VISIBLE : View.INVISIBLE);

    BannerPagerAdapter adapter = new BannerPagerAdapter();
    // A new adapter instance makes the pager rebuild every page against the current banners.
    viewPager.setAdapter(adapter);
    final int adapterCount = adapter.getCount();
    // Starting mid-range lets the user swipe back as far as forward: 2147483647 / 2 = 1073741823.
    // The value -1 marks the empty case, where no page is selected.
    if (adapterCount == Integer.MAX_VALUE) {
      currentPosition = adapterCount / 2;
    } else if (adapterCount == 1) {
      currentPosition = 0;
    } else {
      currentPosition = -1;
    }
    if (currentPosition != -1) {
      viewPager.setCurrentItem(currentPosition);
    }
  }

  public void setOnPanelClickListener(OnBannerClickListener listener) {
    panelClickListener = listener;
  }

  public interface OnBannerClickListener {
    void onBannerClick(Banner banner);
  }

  private static class AutoScrollHandler extends Handler {

    private BannerPanel_Old panel;

    AutoScrollHandler(BannerPanel_Old panel) {
      this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
      panel.scrollToNext();
    }
  }

  private class AutoScrollTask implements Runnable {
    @Override
    public void run() {
      handler.obtainMessage().sendToTarget();
    }
  }

  private class BannerPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      // Two or more banners report Integer.MAX_VALUE pages so the pager seems endless; one or zero
      // report the real count.
      return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      container.removeView(view);
      // Only SimpleDraweeView pages are pooled, and instantiateItem only produces those.
      if (view instanceof SimpleDraweeView) {
        recycledViews.add((SimpleDraweeView) view);
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Converts the pager page to a banner index before it is used for lookup or the tag.
      position = toRealPosition(position);

      SimpleDraweeView view;
      if (recycledViews.size() > 0) {
        view = recycledViews.remove(0);
      } else {
        view = (SimpleDraweeView) LayoutInflater.from(BannerPanel_Old.this.getContext())
            .inflate(R.layout.image_area_banner_image, null);
        // The click listener is set only when the view is inflated; pooled views keep it.
        view.setClickable(true);
        view.setOnClickListener(BannerPanel_Old.this);
      }

      view.setImageURI(banners.get(position).getImageUrl());
      // The tag is reset on each reuse so onClick reports this banner rather than the one the view
      // showed before.
      view.setTag(position);
      container.addView(view);
      return view;
    }
  }
}
