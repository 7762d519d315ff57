package account.session;

import app.groupsync.GroupMemberSync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MemberOperateDelegateInjector implements MembersInjector<MemberOperateDelegate> {
  /**
   * This sets no fields. obHelper is assigned only when injectObHelper is called.
   */
  @Override
  public void injectMembers(MemberOperateDelegate instance) {
    // 字段通过 injectObHelper 注入
  }

  @InjectedFieldSignature("com.ellerio.quan.businessDelegates.MemberOperateDelegate.obHelper")
  public static void injectObHelper(MemberOperateDelegate instance, GroupMemberSync obHelper) {
    // This is a direct field write, so partnerManager must stay reachable from this package.
    instance.partnerManager = obHelper;
  }
}
