/*
 * Lets FileDownloadPresenter show a file's name, size, icon, progress and download state, and
 * raise alerts through AlertHost.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The file download screen as FileDownloadPresenter drives it.
 */
public interface FileDownloadView extends AlertHost {

    Context getContext();

    void setDownloadedStatus();

    void setDownloadingStatus();

    void setError(String hintText);

    void setFileIconDrawable(Drawable drawable);

    void setFileName(String hintText);

    void setFileSize(String hintText);

    void setNotStartStatus();

    /**
     * Progress comes as current and total, not a percentage.
     */
    void setProgress(int current, int total);
}
