/*
 * Copies the bytes behind a content Uri into a file in private storage and returns that file. The
 * name comes from the caller or the provider's display name, and an MD5 hash of the Uri string is
 * passed to the storage path builder along with it. queryFileInfo supplies the name, size and
 * modified time from the content resolver. getCacheFile uses those values both to build the path
 * and to decide whether an existing copy can be reused.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import com.ellerio.quan.data.manager.FileTypesManager
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.UrlCoderUtils
import app.crypto.HashUtils
import app.crypto.HashUtils.HashAlgorithm
import app.file2.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ContentUriFileCache {
    fun getCacheFile(context: Context, uri: Uri, filename: String? = null): File {
        val info = queryFileInfo(context, uri)
        // A non-empty filename argument takes priority over the display name from the query.
        val targetFile = resolveCacheFile(context, uri, filename.takeUnless { TextUtils.isEmpty(it) } ?: info.filename)
        // The file is copied again when it is missing, is not a regular file, or its length
        // differs from the reported size. If the provider reports no size, size stays 0, so any
        // non-empty cached file is copied again.
        if (!targetFile.exists() || !targetFile.isFile || targetFile.length() != info.size) {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                outputStream = FileOutputStream(targetFile)
                AppLogger.info("ContentUriFileCache", "cacheContentUriFile, $uri -> $targetFile")
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream!!.read(buffer)
                    if (read == -1) {
                        break
                    }

                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()
            } catch (e: Throwable) {
                AppLogger.error("ContentUriFileCache", e)
                // The output is closed before the delete so the partial file can be removed. The
                // File is still returned, even though it may no longer exist.
                IoUtils.closeQuietly(outputStream)
                targetFile.delete()
            } finally {
                IoUtils.closeQuietly(inputStream)
                IoUtils.closeQuietly(outputStream)
            }
        }
        return targetFile
    }

    private fun resolveCacheFile(context: Context, uri: Uri, name: String?): File {
        // With an empty name, the provider is queried a second time for the display name.
        val fileName = if (!TextUtils.isEmpty(name)) name!! else queryFileInfo(context, uri).filename
        return StorageHub.instance.getPrivateStorage().getFileSavePath2(toPlainFileName(fileName), HashUtils.hashString(uri.toString(), HashAlgorithm.MD5), true)
    }

    private fun toPlainFileName(name: String?): String {
        // Keeps only the text after the last '/', so "a/b/c.pdf" becomes "c.pdf". A null name
        // becomes an empty string.
        val base = (name ?: "").substringAfterLast('/')
        // "." and ".." map to an empty name, so the result cannot name the current or parent
        // directory.
        return if (base == "." || base == "..") "" else base
    }

    fun queryFileInfo(context: Context, uri: Uri): UriFile {
        val fileInfo = UriFile(uri)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, null, null)
            // Only the first row of the result is read.
            if (cursor != null && cursor.moveToFirst()) {
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameColumn >= 0) {
                    // A present but null display name becomes an empty string, which is not null,
                    // so the fallback below does not replace it.
                    fileInfo.filename = cursor.getString(nameColumn) ?: ""
                }

                val sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeColumn >= 0) {
                    fileInfo.size = cursor.getLong(sizeColumn)
                }

                // "date_modified" is not one of the OpenableColumns, so time is set only when the
                // provider happens to expose that column.
                val timeColumn = cursor.getColumnIndex("date_modified")
                if (timeColumn >= 0) {
                    fileInfo.time = cursor.getLong(timeColumn)
                }
            } else {
                // When the query returns no row, the name is taken from the URL-decoded Uri
                // string.
                fileInfo.filename = FileTypesManager.getSuffixName(UrlCoderUtils.decodeUrl(uri.toString()))
            }
        } catch (e: Throwable) {
            // Failures are logged and swallowed, so the caller still gets an object with whatever
            // fields were filled before the error.
            AppLogger.error("ContentUriFileCache", e)
        } finally {
            IoUtils.closeCursor(cursor)
        }

        // Catches the cases where the query threw or the display name column was absent.
        if (fileInfo.filename == null) {
            fileInfo.filename = FileTypesManager.getSuffixName(UrlCoderUtils.decodeUrl(uri.toString()))
        }

        return fileInfo
    }

    /**
     * size and time stay 0 when the provider does not report them.
     */
    data class UriFile(val uri: Uri, var filename: String? = null, var size: Long = 0, var time: Long = 0)

    companion object {
    }
}
