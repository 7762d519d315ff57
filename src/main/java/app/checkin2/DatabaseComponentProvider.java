/*
 * Dagger component that injects the app database into LogoutDelegate instances. create builds it
 * through Builder, which falls back to a new DatabaseModule. The database provider is wrapped in
 * DoubleCheck, so the database is obtained once, on the first injection, and reused by every later
 * inject call on the same component. Another create call builds a new component with its own
 * cached provider.
 */
package app.checkin2;

import account.session.LogoutDelegate;
import account.session.LogoutDelegateInjector;
import com.ellerio.quan.database.AppDatabase;
import di2.AppDatabaseFactory;
import di2.DatabaseModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseComponentProvider {
  public static SessionComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    /**
     * The constructor is private and nothing sets databaseModule, so build always creates a fresh
     * DatabaseModule.
     */
    private Builder() {
    }

    public SessionComponent build() {
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new SessionComponentImpl(databaseModule);
    }
  }

  private static final class SessionComponentImpl implements SessionComponent {
    private final DatabaseModule databaseModule;

    /**
     * Self reference handed to AppDatabaseProvider so that get can reach this component's
     * databaseModule.
     */
    private final SessionComponentImpl sessionComponentImpl = this;

    private Provider<AppDatabase> appDatabaseProvider;

    private SessionComponentImpl(DatabaseModule databaseModuleParam) {
      this.databaseModule = databaseModuleParam;
      initialize(databaseModuleParam);

    }

    private void initialize(final DatabaseModule databaseModuleParam) {
      // Id 0 selects the AppDatabase case in AppDatabaseProvider.get, and DoubleCheck makes that
      // call happen at most once.
      this.appDatabaseProvider = DoubleCheck.provider(new AppDatabaseProvider<>(sessionComponentImpl, 0));
    }

    private LogoutDelegate injectLogoutDelegate(LogoutDelegate instance) {
      LogoutDelegateInjector.injectDatabase(instance, appDatabaseProvider.get());
      return instance;
    }

    @Override
    public void inject(LogoutDelegate logoutDelegate) {
      injectLogoutDelegate(logoutDelegate);
    }

    private static final class AppDatabaseProvider<T> implements Provider<T> {
      private final SessionComponentImpl sessionComponentImpl;

      private final int id;

      AppDatabaseProvider(SessionComponentImpl sessionComponentImpl, int id) {
        this.sessionComponentImpl = sessionComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch(id) {
          case 0: return (T) AppDatabaseFactory.provideAppDatabase(sessionComponentImpl.databaseModule);
          // Any id other than 0 has no binding and throws an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
