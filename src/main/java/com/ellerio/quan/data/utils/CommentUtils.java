/*
 * Builds a local Comment from a queued CreateCommentJob. The public overload takes the draft, id
 * and create time out of the job, and the private overload copies the draft's text, images, files
 * and replied member onto a Comment.Builder, with the session user as owner.
 */
package com.ellerio.quan.data.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Job.CreateCommentJob;
import com.ellerio.quan.data.draft.CommentDraft;
import com.ellerio.quan.data.identifier.LocalCommentIdentifier;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentUtils {
    /**
     * The job id becomes the LocalCommentIdentifier, and createTime is set exactly as given, null
     * included.
     */
    private static Comment toComment(@NonNull CommentDraft draft, @NonNull Long localIdentifier, @Nullable Long createTime) {
        final Comment.Builder commentBuilder = new Comment.Builder();
        // create the common fields.
        commentBuilder.setIdentifier(new LocalCommentIdentifier(localIdentifier));
        commentBuilder.setCreateTime(createTime);
        commentBuilder.setOwner(CurrentUserUtils.currentUserToMember());

        // create the content fields.
        commentBuilder.setText(draft.getText());
        final List<String> draftImages = draft.getImages();
        // Images are set only when the draft has at least one, so a null or empty list leaves the
        // builder's default in place; files follow the same rule.
        if (!CollectionUtils.isEmptyOrNull(draftImages)) {
            commentBuilder.setImages(ImageUtils.makeLocateImages(draftImages));
        }
        final List<String> draftFiles = draft.getFiles();
        if (!CollectionUtils.isEmptyOrNull(draftFiles)) {
            final List<File> files = new ArrayList<>();
            for (String draftFile : draftFiles) {
                final File file = FileUtils.makeLocateFile(draftFile);
                // A path for which makeLocateFile returns null is left out, so the files list can
                // be shorter than the draft's list.
                if (file != null) {
                    files.add(file);
                }
            }
            commentBuilder.setFiles(files);
        }

        // create the reply fields.
        commentBuilder.setRepliee(draft.getRepliedMember());
        return commentBuilder.build();
    }

    public static Comment toComment(@NonNull CreateCommentJob createCommentJob) {
        final CommentDraft commentDraft = createCommentJob.getDraft();
        // The job's create time is passed through Long.valueOf, so on this path the private
        // overload never receives a null createTime.
        return toComment(commentDraft, createCommentJob.getId(), Long.valueOf(createCommentJob.getCreateTime()));
    }
}
