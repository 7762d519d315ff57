/*
 * Fetches HTML page titles for a list of URLs, at most two at a time, caching results per URL.
 * fetchTitles replaces the queue and calls drainQueue; each fetch ends in the internal listener,
 * which decrements activeCount, posts another drainQueue to the main thread and forwards the
 * result to the caller's callback. Hosts on the white list skip the network and report the URL
 * itself as the title. Shared state is unsynchronized; AsyncTask completion callbacks and posted
 * work run on the main thread, where it is changed.
 */
package com.ellerio.quan.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 抓取网页标题，最多同时执行两个请求
 */
public class TitleFetcher {

    /**
     * FIFO queue of URLs not yet started.
     */
    final private LinkedList<String> pendingUrls = new LinkedList<>();
    final private List<String> whiteHosts = new ArrayList<>();
    /**
     * Running tasks, removed when they finish or are cancelled, so cancelAll only reaches live
     * ones.
     */
    final private ArrayList<AsyncTask> tasks = new ArrayList<>();
    /**
     * Maps a URL to its title string, or to the failure stored after a second failed fetch.
     */
    final private Map<String, Object> cache = new HashMap<>();
    /**
     * Failure counts for URLs whose failure is not yet cached.
     */
    final private Map<String, Integer> failCounts = new HashMap<>();

    /**
     * Fetches started by drainQueue and not yet reported; drainQueue stops starting new ones at
     * two.
     */
    private int activeCount;
    final private Handler mainHandler = new Handler(Looper.getMainLooper());
    private TitleCallback callback;
    /**
     * Each path decrements before posting drainQueue, so the freed slot is already counted when
     * the queue drains.
     */
    final private TitleCallback listener = new TitleCallback() {
        @Override
        public void onSuccess(String url, String title) {
            activeCount--;
            // Posting defers the next drain until this callback has returned.
            mainHandler.post(() -> {
                continueAfterSuccess();
            });
            if (callback != null) {
                callback.onSuccess(url, title);
            }
        }

        private void continueAfterSuccess() {
            drainQueue();
        }

        @Override
        public void onCancel(String url) {
            activeCount--;
            mainHandler.post(() -> {
                continueAfterCancel();
            });
            if (callback != null) {
                callback.onCancel(url);
            }
        }

        private void continueAfterCancel() {
            drainQueue();
        }

        @Override
        public void onError(String url, Throwable e) {
            activeCount--;
            mainHandler.post(() -> {
                continueAfterError();
            });
            if (callback != null) {
                callback.onError(url, e);
            }
        }

        private void continueAfterError() {
            drainQueue();
        }

    };

    private TitleFetcher(TitleCallback callback) {
        this.callback = callback;
    }

    public interface TitleCallback {
        void onSuccess(String url, String title);

        void onCancel(String url);

        void onError(String url, Throwable e);
    }

    public static TitleFetcher create(TitleCallback callback) {
        return new TitleFetcher(callback);
    }

    // 缓存达到300条时移除其中100条
    private void trimCache() {
        // Example: at 300 entries the first 100 keys in HashMap iteration order are removed,
        // leaving 200; below 300 nothing is removed.
        if (cache.size() < 300) {
            return;
        }

        int trimSize = 100;
        List<String> keys = new ArrayList<>();
        for (String key : cache.keySet()) {
            if (trimSize <= 0) {
                break;
            }
            keys.add(key);
            trimSize--;
        }

        for (String key : keys) {
            cache.remove(key);
        }
    }

    private void fetchTitle(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A white-listed host needs no request and no cache; the URL itself is reported as the
        // title.
        if (whiteHosts.contains(host)) {
            mainHandler.post(() -> {
                notifySuccess(url);
            });
            return;
        }

        if (cache.containsKey(url)) {
            Object cachedVal = cache.get(url);
            if (cachedVal != null) {
                if (cachedVal instanceof Exception) {
                    // A cached failure ends the fetch as an error without a new request.
                    mainHandler.post(() -> {
                        notifyError(url, cachedVal);
                    });
                } else {
                    mainHandler.post(() -> {
                        notifyCached(url, cachedVal);
                    });
                }
                return;
            }
        }

        AsyncTask<Void, Void, Object> asyncTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    Connection conn = Jsoup.connect(url);
                    // Three second timeout for the connection and read.
                    Document doc = conn.timeout(3 * 1000).get();
                    return doc.title();
                } catch (Throwable ex) {
                    // Returned instead of thrown, so onPostExecute can tell failure apart with
                    // instanceof.
                    return ex;
                }
            }

            @Override
            protected void onCancelled() {
                if (tasks.contains(this)) {
                    tasks.remove(this);
                }
                // A cancelled task still frees its slot through the listener.
                listener.onCancel(url);
            }

            @Override
            protected void onPostExecute(Object result) {
                if (tasks.contains(this)) {
                    tasks.remove(this);
                }

                if (result instanceof Throwable) {
                    Throwable exception = (Throwable) result;
                    Integer count = failCounts.get(url);
                    if (count == null) {
                        count = 0;
                    }
                    count++;

                    // Example: the first failure stores count 1 and reports an error; a second
                    // failure of the same URL reaches 2, clears the count and caches the failure,
                    // so later fetches of it fail at once.
                    if (count >= 2) {
                        trimCache();
                        failCounts.remove(url);
                        cache.put(url, exception);
                    } else {
                        failCounts.put(url, count);
                    }

                    listener.onError(url, exception);
                } else {
                    trimCache();
                    String title = result + "";
                    // Cached so later fetches of this URL skip the network.
                    cache.put(url, title);
                    listener.onSuccess(url, title);
                }
            }
        }.execute();
        // Registered so cancelAll can reach the task.
        tasks.add(asyncTask);
    }

    /**
     * Starts queued URLs until two are active or the queue is empty; with five URLs, two start and
     * three wait.
     */
    private void drainQueue() {
        while (pendingUrls.size() > 0) {
            if (activeCount >= 2) {
                break;
            }

            String url = pendingUrls.pop();
            fetchTitle(url);
            // Counted even when fetchTitle answers from the white list or cache, because those
            // paths also report through the listener and decrement.
            activeCount++;
        }
    }

    public void cancelAll() {
        if (tasks.size() > 0) {
            for (AsyncTask task : tasks) {
                try {
                    // Passing true lets a running fetch be interrupted; onCancelled then reports
                    // through the listener.
                    task.cancel(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            tasks.clear();
        }

        pendingUrls.clear();
    }

    public void fetchTitles(List<String> urls) {
        // Running tasks and the old queue are dropped before the new list is queued.
        cancelAll();

        pendingUrls.clear();
        pendingUrls.addAll(urls);
        drainQueue();
    }

    public void setWhiteList(List<String> whiteHosts) {
        this.whiteHosts.clear();
        // A null list just leaves the white list empty.
        if (whiteHosts != null) {
            this.whiteHosts.addAll(whiteHosts);
        }
    }

    private void notifySuccess(String url) {
        listener.onSuccess(url, url);
    }

    private void notifyError(String url, Object cachedVal) {
        listener.onError(url, (Exception) cachedVal);
    }

    private void notifyCached(String url, Object cachedVal) {
        listener.onSuccess(url, cachedVal + "");
    }
}
