/*
 * Helpers around the app's File model: they collect display names, build a File for a local path
 * with a LocalFileIdentifier, tell local files apart by that identifier, open a file in the music
 * or file screen, and resolve a file: or content: Uri to a filesystem path. Files built by
 * makeLocateFile are the ones isLocalFile reports as local.
 */
package com.ellerio.quan.data.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ellerio.quan.activities.NetFileActivity;
import com.ellerio.quan.activities.NetMusicActivity;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.identifier.LocalFileIdentifier;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import text.StringUtils;

import app.file2.FileUtils2;

public class FileUtils {
    public static List<String> collectFilesName(List<File> files) {
        if (CollectionUtils.isEmptyOrNull(files)) {
            // Null or empty input gives the shared immutable empty list. Otherwise the names are
            // returned in input order in a new list.
            return Collections.emptyList();
        }
        final List<String> filesName = new ArrayList<>();
        for (File file : files) {
            filesName.add(file.getName());
        }
        return filesName;
    }

    public static File makeLocateFile(String filePath) {
        final File.Builder builder = new File.Builder();
        builder.setIdentifier(new LocalFileIdentifier());
        builder.setUrl("file://" + filePath);
        final int fileNameEnd = StringUtils.lastDotIndex(filePath);
        // A path with no '/', such as "a.txt", or with no dot after the last '/', such as
        // "/x/README", is left without a name.
        final int fileNameStart = filePath == null ? -1 : filePath.lastIndexOf('/');
        // The name is the part after the last '/', extension included, set only when the last dot
        // comes after that '/'. So "docs/a.txt" and "/x/a.txt" both get the name "a.txt".
        if (fileNameEnd > 0 && fileNameStart >= 0 && fileNameEnd > fileNameStart) {
            builder.setName(filePath.substring(fileNameStart + 1));
        }
        // The create time is the moment of the call, and the size is read from the path itself.
        builder.setCreateTime(System.currentTimeMillis());
        builder.setSize(FileUtils2.getFileSize(filePath));
        return builder.build();
    }

    public static void startActivity(Context context, Long userId, File file, Long groupId) {
        // Audio opens the music screen with the context as given. Other files open the file screen
        // with the Activity found by ActivityUtils.getActivity, and only that screen receives the
        // groupId.
        if (!file.isAudio()) {
            NetFileActivity.start(ActivityUtils.getActivity(context), userId, file, groupId);
        } else {
            NetMusicActivity.start(context, userId, file);
        }
    }

    public static boolean isLocalFile(File file) {
        return file.getIdentifier() instanceof LocalFileIdentifier;
    }

    /**
     * The file path behind a file: or content: uri (the media DATA column), or null when there is
     * none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: uri maps straight to its path, with no content query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is opened in try-with-resources, so it is closed on every return and on every
        // exception.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read. A null or empty cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // A provider without a DATA column has no file path.
        }
        return null;
    }
}
