/*
 * Reads image rows from MediaStore's external images table into a ContentBucket, either for one
 * album or for all albums. queryImages runs the blocking query and builds ContentImage objects.
 * When a row lacks dimensions, it decodes the image bounds instead. loadBucketsAsync runs that
 * query in an AsyncTask and hands the bucket to a ResultCallback. groupByBucket then regroups the
 * images of an all-images bucket into per-album buckets.
 */
package content

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.util.Size
import app.image.ResultCallback
import com.ellerio.quan.R
import com.ellerio.quan.utils.Logger2
import app.file2.IoUtils
import java.io.InputStream

/**
 * 加载本地照片的数据加载。
 */

object ContentImageLoader {

    private const val TAG = "ContentImageUtils"

    /**
     * queryImages looks up each of these columns by name. It skips any column it cannot find,
     * except _ID, whose absence ends the query with an empty bucket.
     */
    private val PROJECTION = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)

    /**
     * Decodes only the header (inJustDecodeBounds), so no pixels are allocated. Returns 0x0 for a
     * null uri or any exception, and closes the stream in every case.
     */
    private fun readImageSize(context: Context, imageUri: Uri?): Size {
        if (imageUri != null) {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            var input: InputStream? = null
            try {
                input = context.contentResolver.openInputStream(imageUri)
                BitmapFactory.decodeStream(input, null, opts)
                return Size(opts.outWidth, opts.outHeight)
            } catch (e: Exception) {
                Logger2.e(TAG, e)
            } finally {
                IoUtils.closeQuietly(input)
            }
        }
        return Size(0, 0)
    }

    /**
     * If allBucket already has an id, it is a single album and is returned alone. Otherwise images
     * are grouped by bucketId in input order, and the albums are sorted with
     * ContentBucket.compareTo. The all-images bucket is put at index 0 when containAllBucket is
     * true. The same ContentImage objects sit in both the all bucket and the album buckets.
     */
    fun groupByBucket(allBucket: ContentBucket, containAllBucket: Boolean = true): List<ContentBucket> {
        if (allBucket.bucketId != null) {
            // 这是一个相册
            return listOf(allBucket)
        }

        val bucketMap = HashMap<Long, ContentBucket>()
        for (image in allBucket.images) {
            // Images whose row had no BUCKET_ID column keep the default bucketId 0 and are grouped
            // together.
            var bucket = bucketMap[image.bucketId]
            if (bucket == null) {
                bucket = ContentBucket(image.bucketId, image.bucketDisplayName)
                bucketMap[image.bucketId] = bucket
            }
            bucket.images.add(image)
        }
        val bucketList: MutableList<ContentBucket> = ArrayList(bucketMap.values)
        bucketList.sort()
        if (containAllBucket) {
            bucketList.add(0, allBucket)
        }
        return bucketList
    }

    /**
     * doInBackground runs queryImages off the main thread, and onPostExecute hands the bucket to
     * the callback on the main thread.
     */
    private class LoadBucketsTask(
        private val context: Context,
        private val bucketId: Long?,
        private val callback: ResultCallback<ContentBucket, String>
    ) : AsyncTask<Void?, Void?, ContentBucket>() {

        override fun doInBackground(vararg  params: Void?): ContentBucket {
            return queryImages(context, bucketId)
        }

        override fun onPostExecute(result: ContentBucket) {
            callback.onResult(result)
        }
    }

    /**
     * @param bucketId 指定相册的id，如果是null表示全部照片。
     */
    fun queryImages(context: Context, bucketId: Long?): ContentBucket {
        val allBucket = ContentBucket()
        allBucket.bucketId = bucketId
        // A null bucketId marks the all-images bucket, and groupByBucket checks this to decide
        // whether to regroup.
        if (bucketId == null) {
            // 所有相册
            allBucket.bucketDisplayName = context.getString(R.string.all_image)
        }

        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        Logger2.d(TAG, "contentUri = $contentUri")
        // Without a bucketId the query has no filter. With one, it matches BUCKET_ID against the
        // id passed as a string argument.
        val selection = if (bucketId == null) null else MediaStore.Images.ImageColumns.BUCKET_ID + "=?"
        val selectionArgs = if (bucketId == null) null else arrayOf(bucketId.toString())
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                    contentUri, PROJECTION, selection, selectionArgs,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc")
            // A null cursor, a missing _ID column or any exception each return the bucket as built
            // so far, which may be empty.
            if (cursor == null) {
                return allBucket
            }
            val count = cursor.count
            Logger2.d(TAG, "contentUri = " + contentUri + ", cursor.count = " + count)

            val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
            if (idColumnIndex < 0) {
                Logger2.w(TAG, "no " + MediaStore.Images.ImageColumns._ID + " Column")
                return allBucket
            }
            val displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            val sizeColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)
            val addedTimeColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
            val widthColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)

            val bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
            val bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)

            var image: ContentImage
            while (cursor.moveToNext()) {
                image = ContentImage()

                // ID是必需的，用于生成uri。
                if (cursor.getType(idColumnIndex) != Cursor.FIELD_TYPE_INTEGER) {
                    continue
                }
                image._id = cursor.getLong(idColumnIndex)
                image.uri = ContentUris.withAppendedId(contentUri, image._id)

                // When the SIZE column exists, rows reporting 0 or less are dropped. Without the
                // column, size stays 0 and the row is kept.
                if (sizeColumnIndex >= 0) {
                    val size = cursor.getLong(sizeColumnIndex)
                    if (size <= 0) {
                        continue
                    }
                    image.size = size
                }
                if (widthColumnIndex >= 0) {
                    image.width = cursor.getInt(widthColumnIndex)
                }
                if (heightColumnIndex >= 0) {
                    image.height = cursor.getInt(heightColumnIndex)
                }
                if (displayNameColumnIndex >= 0) {
                    image.displayName = cursor.getString(displayNameColumnIndex)
                }
                if (addedTimeColumnIndex >= 0) {
                    // For example, a stored 1500 becomes 1500000.
                    val addedTimeInSecond = cursor.getLong(addedTimeColumnIndex)
                    image.addedTime = addedTimeInSecond * 1000  // 秒转换为毫秒。
                }

                if (bucketIdIndex >= 0) {
                    image.bucketId = cursor.getLong(bucketIdIndex)
                }
                if (bucketNameIndex >= 0) {
                    image.bucketDisplayName = cursor.getString(bucketNameIndex)
                }

                // Zero or negative dimensions trigger a bounds decode of the image itself, which
                // opens the file for each such row. If that read throws, width and height become
                // 0.
                if (image.width <= 0 || image.height <= 0) {
                    val imageSize = readImageSize(context, image.uri)
                    image.width = imageSize.width
                    image.height = imageSize.height
                }

                // 加入列表
                allBucket.images.add(image)
            }
        } catch (e: Exception) {
            // Errors are only printed, and images already added are still returned.
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null) {
                cursor.close()
            }
        }
        return allBucket
    }

    /**
     * Starts a new LoadBucketsTask on each call. Results arrive later through callback.onResult.
     */
    fun loadBucketsAsync(
        context: Context,
        bucketId: Long?,
        callback: ResultCallback<ContentBucket, String>
    ) {
        LoadBucketsTask(context, bucketId, callback).execute()
    }

}
