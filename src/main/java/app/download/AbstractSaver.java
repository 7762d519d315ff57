package app.download;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ThreadUtils;

import app.file2.FileUtils2;
import app.file2.IoUtils;
import app.storage.StorageHub;

import java.io.File;
import java.io.FileOutputStream;

public abstract class AbstractSaver implements FileSaver {

  /**
   * Subclasses handle http/https. By the time this is called, save has validated the path and
   * deleted any existing file there.
   */
  protected abstract void saveFromNetwork(String tag, String uri, File savePath, boolean ifExistedOverwrite,
                                          Callback2 callback);

  /**
   * A data:image/ URI passes only if the text before its first comma ends in base64. For example,
   * data:image/png;base64,AAAA passes. A data:image/ URI with no comma falls through and fails the
   * scheme check below.
   */
  private boolean isSupportedUri(String uri) {
    if (!TextUtils.isEmpty(uri) && uri.startsWith("data:image/")) {
      int commaIndex = uri.indexOf(',');
      if (commaIndex >= 0) {
        String desc = uri.substring(0, commaIndex);
        return desc.endsWith("base64");
      }
    }
    return !TextUtils.isEmpty(uri) && ((uri.startsWith("http://") || uri.startsWith("https://"))
        || (uri.startsWith("file://") || uri.startsWith("content://")));
  }

  @SuppressLint("StaticFieldLeak")
  private void saveFromLocalUri(final String uri, final File savePath, final Callback2 callback) {
    new AsyncTask<Void, Void, Exception>() {
      @Override
      protected Exception doInBackground(Void... params) {
        try {
          // The source path is the raw text after the scheme, with no percent-decoding.
          if (uri.startsWith("file://")) {
            String fromPath = uri.substring("file://".length());
            String toPath = savePath.getAbsolutePath();
            FileUtils2.copyFile(fromPath, toPath);
          } else if (uri.startsWith("content://")) {
            // StorageHub resolves the content URI to a File, which is then renamed onto the target
            // path. A false result from renameTo becomes the returned exception.
            File file = StorageHub.INSTANCE
                .getCacheFile(App.getAppContext(), Uri.parse(uri), null);
            return file.renameTo(savePath) ? null : new Exception("renameTo failed.");
          } else {
            return new Exception("nonsupport uri type: " + uri);
          }
        } catch (Exception e) {
          e.printStackTrace();
          return e;
        }
        return null;
      }

      @Override
      protected void onPostExecute(Exception e) {
        if (callback != null) {
          if (e == null) {
            callback.onSuccess(savePath);
          } else {
            // The background exception is wrapped as the cause. The error code is 0 in every
            // failure this class reports.
            callback.onFailure(0, new Exception("Save failed.", e), savePath);
          }
        }
      }
    }.execute();
  }

  @SuppressLint("StaticFieldLeak")
  private void saveBase64(final String uri, final File savePath, final Callback2 callback) {
    new AsyncTask<Void, Void, Boolean>() {
      @Override
      protected Boolean doInBackground(Void... params) {
        // Everything after the first comma is the payload. Without a comma, the task reports
        // failure.
        int commaIndex = uri.indexOf(',');
        if (commaIndex >= 0) {
          String imageBase64OrParams = uri.substring(commaIndex + 1);
          FileOutputStream outputStream = null;
          try {
            // Invalid base64 or a write error is logged and yields false. The stream is closed in
            // finally on every path.
            byte[] data = Base64.decode(imageBase64OrParams, Base64.DEFAULT);
            outputStream = new FileOutputStream(savePath);
            outputStream.write(data);
            outputStream.flush();
            return true;
          } catch (Exception e) {
            Logger2.error("DownloadEngine", e);
            return false;
          } finally {
            IoUtils.closeQuietly(outputStream);
          }
        }
        return false;
      }

      @Override
      protected void onPostExecute(Boolean result) {
        // A null result is treated as failure, so unboxing cannot throw.
        if (result == null) {
          result = false;
        }
        if (callback != null) {
          if (result) {
            callback.onSuccess(savePath);
          } else {
            callback.onFailure(0, new Exception("Save failed."), savePath);
          }
        }
      }
    }.execute();
  }

  @Override
  public void save(String tag,
                   String uri,
                   File savePath,
                   boolean ifExistedOverwrite,
                   Callback2 callback) {
    // save expects the main thread, since it calls AsyncTask.execute and its callbacks arrive
    // through onPostExecute.
    ThreadUtils.checkMainThread();
    if (isSupportedUri(uri)) {
      // The target must be non-null and either absent or a regular file, so a directory is
      // rejected. An existing file is deleted here whatever ifExistedOverwrite says.
      if (savePath != null && (!savePath.exists() || savePath.isFile())) {
        if (savePath.exists()) {
          savePath.delete();
        }
        // isSupportedUri has already required the base64 marker for this prefix.
        if (uri.startsWith("data:image/")) {
          saveBase64(uri, savePath, callback);
        } else if (uri.startsWith("file://") || uri.startsWith("content://")) {
          saveFromLocalUri(uri, savePath, callback);
        } else {
          saveFromNetwork(tag, uri, savePath, ifExistedOverwrite, callback);
        }
      } else {
        String message = "The SAVE path illegal: " + savePath;
        Logger2.warn("DownloadEngine", message);
        if (callback != null) {
          callback.onFailure(0, new IllegalArgumentException(message), null);
        }
      }
    } else {
      // Null, empty or unsupported URIs fail at once, with a null file passed to the callback.
      String message = "The uri is not in (http://, https://, file://, content://, data:image/*;base64)";
      Logger2.warn("DownloadEngine", message);
      if (callback != null) {
        callback.onFailure(0, new IllegalArgumentException(message), null);
      }
    }
  }
}
