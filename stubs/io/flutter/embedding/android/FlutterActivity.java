// Stand-in for Flutter's FlutterActivity (the engine is not rebuilt): a plain activity that gets
// its engine from provideFlutterEngine, lets the subclass configure it (its method channels), and
// shows the splash view, since no Flutter UI is drawn. The engine is destroyed with the activity
// when the subclass asks for it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            View splashView = splashScreen.createSplashView(this, savedInstanceState);
            if (splashView != null) {
                setContentView(splashView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public boolean shouldDestroyEngineWithHost() {
        return false;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
