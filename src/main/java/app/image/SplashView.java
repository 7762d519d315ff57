package app.image;

import android.content.Context;

import com.ellerio.quan.activities.BaseActivity;

/**
 * The splash screen as the splash presenters drive it: they open the target screen from it and
 * then close it.
 */
public interface SplashView {

    void close();

    BaseActivity getActivity();

    Context getContext();
}
