package com.ellerio.quan.utils;

import com.ellerio.quan.activities.ViewSelectedFileActivity;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SelectedFileUtils {
    public static List<ViewSelectedFileActivity.FileInfo> toSelectedFiles(List<File> files) {
        if (files == null) {
            return Collections.emptyList();
        }

        List<ViewSelectedFileActivity.FileInfo> result = new ArrayList<>();
        for (File f : files) {
            ViewSelectedFileActivity.FileInfo e = toSelectedFile(f);
            result.add(e);
        }
        return result;
    }

    public static List<ViewSelectedFileActivity.FileInfo> toSelectedPaths(List<String> paths) {
        if (paths == null) {
            return Collections.emptyList();
        }

        List<ViewSelectedFileActivity.FileInfo> result = new ArrayList<>();
        for (String path : paths) {
            ViewSelectedFileActivity.FileInfo e = toSelectedPath(path);
            result.add(e);
        }

        return result;
    }

    public static List<String> filterLocalUris(List<String> selectedUris) {
        return filterFileUris(selectedUris);
    }

    public static List<String> extractPaths(List<ViewSelectedFileActivity.FileInfo> selectedFiles) {
        if (selectedFiles == null) {
            return Collections.emptyList();
        }

        List<String> paths = new ArrayList<>();

        for (ViewSelectedFileActivity.FileInfo e : selectedFiles) {
            // Only entries whose id is zero or below are kept, so ids 12, 0 and -1 give the paths
            // of the last two.
            if (e.getId() <= 0) {
                paths.add(e.getPath());
            }
        }

        return paths;
    }

    public static List<String> filterFileUris(List<String> uris) {
        if (uris == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (String u : uris) {
            if (u.startsWith("file://")) {
                result.add(stripFilePrefix(u));
            }
        }

        return result;
    }

    public static List<String> extractImageUrls(List<Image> images) {
        if (images == null) {
            return Collections.emptyList();
        }

        List<String> paths = new ArrayList<>();
        for (Image image : images) {
            paths.add(image.getUrl());
        }

        return paths;
    }

    public static List<String> filterHttpUrls(List<String> uris) {
        if (uris == null) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (String u : uris) {
            if (!(u.startsWith("http://") || u.startsWith("https://"))) {
                continue;
            }
            result.add(u);
        }

        return result;
    }

    public static List<String> toFileUris(List<String> paths) {
        if (paths == null) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (String p : paths) {
            result.add("file://" + p);
        }

        return result;
    }

    public static String stripFilePrefix(String uri) {
        if (uri == null) {
            return null;
        }

        if (uri.startsWith("file://")) {
            return uri.substring("file://".length());
        } else {
            return null;
        }
    }

    public static void retainSelectedFiles(List<File> files, List<ViewSelectedFileActivity.FileInfo> selectedFiles) {
        if (files == null || selectedFiles == null) {
            return;
        }

        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            File file = it.next();
            // Files with an id of zero or below are always kept; a file with a positive id
            // survives only if some FileInfo carries the same id.
            if (file.getId() > 0 && !containsId(selectedFiles, file.getId())) {
                // Iterator.remove keeps the loop valid while the caller's list shrinks in place,
                // so the list passed in must support removal.
                it.remove();
            }
        }
    }

    private static boolean containsId(List<ViewSelectedFileActivity.FileInfo> a, long id) {
        if (a == null) {
            return false;
        }

        for (ViewSelectedFileActivity.FileInfo e : a) {
            if (e.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public static void retainSelectedImages(List<Image> images, List<String> selectedUrls) {
        if (images == null || selectedUrls == null) {
            return;
        }

        Iterator<Image> it = images.iterator();
        while (it.hasNext()) {
            Image image = it.next();
            // Images are matched by exact URL string, through the contains method of the selection
            // list.
            if (!selectedUrls.contains(image.getUrl())) {
                it.remove();
            }
        }
    }

    public static ViewSelectedFileActivity.FileInfo toSelectedFile(File f) {
        // Copies the id, name, create time and size; f must not be null.
        return ViewSelectedFileActivity.FileInfo.create(f.getId(), f.getName(), f.getCreateTime(), f.getSize());
    }

    public static ViewSelectedFileActivity.FileInfo toSelectedPath(String path) {
        return ViewSelectedFileActivity.FileInfo.fromPath(path);
    }
}
