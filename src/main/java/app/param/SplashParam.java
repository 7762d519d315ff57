/*
 * Push target for the splash case with one enabled flag; createDefault gives false, and create
 * sets the flag explicitly.
 */
package app.param;

public class SplashParam extends PushParam {

    private SplashParam() {
        enabled = false;
    }

    private SplashParam(boolean enabled) {
        this.enabled = enabled;
    }

    public static SplashParam createDefault() {
        return new SplashParam();
    }

    public static SplashParam create(boolean enabled) {
        return new SplashParam(enabled);
    }

    public boolean getEnabled() {
        return enabled;
    }

    private boolean enabled;
}
