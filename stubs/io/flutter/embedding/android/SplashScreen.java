// Stand-in for Flutter's SplashScreen (the engine is not rebuilt): the view shown while the
// Flutter UI would load, and the transition away from it.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {

    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);
}
