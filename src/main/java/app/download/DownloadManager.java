/*
 * Runs downloads from a queue. enqueue validates its arguments, wraps them in a DownloadTask and
 * puts it on pendingTasks. drainQueue, posted to the main looper, starts tasks while fewer than
 * two are running. startTask either reports an existing file at once or has the FileSaver write to
 * a fresh temp file, which is renamed onto the task's saveFile on success. Every outcome path ends
 * in finishTask, which frees the slot and drains again. pendingTasks, runningTasks and
 * runningCount are unsynchronized and are changed by enqueue, cancel, drainQueue's post and the
 * saver callbacks.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 下载管理器
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private final LinkedList<DownloadTask> pendingTasks = new LinkedList<>();//等待执行的任务
    private final ArrayList<DownloadTask> runningTasks = new ArrayList<>();//正在执行的任务
    /**
     * Counts started but unfinished tasks; drainQueue increments it and finishTask decrements it,
     * which caps concurrent downloads at two.
     */
    private int runningCount = 0;//正在执行的任务计数器
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile DownloadManager instance;
    private final FileSaver downloader = FileSaver.SaverFactory.create();

    private DownloadManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加入下载队列。
     *
     * @param downloadUri        要下载的路径
     * @param saveFile           下载到哪里
     * @param reDownloadIfExists 文件已存在是否重新下载
     * @param imageOnly          是否仅下载图片
     * @param callback           下载回调
     * @return 下载的任务ID
     */
    public String enqueue(String downloadUri, File saveFile, boolean reDownloadIfExists,
                          boolean imageOnly, DownloadListener2 callback) {
        // Argument errors are reported synchronously through onFailure with status 0 and nothing
        // is queued, yet the generated id is still returned.
        ThreadUtils.checkMainThread();
        String taskId = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(downloadUri)) {
            if (callback != null) {
                IllegalArgumentException e = new IllegalArgumentException("The downloadUri must not be empty.");
                callback.onFailure(taskId, 0, e, saveFile);
            }
        } else if (saveFile == null || (saveFile.exists() && saveFile.isDirectory())) {
            // Reached when saveFile is null or an existing directory; both cases use the same
            // message.
            if (callback != null) {
                IllegalArgumentException e = new IllegalArgumentException("The saveFile must not be null.");
                callback.onFailure(taskId, 0, e, saveFile);
            }
        } else {
            DownloadTask taskWarp = new DownloadTask();
            taskWarp.taskId = taskId;
            taskWarp.downloadUri = downloadUri;
            taskWarp.reDownloadIfExists = reDownloadIfExists;
            taskWarp.saveFile = saveFile;
            taskWarp.imageOnly = imageOnly;
            taskWarp.listener = callback;
            // push inserts at the head of the LinkedList and poll also takes from the head, so the
            // most recently enqueued task starts first; retries are appended at the tail instead.
            pendingTasks.push(taskWarp);
            drainQueue();
        }
        return taskId;
    }

    /**
     * 取消下载。
     *
     * @param taskId 下载任务ID
     * @return 是否取消成功
     */
    public boolean cancel(String taskId) {
        ThreadUtils.checkMainThread();
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        DownloadTask target = null;
        //在正在执行的任务中寻找
        for (DownloadTask t : runningTasks) {
            if (taskId.equals(t.taskId)) {
                target = t;
                break;
            }
        }
        // A running task is only flagged; shouldContinue reports the flag to the saver on its next
        // progress call.
        if (target != null) {
            target.canceled = true;
            return true;
        }
        //再在等待执行的任务中寻找
        for (DownloadTask t : pendingTasks) {
            if (taskId.equals(t.taskId)) {
                target = t;
                break;
            }
        }
        // A pending task is removed from the queue, and no listener method is called for it.
        if (target != null) {
            target.canceled = true;
            pendingTasks.remove(target);
            return true;
        }
        return false;
    }

    /**
     * 触发等待执行的任务。
     */
    private void drainQueue() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each drainQueue call queues its own pass, and each pass starts tasks until two
                // are running or the queue is empty.
                while (pendingTasks.size() > 0) {
                    if (runningCount >= 2) {
                        break;
                    }
                    runningCount++;
                    startTask(pendingTasks.poll());
                }
            }
        });
    }

    /**
     * 执行任务。
     *
     * @param task 任务
     */
    private void startTask(final DownloadTask task) {
        runningTasks.add(task);
        final String requestId = task.taskId;
        // An existing file over 2048 bytes counts as already downloaded: with reDownloadIfExists
        // false the task succeeds without a network call, otherwise the file is deleted first. A
        // 1500-byte file is ignored here and replaced on success.
        if (task.saveFile.exists() && task.saveFile.length() > 2 * 1024) {
            if (!task.reDownloadIfExists) {
                // Posted, so the listener and finishTask run in a later main-looper message, after
                // the drain loop that started this task.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.listener != null) {
                            Logger2.info(TAG, "File is exists; task: " + task);
                            task.listener.onSuccess(task.taskId, task.saveFile);
                        }
                        finishTask(task);
                    }
                });
                return;
            } else {
                task.saveFile.delete();
            }
        }
        // The download goes to a unique temp file, so saveFile is written only by the rename after
        // success.
        final File tmpSaveFile = DownloadFiles.createTempFile();
        Logger2.info(TAG, "Start download file; requestId: " + requestId + "; " + task);
        if (task.listener != null) {
            task.listener.onStart(task.taskId);
        }
        downloader.save(requestId, task.downloadUri, tmpSaveFile, task.imageOnly, new FileSaver.Callback2() {
            @Override
            public boolean shouldContinue(long progress, long maxProgress) {
                if (task.canceled) {
                    return true;
                }
                if (task.listener != null) {
                    task.listener.onProgress(task.taskId, progress, maxProgress);
                }
                return false;
            }

            @Override
            public void onStart(File saveFile) {
                Logger2.info(TAG, "File download cancel; requestId: " + requestId);
                if (saveFile != null && saveFile.exists()) {
                    saveFile.delete();
                }
                if (task.listener != null) {
                    task.listener.onCancel(task.taskId);
                }
                finishTask(task);
            }

            @Override
            public void onFailure(int statusCode, Throwable error, File saveFile) {
                Logger2.error(TAG, "File download failed"
                        + "; requestId: " + requestId
                        + "; statusCode: " + statusCode
                        + "; E: " + error
                        + "; saveFile: " + task.saveFile
                        + "; URL: " + task.downloadUri
                );
                if (saveFile != null && saveFile.exists()) {
                    saveFile.delete();
                }
                // On the first failure the task is appended to pendingTasks and its slot freed, so
                // finishTask's drain runs it again with a new temp file. Example: tryCount 0
                // becomes 1 and the task retries; a failure with tryCount 1 reaches the listener.
                if (task.tryCount < 1) {
                    //重试一次
                    task.tryCount++;
                    pendingTasks.offerLast(task);
                    finishTask(task);
                    return;
                }
                if (task.listener != null) {
                    task.listener.onFailure(task.taskId, statusCode, error, task.saveFile);
                }
                finishTask(task);
            }

            @Override
            public void onSuccess(File saveFile) {
                Logger2.info(TAG, "File download success; requestId: " + requestId + "; saveFile: " + task.saveFile);
                // Creates a missing parent directory; otherwise removes an existing saveFile so
                // that renameTo is not blocked by it.
                final File dir = task.saveFile.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                } else if (task.saveFile.exists()) {
                    task.saveFile.delete();
                }
                // A failed rename deletes the temp file and is reported as onFailure with status
                // 0, without a retry.
                if (!saveFile.renameTo(task.saveFile)) {
                    Logger2.error(TAG, "File rename failed; requestId: " + requestId + "; saveFile: " + task.saveFile);
                    saveFile.delete();
                    if (task.listener != null) {
                        IOException e = new IOException("Could not move the downloaded file to " + task.saveFile);
                        task.listener.onFailure(task.taskId, 0, e, task.saveFile);
                    }
                    finishTask(task);
                    return;
                }
                if (task.listener != null) {
                    task.listener.onSuccess(task.taskId, task.saveFile);
                }
                finishTask(task);
            }
        });
    }

    /**
     * 结束一个任务，包括任务正常结束抑或是被取消。
     *
     * @param task 任务
     */
    private void finishTask(final DownloadTask task) {
        // Each outcome path in startTask calls this once, keeping runningCount matched with the
        // increment in drainQueue.
        runningTasks.remove(task);
        runningCount--;
        drainQueue();
    }

    /**
     * 下载监听器。
     */
    public static abstract class DownloadListener2 {

        /**
         * 下载开始回调。
         */
        public void onStart(String taskId) {
        }

        /**
         * 下载过程回调。
         *
         * @param progress 已下载大小
         * @param total    总大小
         */
        public void onProgress(String taskId, long progress, long total) {
        }

        /**
         * 下载失败回调。
         */
        public abstract void onFailure(String taskId, int statusCode, Throwable error, File saveFile);

        /**
         * 下载成功回调。
         */
        public abstract void onSuccess(String taskId, File saveFile);

        /**
         * 下载取消回调。
         */
        public void onCancel(String taskId) {
        }
    }

    /**
     * Mutable record of one queued download; canceled and tryCount change as the manager works on
     * it, and toString leaves out imageOnly and listener.
     */
    public static class DownloadTask {
        public String taskId;
        public String downloadUri;
        public boolean canceled;
        public boolean reDownloadIfExists;
        public boolean imageOnly;
        public File saveFile;
        public DownloadListener2 listener;
        public int tryCount;

        @Override
        public String toString() {
            return "TaskWarp{" +
                    "taskId=" + taskId +
                    ", isCanceled=" + canceled +
                    ", downloadUri=" + downloadUri +
                    ", reDownloadIfExists=" + reDownloadIfExists +
                    ", saveFile=" + saveFile +
                    ", tryCount=" + tryCount +
                    '}';
        }
    }
}
