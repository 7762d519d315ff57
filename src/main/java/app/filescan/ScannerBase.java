/*
 * Base for asynchronous file scanners. The constructor copies size limits from the settings, and
 * scan runs the subclass's collectItems on AsyncTask's thread pool and delivers the list to the
 * callback on the UI thread. cancel stops the pending task, and subclasses cap results with
 * maxCount and report truncation through limitReached.
 */
package app.filescan;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ellerio.quan.data.Settings;

import java.util.List;
import java.util.Objects;

import app.manager.SettingManager;

/**
 * 扫描基类
 */
public abstract class ScannerBase {
    protected Context context;
    protected long maxFileSize;
    protected long maxAudioSize;
    /**
     * Default cap of one million items until setMaxCount changes it.
     */
    protected long maxCount = 1000000L;
    protected boolean limitReached = false;
    private AsyncTask task;

    public ScannerBase(Context context) {
        this.context = context;
        // Limits are read once here, so settings changed later do not reach an existing scanner.
        Settings.Topic settingsTopic = SettingManager.getInstance().getSettings().topic;
        this.maxFileSize = settingsTopic.max_file_size;
        this.maxAudioSize = settingsTopic.max_audio_size;
    }

    public void cancel() {
        if (task != null) {
            // After cancel, AsyncTask skips onPostExecute, so the callback is not invoked for this
            // scan.
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 设置最大个数。会导致{@link #isLimitReached()}从true->false
     */
    public void setMaxCount(long maxCount) {
        this.limitReached = false;
        this.maxCount = maxCount;
    }

    /**
     * 异步扫描所有item。回调运行在UI线程
     */
    public void scan(final ScanCallback callback) {
        // Each call replaces task, so cancel only reaches the latest scan. The thread-pool
        // executor lets scans run in parallel instead of queuing on the serial executor.
        task = new AsyncTask<Void, Void, List<ScanItem>>() {
            @Override
            protected void onPostExecute(List<ScanItem> scanItems) {
                // Clears task only when no newer scan has replaced it.
                if (task == this) task = null;
                if (callback != null) callback.onScanned(scanItems);
            }

            @Override
            protected List<ScanItem> doInBackground(Void... params) {
                return collectItems();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 在后台线程中执行
     */
    protected abstract List<ScanItem> collectItems();

    /**
     * 该Scanner的类型名称
     */
    public abstract String getTypeName();

    public boolean isLimitReached() {
        return limitReached;
    }

    public interface ScanCallback {
        void onScanned(List<ScanItem> items);
    }

    /**
     * 扫描到的某一项
     */
    public static class ScanItem {
        private Long id;
        private Uri uri;
        private String name;
        private long date;
        private long size;

        public ScanItem(Long id, Uri uri, String name, long date, long size) {
            this.id = id;
            this.uri = uri;
            this.name = name;
            this.date = date;
            this.size = size;
        }

        public Uri getUri() {
            return uri;
        }

        public String getName() {
            // Never returns null; a missing name becomes an empty string.
            return name != null ? name : "";
        }

        public long getSize() {
            return size;
        }

        public long getDate() {
            return date;
        }

        /**
         * Equality and hash use only id, so items with the same id but a different Uri or size are
         * equal. containsItem compares size and Uri instead.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ScanItem item = (ScanItem) o;
            return Objects.equals(id, item.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id == null ? 0 : id);
        }
    }
}
