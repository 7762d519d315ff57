package com.ellerio.quan.models.helpers;

import android.app.Activity;
import android.content.Context;

import com.ellerio.quan.activities.NetFileActivity;
import com.ellerio.quan.models.FileItem;

/**
 * Opens a listed file on the screen that downloads and opens network files.
 */
public class FileOpener {
    public static void open(Context context, FileItem file) {
        if (context instanceof Activity) {
            NetFileActivity.start((Activity) context, file.getTopicId(), file.getFile(), file.getGroupId());
        }
    }
}
