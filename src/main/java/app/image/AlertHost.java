/*
 * Two overloads show the same kind of dialog, one with title and message as string resource ids
 * and one with them as strings.
 */
package app.image;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ellerio.quan.views.AlertDialogPlus;

/**
 * Something that can show an alert dialog with a message and up to two buttons.
 */
public interface AlertHost {
    /**
     * Title and negative button are nullable Integer ids, unlike the plain int message and
     * positive button.
     */
    void alert(@Nullable Integer titleRes, @StringRes int messageRes, @StringRes int positiveBtnRes,
               @Nullable AlertDialogPlus.ButtonListener positiveBtnListener,
               @Nullable Integer negativeBtnRes,
               @Nullable AlertDialogPlus.ButtonListener negativeBtnListener,
               boolean cancelable);

    void alert(@Nullable String title, String message, @StringRes int positiveBtnRes,
               @Nullable AlertDialogPlus.ButtonListener positiveBtnListener,
               @Nullable Integer negativeBtnRes,
               @Nullable AlertDialogPlus.ButtonListener negativeBtnListener,
               boolean cancelable);
}
