/*
 * Removes expired topic-creation jobs from the database as a singleton ExpiringJobCleaner.
 * loadAllJobs supplies every stored job from DatabaseManager, and handleJobs deletes, by id, each
 * job passed in the deleted list while ignoring the added list.
 */
package app.manager;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.ellerio.quan.data.Job.CreateTopicJob;

import java.util.List;

public class CreateTopicJobManager extends ExpiringJobCleaner<CreateTopicJob> {

    private static final CreateTopicJobManager instance = new CreateTopicJobManager();

    public static CreateTopicJobManager getInstance() {
        return instance;
    }

    private final LongSparseArray<Long> timestampsByKey = new LongSparseArray<>();

    @Override
    protected List<CreateTopicJob> loadAllJobs() {
        return DatabaseManager.getInstance().getTopicJobs();
    }

    @Override
    protected void handleJobs(@Nullable List<CreateTopicJob> added, @Nullable List<CreateTopicJob> deleted) {
        // Jobs older than the expiry are dropped from the database; the recent ones stay.
        if (deleted == null) {
            return;
        }
        for (CreateTopicJob job : deleted) {
            // Each job is removed by its own id, one database call per job.
            DatabaseManager.getInstance().removeTopicJob(job.getId());
        }
    }
}
