/*
 * Opens the start screen and closes the splash view without any login check, first showing a short
 * toast when the param's enabled flag is set.
 */
package app.presenter;

import android.widget.Toast;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.StartActivity;

import app.param.SplashParam;

public class ToastStartSplashViewPresenter extends SplashViewPresenter<SplashParam> {

    ToastStartSplashViewPresenter(SplashParam param) {
        super(param);
    }

    @Override
    public void start() {
        if (param.getEnabled()) {
            Toast.makeText(view.getContext(), R.string.splash_it_again, Toast.LENGTH_SHORT).show();
        }

        StartActivity.Companion.start(view.getContext());
        view.close();
    }
}
