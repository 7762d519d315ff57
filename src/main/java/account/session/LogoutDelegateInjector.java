/*
 * Members injector for LogoutDelegate. injectDatabase writes the given AppDatabase straight into
 * the delegate's package-visible database field, which is why both classes share a package.
 */
package account.session;

import com.ellerio.quan.database.AppDatabase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LogoutDelegateInjector implements MembersInjector<LogoutDelegate> {
  @Override
  public void injectMembers(LogoutDelegate instance) {
    // 字段通过 injectDatabase 注入
  }

  @InjectedFieldSignature("com.ellerio.quan.businessDelegates.LogoutDelegate.database")
  public static void injectDatabase(LogoutDelegate instance, AppDatabase database) {
    instance.database = database;
  }
}
