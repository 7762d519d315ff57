/*
 * Shows bulletins as web pages, one per URL, in a swipeable pager with a dot indicator and a close
 * button. The URLs and a flag for whether the bulletin is new come from saved state or the launch
 * intent, and with no URLs the screen finishes at once. Each pager page wraps a FixedWebView in a
 * BulletinPage stored as the page view's tag, so the adapter and onDestroy can find and destroy
 * it. Every page shown is reported through EventTracker. A link to another URL opens in
 * TBSX5BrowserActivity instead of loading in the pager.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.FixedWebView;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;

import analytics.EventTracker;


public class BulletinsActivity extends BaseActivity {
    /**
     * One pager page per URL. The list is non-empty once readArguments succeeds, and the other
     * methods rely on that.
     */
    private ArrayList<String> urls;
    /**
     * Boxed so that it can be null when the extras carry no flag. It is passed unchanged to
     * EventTracker.
     */
    private Boolean isNewBulletin;

    private RadioGroup pageIndicator;
    /**
     * Only read, never changed here, so the pager and indicator both start on the first page.
     */
    private int currentIndex = 0;

    private boolean readArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent extras, so a recreated screen reuses the
        // saved URL list.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        urls = extras.getStringArrayList("key_urls");
        if (extras.containsKey("key_is_new_bulletin")) {
            isNewBulletin = extras.getBoolean("key_is_new_bulletin", false);
        } else {
            isNewBulletin = null;
        }
        // Returns false for a missing or empty list, which makes onCreate finish.
        return !CollectionUtils.isEmptyOrNull(urls);
    }

    private void initBackButton() {
        findViewById(R.id.button_close).setOnClickListener(this::onBackClick);
    }

    private void initIndicator() {
        pageIndicator = findViewById(R.id.radio_group);
        // A single page needs no indicator. INVISIBLE, unlike GONE, keeps the indicator's layout
        // space.
        if (urls.size() <= 1) {
            ViewUtils.setVisibilityIfChanged(pageIndicator, View.INVISIBLE);
            return;
        }

        ViewUtils.setVisibilityIfChanged(pageIndicator, View.VISIBLE);
        // 3 dp converted to pixels for the gap on each side of every dot. For example, at density
        // 2.0 that is 6 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        for (int i = 0; i < urls.size(); i++) {
            RadioButton radioButton = new AppCompatRadioButton(this);
            radioButton.setButtonDrawable(R.drawable.shape_radiobutton);
            // Using the page index as the id lets check(pos) select the matching dot.
            radioButton.setId(i);
            // The dots only reflect the pager's position, so tapping them does not change pages.
            radioButton.setClickable(false);
            pageIndicator.addView(radioButton);
            // Layout params exist only after addView, so the margins are adjusted after adding.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) radioButton.getLayoutParams();
            layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
            radioButton.setLayoutParams(layoutParams);
        }
        pageIndicator.check(currentIndex);
    }

    private void initPager() {
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new BulletinPagerAdapter());
        pager.setCurrentItem(currentIndex);
        // The listener is added after setCurrentItem, so the first page's show is tracked here
        // directly.
        EventTracker.trackBulletinShow(urls.get(currentIndex), isNewBulletin);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Guards the window between initPager and initIndicator, which onCreate runs in
                // that order.
                if (pageIndicator != null) {
                    pageIndicator.check(pos);
                }
                EventTracker.trackBulletinShow(urls.get(pos), isNewBulletin);
            }
        });
    }

    // override ------------------------------------------------------------------------------------
    @Override
    public void finish() {
        super.finish();
        // Every finish fades, including the early one when the arguments are missing.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletins);

        if (!readArguments(savedInstanceState)) {
            finish();
            return;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(0x7F000000);

        initPager();
        initIndicator();
        initBackButton();
    }

    @Override
    protected void onDestroy() {
        // Destroys the web views of pages still attached to the pager. Pages dropped earlier were
        // already destroyed in destroyItem.
        ViewPager pager = findViewById(R.id.view_pager);
        if (pager != null) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                Object tag = pager.getChildAt(i).getTag();
                if (tag instanceof BulletinPage) {
                    ((BulletinPage) tag).destroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the URL list is saved, so after a restore readArguments finds no flag and
        // isNewBulletin is null.
        if (!CollectionUtils.isEmptyOrNull(urls)) {
            outState.putStringArrayList("key_urls", urls);
        }
    }

    // listener ------------------------------------------------------------------------------------
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // inner ---------------------------------------------------------------------------------------
    private class BulletinPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated without a parent and then added below at full width and height.
            View view = inflater.inflate(R.layout.layout_bulletin, null);
            BulletinPage page = new BulletinPage(view);
            view.setTag(page);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loading starts when the page is created. The pager also creates neighbouring pages
            // ahead of time, so those pages load before they are shown.
            page.loadUrl(urls.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // The tag set in instantiateItem holds the page, so its web view is destroyed when the
            // pager drops it.
            if (view.getTag() instanceof BulletinPage) {
                ((BulletinPage) view.getTag()).destroy();
            }
        }
    }

    private class BulletinPage {
        private FixedWebView webView;
        private ProgressBar progressBar;
        private String currentUrl = "";

        private BulletinPage(View rootView) {
            webView = rootView.findViewById(R.id.web_view);
            progressBar = rootView.findViewById(R.id.progress_bar_bulletin);
            setupWebView();
        }

        private void destroy() {
            // The web view is detached from its parent first and then stopped and destroyed, so
            // the page must not be used after this.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        }

        private void loadUrl(String url) {
            // Remembered so that shouldOverrideUrlLoading can tell this page's own URL apart from
            // links elsewhere.
            currentUrl = url;
            WebView webView = this.webView;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }

        private void setupWebView() {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    // A hit test of UNKNOWN_TYPE means no tapped element was found, and that case
                    // is treated as a server redirect that stays in this page.
                    boolean isServerRedirect = hitTestResult != null ? hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE : false;
                    // Example: a tapped link to a different URL opens in the browser activity and
                    // is tracked, while this page's URL or a redirect loads in place.
                    if (url.equals(currentUrl) || isServerRedirect) {
                        view.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    } else {
                        TBSX5BrowserActivity.start(BulletinsActivity.this, url);
                        EventTracker.trackBulletinUrlClick(url);
                        if (urls.size() == 1) {
                            BulletinsActivity.this.finish(); // automatically finish if we jump to another activity from there
                        }
                    }
                    // Always true, so the WebView never navigates on its own, and each branch
                    // above decides where the URL goes.
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Hides the spinner once loading reaches 20 percent instead of waiting until
                    // it completes.
                    if (newProgress >= 20 && progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(true);
            // Even with JavaScript on, file URLs cannot read other files or other origins.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
    }

    // restart -------------------------------------------------------------------------------------
    public static void start(Context context, ArrayList<String> urls, boolean isNew) {
        Intent intent = new Intent(context, BulletinsActivity.class);
        intent.putStringArrayListExtra("key_urls", urls);
        // The flag is always put here, so launches through start always carry it.
        intent.putExtra("key_is_new_bulletin", isNew);
        context.startActivity(intent);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            // Opens with the same fade that finish uses for closing. It is skipped when the
            // context has no activity behind it.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
