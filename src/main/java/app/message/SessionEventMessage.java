/*
 * Carries one session state change, such as a login result, a connection change or a forced
 * logout, as an enum value.
 */
package app.message;

public class SessionEventMessage {

    public SessionEventMessage(SessionEvent event) {
        this.event = event;
    }

    public SessionEvent event;

    public enum SessionEvent {
        loginSucceed, loginFailed, connected, disconnected, forceOffline, userSigExpired
    }
}
