package app.param;

/**
 * Base of every parameter that a push payload, an app link or a share resolves to; the splash
 * screen picks its presenter from the concrete type.
 */
public abstract class PushParam {

    public PushParam() {
    }
}
