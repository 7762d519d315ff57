/*
 * Base for scanners that gather files from fixed directories under external storage rather than
 * from a media query. collectItems asks rootsToScan for a list of ScanRoot entries and passes each
 * root's path and type code to addItem. It then returns the list sorted newest first. The default
 * rootsToScan concatenates the lists built by the root helper methods, and subclasses narrow it by
 * returning a single helper's result. Subclasses supply the file suffixes, and minModified is
 * shared with MediaStoreScanner, which filters on it.
 */
package app.filescan;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;

import app.file2.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class FileScanner extends ScannerBase {

    /**
     * Lower bound on modification time in epoch milliseconds. The default 0 lets every date
     * through, and RecentScanner raises it in its constructor.
     */
    protected long minModified = 0L;
    private String[] suffixes;

    public FileScanner(Context context) {
        super(context);
        // This runs from the constructor, so an overriding getSuffixes executes before the
        // subclass's own fields are initialized. The overrides here only return values from
        // FileTypesManager.
        suffixes = getSuffixes();
    }

    /**
     * 要扫描的文件后缀
     */
    protected abstract String[] getSuffixes();

    @Override
    protected List<ScanItem> collectItems() {
        List<ScanItem> items = new ArrayList<>();
        try {
            // An exception from any root stops the loop, but the catch lets the items gathered so
            // far still be sorted and returned.
            List<ScanRoot> scanRoots = rootsToScan();
            for (ScanRoot scanRoot : scanRoots) {
                String path = ScanRoot.getPath(scanRoot);
                int type = ScanRoot.getType(scanRoot);
                addItem(items, path, type);
            }
        } catch (Exception e) {
            Logger2.log("AppExternalFileScanner", e.toString());
        }

        return sortByDate(items);
    }

    private void addItem(List<ScanItem> items, String path, int type) {
    }

    /**
     * 将本应用外部文件目录中的包名替换为{@code packageName}，得到其他应用的外部文件目录
     */
    protected String externalPathFor(String packageName) {
        // getExternalFilesDir(null) can return null when shared storage is unavailable. Every
        // failing step below returns null, so callers must check the result.
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            return null;
        }
        String myDir = f.getPath();
        if (TextUtils.isEmpty(myDir)) {
            return null;
        }
        String myPackageName = App.getInstance().getPackageName();
        // Example: if the own directory is /storage/emulated/0/Android/data/com.example.app/files
        // and packageName is org.sample.other, lastIndexOf finds com.example.app and the result is
        // /storage/emulated/0/Android/data/org.sample.other, without the trailing /files segment.
        int index = myDir.lastIndexOf(myPackageName);
        if (index == -1) {
            return null;
        }
        return myDir.substring(0, index) + packageName;
    }

    protected List<ScanRoot> kgMusicRoots() {
        List<ScanRoot> scanRoots = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        // An absent external storage directory yields an empty list rather than a root.
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            // The second argument is a type code carried unchanged through ScanRoot to addItem.
            // Each helper fixes its own code.
            scanRoots.add(new ScanRoot(path + "/kgmusic/download", 1));
        }
        return scanRoots;
    }

    protected List<ScanRoot> qqFileRoots() {
        List<ScanRoot> scanRoots = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            scanRoots.add(new ScanRoot(path + "/Tencent/QQfile_recv", 2));
        }
        return scanRoots;
    }

    protected List<ScanRoot> qqMailRoots() {
        List<ScanRoot> scanRoots = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            scanRoots.add(new ScanRoot(path + "/Tencent/QQmail", 2));
            // The second root is added only when externalPathFor can derive a path; it returns
            // null on any failure.
            String newPath = externalPathFor("com.tencent.androidqqmail");
            if (!TextUtils.isEmpty(newPath)) {
                scanRoots.add(new ScanRoot(newPath, 3));
            }
        }
        return scanRoots;
    }

    protected List<ScanRoot> downloadRoots() {
        List<ScanRoot> scanRoots = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        // Tries /Download first and falls back to lowercase /download only when the first is not a
        // directory, so at most one download root is returned.
        String path = file.getAbsolutePath() + "/Download";
        if (FileUtils2.isDirectory(path)){
            scanRoots.add(new ScanRoot(path, 2));
        } else {
            path = file.getAbsolutePath() + "/download";
            if (FileUtils2.isDirectory(path)){
                scanRoots.add(new ScanRoot(path, 2));
            }
        }
        return scanRoots;
    }

    protected List<ScanRoot> weChatRoots() {
        List<ScanRoot> scanRoots = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        if (file != null && file.exists()) {
            String path = file.getAbsolutePath();
            scanRoots.add(new ScanRoot(path + "/Tencent/MicroMsg", 2));
        }
        return scanRoots;
    }

    protected List<ScanRoot> extraRoots() {
        // Hook for subclasses to add roots to the default scan; it is empty by default.
        return new ArrayList<>();
    }

    /**
     * 待扫描的目录，子类可覆盖
     */
    protected List<ScanRoot> rootsToScan() {
        // Root order only matters for items with equal dates, since the stable sort in sortByDate
        // keeps their relative order.
        List<ScanRoot> scanRoots = new ArrayList<>();
        List<ScanRoot> qqFileRoots = qqFileRoots();
        List<ScanRoot> weChatRoots = weChatRoots();
        List<ScanRoot> qqMailRoots = qqMailRoots();
        List<ScanRoot> extraRoots = extraRoots();
        List<ScanRoot> kgRoots = kgMusicRoots();
        List<ScanRoot> downloadRoots = downloadRoots();
        scanRoots.addAll(qqFileRoots);
        scanRoots.addAll(weChatRoots);
        scanRoots.addAll(qqMailRoots);
        scanRoots.addAll(extraRoots);
        scanRoots.addAll(kgRoots);
        scanRoots.addAll(downloadRoots);
        return scanRoots;
    }

    /**
     * Sorts in place and returns the same list, ordered by descending date. Collections.sort is
     * stable, so equal dates keep insertion order; for example, dates 5, 9, 5 become 9, 5, 5.
     */
    protected List<ScanItem> sortByDate(List<ScanItem> items) {
        Collections.sort(items, new Comparator<ScanItem>() {
            @Override
            public int compare(ScanItem lhs, ScanItem rhs) {
                long mod1 = lhs.getDate();
                long mod2 = rhs.getDate();

                // Comparing explicitly instead of returning a subtraction avoids narrowing a long
                // difference to int.
                return mod1 > mod2 ? -1 : (mod1 < mod2 ? 1 : 0);
            }
        });
        return items;
    }

    /**
     * Pairs a directory path with a type code. There are no setters, and the static accessors let
     * the enclosing scanner read both fields.
     */
    protected static class ScanRoot {
        private String path;
        private int type;

        protected ScanRoot(String path, int type) {
            this.path = path;
            this.type = type;
        }

        static String getPath(ScanRoot sr) {
            return sr.path;
        }

        static int getType(ScanRoot sr) {
            return sr.type;
        }
    }
}
