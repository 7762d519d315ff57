/*
 * Shows the title of one chosen URL from a list and a delete button beside it. setCurrentUrls
 * picks the URL to show, usually the first one not present in the previous list, and hands the
 * whole list to a TitleFetcher; its callbacks store trimmed titles in urlTitles and update the
 * text only for the URL being shown. Two layout listeners wait until both the title and the button
 * have a width, then cap the title width so the button always fits. The delete button reports the
 * shown URL to an optional listener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.TitleFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ParseUrlView extends FrameLayout {
    private static final String TAG = "ParseUrlView";

    private String currentUrl;
    private TitleFetcher urlParser;
    private TextView titleView;
    private View delButton;

    /**
     * The URL list from the last non-empty setCurrentUrls call; comparing against it lets repeated
     * identical lists return early and spots newly added URLs.
     */
    private final List<String> parsedUrls = new ArrayList<>();
    /**
     * Filled only by successful fetches with non-blank titles; cleared whenever a new list is
     * accepted.
     */
    private final Map<String, String> urlTitles = new HashMap<>();
    private OnDelClickListener delClickListener;

    public interface OnDelClickListener {
        void onDelClick(ParseUrlView v, String currentUrl);
    }

    public ParseUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ParseUrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_parse_url, this);
        titleView = findViewById(R.id.parse_url_view_title);
        delButton = findViewById(R.id.parse_url_view_delete_button);
        // Either listener may fire first, so both check both widths, remove only themselves, and
        // may each call updateTitleWidth once.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleView.getWidth() != 0 && delButton.getWidth() != 0) {
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateTitleWidth();
                }
            }
        });
        delButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleView.getWidth() != 0 && delButton.getWidth() != 0) {
                    delButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateTitleWidth();
                }
            }
        });
        delButton.setOnClickListener(ParseUrlView.this::onDeleteClick);
        urlParser = TitleFetcher.create(new UrlParseCallback());
    }

    /**
     * Computes the title's maximum width as the room left after padding, both views' horizontal
     * margins and the button width. Example: width 400, padding 16 each side, title margins 8 and
     * 8, button 48 wide with margins 8 and 0 gives 368 - 16 - 56 = 296.
     */
    private void updateTitleWidth() {
        ViewGroup.MarginLayoutParams titleViewLayoutParams = (ViewGroup.MarginLayoutParams)titleView.getLayoutParams();
        int titleViewHMargins = titleViewLayoutParams.leftMargin + titleViewLayoutParams.rightMargin;
        ViewGroup.MarginLayoutParams delButtonLayoutParams = (ViewGroup.MarginLayoutParams)delButton.getLayoutParams();
        int delButtonHMargins = delButtonLayoutParams.leftMargin + delButtonLayoutParams.rightMargin;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int newTitleWidth = availableWidth - titleViewHMargins - (delButton.getWidth() + delButtonHMargins);
        titleView.setMaxWidth(newTitleWidth);
    }

    public void setCurrentUrls(List<String> urls) {
        // An identical list causes no refetch and keeps the current title.
        if (CollectionUtils.listsEqual(parsedUrls, urls)) {
            return;
        }
        // An empty list resets the state but leaves the title text as it was; after this, fetch
        // callbacks are ignored and delete clicks do nothing.
        if (urls.size() == 0) {
            currentUrl = null;
            urlTitles.clear();
            parsedUrls.clear();
            return;
        }
        // Prefers the first newly added URL. Example: previous list a, b and new list a, b, c
        // shows c; new list b alone has no new URL, so the first entry b is shown.
        List<String> diffUrls = CollectionUtils.subtractList(urls, parsedUrls);
        String newUrl = !CollectionUtils.isEmptyOrNull(diffUrls) ? diffUrls.get(0) : urls.get(0);
        // The default title replaces the text only when the shown URL changes, so an unchanged URL
        // keeps its fetched title until the next result arrives.
        if (!TextUtils.equals(newUrl, currentUrl)) {
            titleView.setText(R.string.parse_view_default_title);
            currentUrl = newUrl;
        }
        urlTitles.clear();
        parsedUrls.clear();
        parsedUrls.addAll(urls);
        // Fetches titles for every URL in the list, not just the shown one, so getUrlTitleMap can
        // cover them all.
        urlParser.fetchTitles(parsedUrls);
        Logger2.debug(TAG, "Add url parse title: " + urls);
        Logger2.debug(TAG, "CurrentShowUrl: " + currentUrl);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        // Requires a non-empty list, so currentUrl is non-null whenever the listener is called.
        if (delClickListener != null && parsedUrls.size() > 0) {
            delClickListener.onDelClick(ParseUrlView.this, currentUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public String getCurrentShowUrl() {
        return currentUrl;
    }

    /**
     * Returns the live map, not a copy; later lists and fetch results change what callers see.
     */
    public Map<String, String> getUrlTitleMap() {
        return urlTitles;
    }

    public void setExcludeParseUrls(List<String> excludeUrls) {
        urlParser.setWhiteList(excludeUrls);
    }

    public void setOnDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    private class UrlParseCallback implements TitleFetcher.TitleCallback {
        @Override
        public void onSuccess(String url, String title) {
            Logger2.debug(TAG, "Url parse title success: " + url + "; title: " + title);
            // Ignores results arriving after the hosting context is no longer valid or after the
            // list was emptied.
            if (!ActivityUtils.isContextValid(getContext())) {
                return;
            }
            if (CollectionUtils.isEmptyOrNull(parsedUrls)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Only non-blank trimmed titles are stored; a blank title for the shown URL falls back
            // to displaying the URL itself.
            if (title != null) {
                title = title.trim();
                if (title.length() > 0) {
                    urlTitles.put(url, title);
                }
            }
            if (Objects.equals(currentUrl, url)) {
                titleView.setText(!TextUtils.isEmpty(title) ? title : url);
            }
        }

        @Override
        public void onError(String url, Throwable throwable) {
            Logger2.warn(TAG, "Url parse title failed: " + url + "; E: " + throwable);
            if (!ActivityUtils.isContextValid(getContext())) {
                return;
            }
            if (CollectionUtils.isEmptyOrNull(parsedUrls)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // On failure the shown URL's own text stands in for the title.
            if (Objects.equals(currentUrl, url)) {
                titleView.setText(url);
            }
        }

        @Override
        public void onCancel(String url) {
            Logger2.debug(TAG, "Url parse title cancel: " + url);
        }
    }
}
