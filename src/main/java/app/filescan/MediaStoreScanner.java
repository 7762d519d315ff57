/*
 * Scanner that combines a MediaStore.Files query with FileScanner's directory scan. collectItems
 * runs the directory scan first and gives the query only the room left under maxCount. It lists
 * query rows first, appends directory items that no row matches by size and Uri, and sorts the
 * merged list newest first. Query rows are filtered by name suffix, minModified, non-zero size and
 * maxFileSize, and overflowing the count cap sets limitReached.
 */
package app.filescan;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ellerio.quan.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于{@link MediaStore.Files}的Scanner基类
 */
public abstract class MediaStoreScanner extends FileScanner {
    public MediaStoreScanner(Context context) {
        super(context);
    }

    /**
     * Builds one LIKE clause per suffix joined by or. Two suffixes give _display_name like ? or
     * _display_name like ?, and no suffixes give an empty string.
     */
    private String buildSelection(String[] suffixes) {
        StringBuilder builder = new StringBuilder();
        int suffixCount = suffixes.length;
        for (int i = 0; i < suffixCount; ++i) {
            builder.append(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    .append(" like ?");
            if (i != suffixCount - 1) {
                builder.append(" or ");
            }
        }

        return builder.toString();
    }

    /**
     * Pairs with buildSelection index by index. The leading % makes each pattern match names
     * ending in the suffix, so .pdf becomes %.pdf. Returns null when there are no suffixes.
     */
    private String[] buildSelectionArgs(String[] suffixes) {
        int length = suffixes.length;
        if (length == 0) return null;
        String[] args = new String[length];
        for (int i = 0; i < suffixes.length; ++i) {
            args[i] = "%" + suffixes[i];
        }
        return args;
    }

    // 大小和Uri都相同时视为重复
    private boolean containsItem(List<ScanItem> items, ScanItem checkItem) {

        // Linear search, so merging n directory items against m query rows costs up to n times m
        // comparisons.
        for (ScanItem item : items) {
            if (item.getSize() == checkItem.getSize() && item.getUri().equals(checkItem.getUri())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 扫描结果包含：1、MediaStore查询的文件
     * 2、{@link #rootsToScan()}扫描的文件和目录
     */
    @Override
    protected List<ScanItem> collectItems() {
        List<ScanItem> typed = super.collectItems();
        // Example: maxCount 100 with 30 directory items leaves room for 70 query rows. If the
        // directory scan already reached maxCount, this is zero or negative, and the query keeps
        // no rows but sets limitReached on its first qualifying row.
        long remainEmptyCount = maxCount - typed.size();
        List<ScanItem> files = queryFiles(remainEmptyCount);
        List<ScanItem> items = new ArrayList<>();
        items.addAll(files); // 以内容提供者为主

        // A directory item is dropped only when a query row has the same size and Uri, so
        // duplicates within either list are kept.
        for(ScanItem ti : typed) {
            if(!containsItem(files, ti)) {
                items.add(ti);
            }
        }

        return sortByDate(items);
    }

    protected List<ScanItem> queryFiles(long remainEmptyCount) {
        List<ScanItem> items = new ArrayList<>();
        String[] suffixes = getSuffixes();
        // External volume of MediaStore.Files; each row id is appended to this Uri to form the
        // item's content Uri.
        Uri uri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
        };
        Cursor cursor = null;
        try {
            // Rows arrive newest first, so when the cap ends the loop the kept rows are the most
            // recently modified ones. A null cursor throws on getColumnIndex, and the catch turns
            // that into an empty list.
            cursor = resolver.query(uri, projection,
                    buildSelection(suffixes), buildSelectionArgs(suffixes),
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC ");
            // pathIndex holds the index of the _ID column, whose value becomes both the item id
            // and the Uri suffix.
            final int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            final int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            final int modifiedIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            final int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(pathIndex);
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds to match
                // minModified and ScanItem dates.
                long modified = cursor.getLong(modifiedIndex) * 1000L;
                // Older rows are skipped with continue rather than ending the loop.
                if (modified < minModified) continue;
                long fileSize = cursor.getLong(sizeIndex);
                // Zero-byte files and files larger than maxFileSize are left out.
                if (fileSize == 0) continue;
                if (fileSize > maxFileSize) {
                    continue;
                }
                String name = cursor.getString(nameIndex);
                Uri contentUri = ContentUris.withAppendedId(uri, id);
                // limitReached is set only when a qualifying row exists beyond remainEmptyCount,
                // so exactly filling the cap leaves it false.
                if (items.size() < remainEmptyCount) {
                    ScanItem item = new ScanItem(id, contentUri, name, modified, fileSize);
                    items.add(item);
                } else {
                    limitReached = true;
                    break;
                }
            }
        } catch (Exception e) {
            // A failure is logged, and the rows collected so far are still returned.
            Logger2.log("MultipleScanner", e.toString());
        } finally {
            // Closing in finally releases the cursor on every path, including the break and
            // exceptions.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return items;
    }

    protected abstract String[] getSuffixes();
}
