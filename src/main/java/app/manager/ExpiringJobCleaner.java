/*
 * Splits stored jobs by age and hands both groups to a subclass. cleanExpiredJobs loads every job,
 * puts those older than expiryMillis into one list and the rest into another, and tracks the
 * highest id. It then calls handleJobs and leaves lastJobId one above that id. After the first
 * pass running stays true, so later calls return true at once and do no work.
 */
package app.manager;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Job.BaseJob;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理常规的异步任务的一个基类
 *
 * @param <D> 异步任务的实体
 */
public abstract class ExpiringJobCleaner<D extends BaseJob> {

    /**
     * With no jobs this ends as 1; with ids 3, 9 and 5 it ends as 10.
     */
    protected long lastJobId; // 列表内最大的主键加1
    /**
     * 7*24*60*60*1000 = 604800000 ms, which fits in an int before it is widened to long.
     */
    private long expiryMillis = 7 * 24 * 60 * 60 * 1000; // 保留最近7天的任务
    private boolean running = false;

    public boolean cleanExpiredJobs() {
        if (running) {
            return true;
        }
        lastJobId = 0;
        final long now = DateUtils2.now();

        // 整体加载出来，然后根据创建时间与当前时间，分为两个组
        List<D> items = loadAllJobs();
        // A list stays null when no job falls into it, which is why handleJobs takes @Nullable
        // lists.
        List<D> outOfDates = null;
        List<D> normals = null;
        if (!CollectionUtils.isEmptyOrNull(items)) {
            for (int i = 0; i < items.size(); i++) {
                D item = items.get(i);
                // The test is strictly greater, so a job exactly seven days old stays in the
                // normal group.
                if (now - item.getCreateTime() > expiryMillis) { // 过期
                    if (outOfDates == null) {
                        outOfDates = new ArrayList<>();
                    }
                    outOfDates.add(item);
                } else {
                    if (normals == null) {
                        normals = new ArrayList<>();
                    }
                    normals.add(item);
                }

                if (lastJobId < item.getId()) {
                    lastJobId = item.getId();
                }
            }
        }

        // 开始执行相关操作
        handleJobs(normals, outOfDates);

        // 最后一个加1
        ++lastJobId;
        running = true;

        return true;
    }

    abstract List<D> loadAllJobs();

    /**
     * 如何处理未过期的任务以及过期的任务
     *
     * @param normals     未过期的任务
     * @param outOfDates  过期任务
     */
    protected abstract void handleJobs(@Nullable List<D> normals, @Nullable List<D> outOfDates);

}
