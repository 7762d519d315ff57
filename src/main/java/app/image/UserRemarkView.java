package app.image;

import android.content.Context;

/**
 * The member remark editor as UserRemarkPresenter drives it.
 */
public interface UserRemarkView extends MaskProgressHost {

    void close();

    Context getContext();

    void setSubmitButtonEnabled(boolean enabled);
}
