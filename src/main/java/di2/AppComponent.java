/*
 * Wires what MemberOperateDelegate needs. create builds one component with its own
 * ObjectBoxModule, and inject hands the delegate a GroupMemberSync, which is assembled lazily from
 * the BoxStore and two boxes through SwitchingProvider. Every provider is wrapped in DoubleCheck,
 * so within one component each of the four bindings is built at most once and shared, and the
 * member and group boxes come from the same cached BoxStore. The providers are set up in the
 * constructor, so inject can be called as soon as create returns.
 */
package di2;

import account.session.MemberOperateDelegate;
import account.session.MemberOperateDelegateInjector;

import app.groupsync.GroupMemberSync;

import com.ellerio.quan.topic.entity.ObGroup;
import com.ellerio.quan.topic.entity.ObMember;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@DaggerGenerated
public final class AppComponent {
  /**
   * Each call yields a new component with its own providers and module, so nothing cached by one
   * component is reused by another.
   */
  public static MemberOperateComponent create() {
    return new Builder().build();
  }

  // Creates the binding selected by id on first request.
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * get() reads this component's fields at call time, so they only need to be set before the
     * first get(), not when this provider is constructed.
     */
    private final AppComponentImpl appComponentImpl;

    private final int id;

    SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
      this.appComponentImpl = appComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Ids must match those assigned in initialize: 0 GroupMemberSync, 1
      // io.objectbox.Box<ObMember>, 2 BoxStore, 3 io.objectbox.Box<ObGroup>. An unknown id throws
      // AssertionError.
      switch (id) {
        case 0: // GroupMemberSync
        return (T) new GroupMemberSync(appComponentImpl.memberBoxProvider.get(), appComponentImpl.boxStoreProvider.get(), appComponentImpl.groupBoxProvider.get());

        case 1: // io.objectbox.Box<ObMember>
        return (T) MemberBoxFactory.provideMemberBox(appComponentImpl.module, appComponentImpl.boxStoreProvider.get());

        case 2: // io.objectbox.BoxStore
        return (T) BoxStoreFactory.provideBoxStore(appComponentImpl.module);

        case 3: // io.objectbox.Box<ObGroup>
        return (T) GroupBoxFactory.provideGroupBox(appComponentImpl.module, appComponentImpl.boxStoreProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }

  public static final class Builder {
    private ObjectBoxModule objectBoxModule;

    private Builder() {
    }

    public MemberOperateComponent build() {
      // The Builder offers no way to supply a module and is only created by create, so build
      // always makes a new ObjectBoxModule.
      if (objectBoxModule == null) {
        this.objectBoxModule = new ObjectBoxModule();
      }
      return new AppComponentImpl(objectBoxModule);
    }
  }

  private static final class AppComponentImpl implements MemberOperateComponent {
    private final ObjectBoxModule module;

    /**
     * Self reference handed to each SwitchingProvider so it can reach the other providers and the
     * module.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<BoxStore> boxStoreProvider;

    private Provider<io.objectbox.Box<ObMember>> memberBoxProvider;

    /**
     * Provider for GroupMemberSync, id 0 in SwitchingProvider.
     */
    private Provider<GroupMemberSync> imPresenterProvider;

    private Provider<io.objectbox.Box<ObGroup>> groupBoxProvider;

    private AppComponentImpl(ObjectBoxModule objectBoxModuleParam) {
      this.module = objectBoxModuleParam;
      initialize(objectBoxModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ObjectBoxModule objectBoxModuleParam) {
      // DoubleCheck caches the first value each provider returns. The assignment order is not a
      // build order: nothing is created until a get(), and by then all four fields are set.
      this.boxStoreProvider = DoubleCheck.provider(new SwitchingProvider<BoxStore>(appComponentImpl, 2));
      this.memberBoxProvider = DoubleCheck.provider(new SwitchingProvider<io.objectbox.Box<ObMember>>(appComponentImpl, 1));
      this.groupBoxProvider = DoubleCheck.provider(new SwitchingProvider<io.objectbox.Box<ObGroup>>(appComponentImpl, 3));
      this.imPresenterProvider = DoubleCheck.provider(new SwitchingProvider<GroupMemberSync>(appComponentImpl, 0));
    }

    private MemberOperateDelegate injectMemberOperateDelegate(MemberOperateDelegate instance) {
      // The first call builds GroupMemberSync, which pulls the member box (id 1) and then the
      // group box (id 3); both take the single cached BoxStore (id 2). Later injections receive
      // the same GroupMemberSync.
      MemberOperateDelegateInjector.injectObHelper(instance, imPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(MemberOperateDelegate imOperateUseCase) {
      injectMemberOperateDelegate(imOperateUseCase);
    }
  }
}
