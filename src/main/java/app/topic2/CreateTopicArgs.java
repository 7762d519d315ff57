/*
 * Holds a topic-creation job together with an optional title and content, all set only through the
 * constructor.
 */
package app.topic2;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Job.CreateTopicJob;

public class CreateTopicArgs {
    private CreateTopicJob job;
    private @Nullable String title;
    private @Nullable String content;

    public CreateTopicArgs(CreateTopicJob job, @Nullable String title, @Nullable String content) {
        this.job=job;
        this.title=title;
        this.content=content;
    }
}
