package app.checkin2;

import account.session.LogoutDelegate;

/**
 * The injection SessionComponent2 declares (DatabaseComponentProvider builds that one); it hands the
 * AppDatabase to a LogoutDelegate.
 */
public interface SessionComponent {
  void inject(LogoutDelegate logoutDelegate);
}
