/*
 * Declares the save contract and its Callback2 listener, which has hooks for start, failure,
 * success and a boolean progress check on total and read bytes. SaverFactory always returns a new
 * FileDownloader.
 */
package app.download;

import java.io.File;

/**
 * 下载文件器
 */

public interface FileSaver {

  void save(String tag, String uri, File savePath, boolean ifExistedOverwrite,
            Callback2 callback);

  abstract class Callback2 {
    public abstract void onStart(File file);

    public abstract void onFailure(int errorCode, Throwable throwable, File file);

    public abstract boolean shouldContinue(long totalBytes, long readedBytes);

    public abstract void onSuccess(File file);
  }

  class SaverFactory {
    public static FileSaver create() {
      return new FileDownloader();
    }
  }

}
