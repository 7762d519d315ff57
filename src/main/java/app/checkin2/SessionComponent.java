package app.checkin2;

import account.session.LogoutDelegate;

/**
 * Component built by DatabaseComponentProvider; it hands the AppDatabase to a LogoutDelegate.
 */
public interface SessionComponent {
  void inject(LogoutDelegate logoutDelegate);
}
