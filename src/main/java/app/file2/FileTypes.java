/*
 * Maps a file path's extension to icon resources and to a MIME type. getFileExtension takes the
 * text after the last dot, but only when that dot comes after the last path separator. The two
 * icon-id methods lowercase that extension and sort it into the same groups: audio, doc, pdf, ppt,
 * txt and xls. One method returns square mipmaps, the other rectangle mipmaps, and any other
 * extension falls back to an "others" icon. getFileIcon turns the square id into a Drawable
 * through the application's Resources. getMimeType extracts the extension on its own and looks it
 * up in the platform MimeTypeMap, returning an empty string when the lookup finds nothing.
 */
package app.file2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ellerio.quan.App;

import com.ellerio.quan.R;
import java.io.File;

public class FileTypes {
    /**
     * Loads the square icon through the Resources of App.getInstance(), so the application
     * instance must already exist when this is called.
     */
    public static Drawable getFileIcon(@NonNull final String filePath) {
        Resources res = App.getInstance().getResources();
        int resId = getFileIconResId(filePath);
        return res.getDrawable(resId);
    }

    @DrawableRes
    public static int getFileIconResId(@NonNull final String filePath) {
        // Lowercasing lets "Report.PDF" match the "pdf" case. A path with no extension yields "",
        // which reaches the default branch.
        String extension = getFileExtension(filePath).toLowerCase();
        int resId;
        switch (extension) {
            case "wav":
            case "m4a":
            case "mp3":
                resId = R.mipmap.ic_file_audio_square;
                break;
            case "doc":
            case "docx":
                resId = R.mipmap.ic_file_doc_square;
                break;
            case "pdf":
                resId = R.mipmap.ic_file_pdf_square;
                break;
            case "ppt":
            case "pptx":
            case "pps":
            case "ppsx":
                resId = R.mipmap.ic_file_ppt_square;
                break;
            case "txt":
            case "md":
            case "markdown":
                resId = R.mipmap.ic_file_txt_square;
                break;
            case "xls":
            case "xlsx":
            case "csv":
                resId = R.mipmap.ic_file_xls_square;
                break;
            default:
                resId = R.mipmap.ic_file_others_square;
                break;
        }
        return resId;
    }

    /**
     * Uses the same extension groups as getFileIconResId but returns the rectangle variants. Add
     * any new type to both switches so the two icon styles stay in step.
     */
    public static int getAltFileIconResId(@NonNull final String filePath) {
        String extension = getFileExtension(filePath).toLowerCase();
        int resId;
        switch (extension) {
            case "wav":
            case "m4a":
            case "mp3":
                resId = R.mipmap.ic_file_audio_rectangle;
                break;
            case "doc":
            case "docx":
                resId = R.mipmap.ic_file_doc_rectangle;
                break;
            case "pdf":
                resId = R.mipmap.ic_file_pdf_rectangle;
                break;
            case "ppt":
            case "pptx":
            case "pps":
            case "ppsx":
                resId = R.mipmap.ic_file_ppt_rectangle;
                break;
            case "txt":
            case "md":
            case "markdown":
                resId = R.mipmap.ic_file_txt_rectangle;
                break;
            case "xls":
            case "xlsx":
            case "csv":
                resId = R.mipmap.ic_file_xls_rectangle;
                break;
            default:
                resId = R.mipmap.ic_file_others_rectangle;
                break;
        }
        return resId;
    }

    /**
     * 获取文件扩展名，不带'.'
     * 可以用于判断文件类型，但无法判断编码格式，如文本文件的utf8格式的。
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) return "";
        // Worked cases: "notes.txt" has its dot at 5 and no separator, so it returns "txt".
        // "/data/a.b/file" has its last separator after the dot, so the max is the separator and
        // "" is returned. ".bashrc" has its dot at 0, which fails the > 0 test and gives "".
        int lastDotIndex = fileName.lastIndexOf('.');
        int lastSeparatorIndex = fileName.lastIndexOf(File.separatorChar);
        // 文件名中有路径时，扩展名中不能出现路径分界中的'.'
        int extensionIndex = Math.max(lastDotIndex, lastSeparatorIndex);
        // A trailing dot, as in "a.", passes this test and returns the empty substring after it.
        if (extensionIndex > 0 && extensionIndex == lastDotIndex)
            return fileName.substring(extensionIndex + 1);
        return "";
    }

    @NonNull
    public static String getMimeType(@NonNull final String filePath) {
        // Cutting at the last separator keeps the dot search inside the final path segment, so
        // "/a.b/c" becomes "/c" and returns "". Unlike getFileExtension, a leading-dot name such
        // as ".bashrc" still yields the extension "bashrc" here.
        String filename = filePath;
        int pathIndex = filename.lastIndexOf(File.separatorChar);
        if (pathIndex >= 0)
            filename = filename.substring(pathIndex);
        int extensionIndex = filename.lastIndexOf('.');
        if (extensionIndex < 0) return "";
        // The extension goes to MimeTypeMap as written, without the lowercasing the icon methods
        // apply.
        String extension = filename.substring(extensionIndex + 1);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        // An unknown extension gives null from MimeTypeMap. Turning it into "" keeps the @NonNull
        // promise on the return value.
        if (mimeType == null) {
            mimeType = "";
        }
        return mimeType;
    }
}
