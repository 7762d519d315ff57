// Stand-in for an obfuscated third-party initialiser that SplashActivity calls with the
// application once the privacy terms are accepted. Which SDK it belongs to is hidden by the
// obfuscation, so this stand-in only keeps the application it was initialised with.
package l8;

import android.app.Application;

public final class m_2 {
    private static Application application;

    private m_2() {
    }

    public static void b(Application app) {
        application = app;
    }
}
