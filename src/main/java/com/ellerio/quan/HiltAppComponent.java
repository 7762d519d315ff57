/*
 * Builds and wires the application's object graph as a tree of nested scopes: one application
 * component, then activity-retained, view-model, activity, fragment, view and service components,
 * each holding references to the ancestors it was built from. Application-wide objects such as
 * Room DAOs, ObjectBox boxes and repositories come from one id-switched provider per binding, each
 * wrapped in DoubleCheck so it is built on first request and then reused. Retrofit services, the
 * Retrofit instance itself and the DataStore are requested from their modules anew at every use
 * instead. Activities and fragments are filled by inject methods that read these providers, while
 * view models are reached through a class-name map in the view-model component or through
 * per-activity factories that take call-time ids. The only required input is an
 * ApplicationContextModule passed to the builder before build(); every other module is created
 * with its default constructor.
 */
package com.ellerio.quan;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ellerio.quan.activities.AchievementListActivity;
import com.ellerio.quan.activities.AchievementListViewModel;
import com.ellerio.quan.activities.AchievementListViewModelKeyFactory;
import com.ellerio.quan.activities.ActionsActivity;
import com.ellerio.quan.activities.ActionsActivityInjector;
import com.ellerio.quan.activities.AddTopicToColumnActivity;
import com.ellerio.quan.activities.AddTopicToColumnActivityInjector;
import com.ellerio.quan.activities.BlockedMembersActivity;
import com.ellerio.quan.activities.CheckinRecordActivity;
import com.ellerio.quan.activities.CheckinTopicsActivity;
import com.ellerio.quan.activities.CheckinTopicsActivity_MembersInjector;
import com.ellerio.quan.activities.ColumnTopicsActivity;
import com.ellerio.quan.activities.ColumnTopicsActivity_MembersInjector;
import com.ellerio.quan.activities.ComposeDialogActivity;
import com.ellerio.quan.activities.ComposeDialogActivityInjector;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupActivity_MembersInjector;
import com.ellerio.quan.activities.HashtagTopicsActivity;
import com.ellerio.quan.activities.LongImageGeneratorNGActivity;
import com.ellerio.quan.activities.LongImageGeneratorNGActivity_MembersInjector;
import com.ellerio.quan.activities.MainActivity;
import com.ellerio.quan.activities.MainActivity_MembersInjector;
import com.ellerio.quan.activities.ManageRewardedActionsActivity;
import com.ellerio.quan.activities.ManageRewardedActionsActivityInjector;
import com.ellerio.quan.activities.SharePartnersActivity;
import com.ellerio.quan.activities.SharePartnersActivityInjector;
import com.ellerio.quan.activities.MyPrivacyActivity;
import com.ellerio.quan.activities.NoteDetailActivity;
import com.ellerio.quan.activities.NoteDetailActivityMembersInjector;
import com.ellerio.quan.activities.ReadingCountActivity;
import com.ellerio.quan.activities.RecycleBinActivity;
import com.ellerio.quan.activities.RejectedTopicsActivity;
import com.ellerio.quan.activities.EssenceActivity;
import com.ellerio.quan.activities.ShareSpecialTopicActivity;
import com.ellerio.quan.activities.ShareSpecialTopicActivity_MembersInjector;
import com.ellerio.quan.activities.SolutionUsersActivity;
import com.ellerio.quan.activities.SolutionsActivity;
import com.ellerio.quan.activities.TaskAndSolutionsListActivity;
import com.ellerio.quan.activities.TasksActivity;
import com.ellerio.quan.activities.TimeRangeTopicsActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.activities.TopicActivityInjector;
import com.ellerio.quan.activities.TopicColumnViewModel;
import com.ellerio.quan.activities.TopicEditorActivity;
import com.ellerio.quan.activities.TopicEditorActivityInjector;
import com.ellerio.quan.activities.TopicFragment;
import com.ellerio.quan.activities.TopicFragment_MembersInjector;
import com.ellerio.quan.activities.UserAnswersActivity;
import com.ellerio.quan.activities.UserDetailsActivity;
import com.ellerio.quan.activities.UserNotesActivity;
import com.ellerio.quan.activities.UserNotesActivityInjector;
import com.ellerio.quan.activities.UserQrCodeActivity;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.database.AppDatabase;
import com.ellerio.quan.fragments.BaseCommonComposeLongImageFragment;
import com.ellerio.quan.fragments.BaseQaComposeLongImageFragment;
import com.ellerio.quan.fragments.CommonComposeLongImageFragment2;
import com.ellerio.quan.fragments.CommonComposeLongImageFragment3;
import com.ellerio.quan.fragments.CommonTopicImageFragment;
import com.ellerio.quan.fragments.ComposeLongImageFragment;
import com.ellerio.quan.fragments.FilterTopicsDialogFragment;
import com.ellerio.quan.fragments.GroupCheckinViewModel;
import com.ellerio.quan.fragments.GroupOnGoingCheckinsFragment;
import com.ellerio.quan.fragments.GroupOnGoingCheckinsMembersInjector;
import com.ellerio.quan.fragments.PreviewTopicFragment;
import com.ellerio.quan.fragments.QATopicImageFragment;
import com.ellerio.quan.fragments.QaComposeLongImageFragment2;
import com.ellerio.quan.fragments.QaComposeLongImageFragment3;
import com.ellerio.quan.fragments.main.MeFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragmentMembersInjector;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.GroupService;
import com.ellerio.quan.network.retrofit.service.NoteService;
import com.ellerio.quan.network.retrofit.service.SkyService;
import com.ellerio.quan.objectbox.entity.ObBlockedUser;
import com.ellerio.quan.objectbox.entity.ObGroupInfo;
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment;
import com.ellerio.quan.objectbox.entity.ObRecordTopic;
import com.ellerio.quan.objectbox.entity.ObSolutionRank;
import com.ellerio.quan.objectbox.entity.ObUserStatistics;
import com.ellerio.quan.objectbox.entity.OjMenu;
import com.ellerio.quan.topic.entity.ObCheckin;
import com.ellerio.quan.topic.entity.ObGroup;
import com.ellerio.quan.topic.entity.ObMember;
import com.ellerio.quan.viewmodel.BlockedUsersViewModel;
import com.ellerio.quan.viewmodel.FootprintViewModel;
import com.ellerio.quan.viewmodel.ReadingCountViewModel;
import com.ellerio.quan.viewmodel.SolutionsViewModel;
import com.ellerio.quan.viewmodel.UserQrCodeViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.database.dao.AliasDao;
import app.database.dao.ColumnTopicDao;
import app.database.dao.GroupColumnDao;
import app.database.dao.NoteDao;
import app.database.dao.PreviewTopicDao;
import app.database.dao.EmptyDao;
import app.database.dao.ReadingCountDao;
import app.database.dao.SelfGroupInviterDao;
import app.database.dao.TopicReadDao;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import di2.NetworkModule;
import di2.RepositoryFactory;
import di2.DataStoreFactory;
import di2.DatabaseModule;
import di2.AliasDaoFactory;
import di2.AppDatabaseFactory;
import di2.ColumnTopicDaoFactory;
import di2.GroupColumnDaoFactory;
import di2.NoteDaoFactory;
import di2.PreviewTopicDaoFactory;
import di2.EmptyDaoFactory;
import di2.ReadingCountDaoFactory;
import di2.SelfGroupInviterDaoFactory;
import di2.TopicReadDaoFactory;
import di2.ObjectBoxModule;
import di2.BlockedUserBoxFactory;
import di2.BoxStoreFactory;
import di2.CheckinBoxFactory;
import di2.GroupBoxFactory;
import di2.GroupInfoBoxFactory;
import di2.LatestCheckGroupDigestBoxFactory;
import di2.MemberBoxFactory;
import di2.MenuBoxFactory;
import di2.RecordTopicBoxFactory;
import di2.SolutionRankBoxFactory;
import di2.UserStatisticsBoxFactory;
import di2.RetrofitModule;
import di2.GroupServiceFactory;
import di2.NoteServiceFactory;
import di2.RetrofitFactory;
import di2.SkyServiceFactory;

import app.groupsync.BlockedUserRepository;
import app.groupsync.CheckinRepository;
import app.groupsync.GroupMemberSync;
import app.groupsync.GroupRepository;
import app.groupsync.NoteRepository;
import app.groupsync.SolutionRankRepository;
import app.groupsync.TopicColumnRepository;
import app.groupsync.UserInfosRepository;

import app.checkin2.CheckinServiceFactory;
import app.checkin2.RetrofitServiceFactory;
import app.checkin2.TopicEditorService;

import viewmodels.BlockedUsersViewModelKey;
import app.viewmodel.GroupColumnViewModel;
import viewmodels.FootprintViewModelKey;
import viewmodel.GroupViewModel;
import app.viewmodel.NoteDetailViewModel;
import app.viewmodel.NoteListViewModel;
import viewmodels.ReadingCountViewModelKey;
import app.viewmodel.TopicViewModel3;
import app.viewmodel.TopicViewModel4;
import viewmodels.SolutionsViewModelKey;
import app.viewmodel.TopicViewModel;
import viewmodels.UserQrCodeViewModelKey;

/**
 * Exposes only the static builder() entry point; every component and builder class is nested and
 * private, so the graph can be reached only through an AppComponentBuilder.
 */
@DaggerGenerated
public final class HiltAppComponent {
  /**
   * Returns a fresh builder on each call; two builds produce two independent graphs, each with its
   * own cached database, box store and repositories.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the six modules for the root component; only the application context module has a
   * setter, and build() fills the other five with default instances.
   */
  public static final class AppComponentBuilder {
    /**
     * Holds the di2 NetworkModule, which RepositoryFactory reads when repositories are requested;
     * it is distinct from the app.checkin2 NetworkModule kept in serviceModule.
     */
    private NetworkModule appModule;

    private DatabaseModule databaseModule;

    private ApplicationContextModule applicationContextModule;

    private ObjectBoxModule objectBoxModule;

    private RetrofitModule retrofitModule;

    /**
     * The app.checkin2 module, used only to make CheckinService and TopicEditorService on top of
     * RetrofitModule's Retrofit.
     */
    private app.checkin2.NetworkModule serviceModule;

    private AppComponentBuilder() {
    }

    /**
     * Fills missing modules before constructing the component, and fails if the context module was
     * never set. Because the defaults are written back into the fields, a second build() on the
     * same builder reuses the same module objects, though it still creates a new component with
     * empty caches.
     */
    public AppSingletonComponent build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // The context module has no default, so this throws if applicationContextModule(...) was not
      // called first.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (objectBoxModule == null) {
        this.objectBoxModule = new ObjectBoxModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new app.checkin2.NetworkModule();
      }
      return new AppComponentImpl(appModule, databaseModule, applicationContextModule, objectBoxModule, retrofitModule, serviceModule);
    }

    /**
     * Rejects null at once through checkNotNull instead of at build time, and a second call
     * replaces the earlier module; returns this for chaining.
     */
    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
  }

  /**
   * Root component: owns the 26 cached application-wide providers and the module instances. Every
   * subcomponent and builder is handed this object and reads its fields and helper methods
   * directly.
   */
  private static final class AppComponentImpl extends AppSingletonComponent {
    /**
     * Each Provider field below is assigned once in initialize() to a DoubleCheck around a
     * SwitchingProvider, so the first get() builds the object and later calls return that same
     * instance.
     */
    private Provider<Box<ObBlockedUser>> blockedUserBoxProvider;

    private Provider<ReadingCountDao> readingCountDaoProvider;

    private Provider<NoteDao> noteDaoProvider;

    private Provider<Box<ObUserStatistics>> userStatisticsBoxProvider;

    private Provider<UserInfosRepository> userInfosRepositoryProvider;

    /**
     * Holds the EmptyDao binding (switch case 24) under this field name; ReadingCountViewModel is
     * its only consumer.
     */
    private Provider<EmptyDao> readerDaoProvider;

    private Provider<Box<ObSolutionRank>> solutionRankBoxProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<GroupColumnDao> groupColumnDaoProvider;

    private Provider<TopicColumnRepository> topicColumnRepositoryProvider;

    private Provider<ColumnTopicDao> columnTopicDaoProvider;

    private Provider<TopicReadDao> topicReadDaoProvider;

    private Provider<BoxStore> boxStoreProvider;

    private Provider<Box<ObGroup>> groupBoxProvider;

    private Provider<Box<ObGroupInfo>> groupInfoBoxProvider;

    private Provider<Box<ObLatestCheckGroupDigestFragment>> latestCheckGroupDigestBoxProvider;

    private Provider<Box<OjMenu>> menuBoxProvider;

    private Provider<Box<ObRecordTopic>> recordTopicBoxProvider;

    private Provider<AliasDao> aliasDaoProvider;

    private Provider<PreviewTopicDao> previewTopicDaoProvider;

    private Provider<Box<ObMember>> memberBoxProvider;

    private Provider<GroupMemberSync> groupMemberSyncProvider;

    private Provider<SelfGroupInviterDao> selfGroupInviterDaoProvider;

    private Provider<GroupRepository> groupRepositoryProvider;

    private Provider<Box<ObCheckin>> checkinBoxProvider;

    private Provider<CheckinRepository> checkinRepositoryProvider;

    /**
     * Self-reference handed to the static nested providers and builders so they can reach this
     * component's fields.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final RetrofitModule retrofitModule;

    private final DatabaseModule databaseModule;

    private final NetworkModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final ObjectBoxModule objectBoxModule;

    private final app.checkin2.NetworkModule serviceModule;

    /**
     * Stores every module before initialize() runs; SwitchingProvider reads the module fields only
     * inside get(), so nothing is built during construction itself.
     */
    private AppComponentImpl(NetworkModule appModuleParam, DatabaseModule databaseModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ObjectBoxModule objectBoxModuleParam, RetrofitModule retrofitModuleParam,
        app.checkin2.NetworkModule serviceModuleParam) {
      this.retrofitModule = retrofitModuleParam;
      this.databaseModule = databaseModuleParam;
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.objectBoxModule = objectBoxModuleParam;
      this.serviceModule = serviceModuleParam;
      initialize(appModuleParam, databaseModuleParam, applicationContextModuleParam, objectBoxModuleParam, retrofitModuleParam, serviceModuleParam);
    }

    /**
     * The order of assignments here does not matter: each provider is picked by its id, not by its
     * position. For example, groupRepositoryProvider (id 5) is assigned after its dependencies,
     * yet all fields are set before the constructor returns, so any get() made afterwards finds
     * them non-null.
     */
    private void initialize(final NetworkModule appModuleParam,
        final DatabaseModule databaseModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ObjectBoxModule objectBoxModuleParam, final RetrofitModule retrofitModuleParam,
        final app.checkin2.NetworkModule serviceModuleParam) {
      // Every Room DAO case (0, 3, 4, 12, 13, 16, 20, 21, 24) reads this provider, so all DAOs of
      // one component come from one AppDatabase.
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
      this.groupColumnDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
      this.topicColumnRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2));
      this.columnTopicDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
      this.topicReadDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
      // Every ObjectBox box case and GroupMemberSync read this provider, so they share one
      // BoxStore per component.
      this.boxStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
      this.groupBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
      this.groupInfoBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
      this.latestCheckGroupDigestBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
      this.menuBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
      this.recordTopicBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
      this.aliasDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
      this.previewTopicDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 13));
      this.memberBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
      this.groupMemberSyncProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
      this.selfGroupInviterDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
      this.groupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
      this.checkinBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18));
      this.checkinRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 17));
      this.blockedUserBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 19));
      this.readingCountDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 20));
      this.noteDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 21));
      this.userStatisticsBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 23));
      this.userInfosRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 22));
      this.readerDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 24));
      this.solutionRankBoxProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 25));
    }

    /**
     * Not cached. Each call asks the checkin NetworkModule again, using a Retrofit that RetrofitModule returns
     * on that call. Whether instances are shared is decided by those modules.
     */
    private CheckinService checkinService() {
      return CheckinServiceFactory.provideCheckinService(serviceModule, RetrofitFactory.provideRetrofit(retrofitModule));
    }

    /**
     * Requested again at each use: ColumnTopicsActivity injection, GroupRepository construction,
     * and each GroupColumnViewModel or GroupViewModel created. Each caller receives whatever
     * provideDataStore returns at that moment.
     */
    private DataStore<Preferences> dataStore() {
      return DataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Built on a Retrofit requested on this call; its only consumer is GroupRepository (case 5),
     * which is cached, so in practice it runs once per component.
     */
    private GroupService groupService() {
      return GroupServiceFactory.provideGroupService(retrofitModule, RetrofitFactory.provideRetrofit(retrofitModule));
    }

    /**
     * Each call yields a service built on a fresh Retrofit request. One NoteDetailViewModel or
     * NoteListViewModel receives two of these: one passed directly and one inside the
     * NoteRepository built for it.
     */
    private NoteService noteService() {
      return NoteServiceFactory.provideNoteService(retrofitModule, RetrofitFactory.provideRetrofit(retrofitModule));
    }

    /**
     * Used only when injecting ComposeDialogActivity, so each such injection triggers a new
     * provideSkyService call.
     */
    private SkyService skyService() {
      return SkyServiceFactory.provideSkyService(retrofitModule, RetrofitFactory.provideRetrofit(retrofitModule));
    }

    /**
     * Built through the checkin2 module like checkinService(), but via RetrofitServiceFactory;
     * both services are requested separately when TopicEditorActivity is injected.
     */
    private TopicEditorService topicEditorService() {
      return RetrofitServiceFactory.provideRetrofitService(serviceModule, RetrofitFactory.provideRetrofit(retrofitModule));
    }

    @Override
    public void injectApp(App app) {
    }

    /**
     * Returns an empty immutable set, so this component contributes no value to that flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call gives a new builder, and each build() from it creates a separate retained
     * component with its own lifecycle cache.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Each call gives a new builder, and a Service must be supplied to it before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(appComponentImpl);
    }

    // Creates the application-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Set once in the constructor and matched against the switch cases; initialize() uses
       * exactly the ids 0 to 25.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Each case builds one binding and reads its dependencies through the component's cached
       * providers, so requests chain. For example, the first get() for case 5 (GroupRepository)
       * calls groupBoxProvider (case 6), which calls boxStoreProvider (case 7); the BoxStore built
       * there is then reused by cases 8 to 11, 14, 15, 18, 19, 23 and 25.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // Because this result is cached, TopicColumnRepository, GroupRepository and the column
            // and group view model factories all receive the same GroupColumnDao.
            return (T) GroupColumnDaoFactory.provideGroupColumnDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          case 1:
            // Needs only databaseModule; it is the root that every DAO case reaches through
            // appDatabaseProvider.
            return (T) AppDatabaseFactory.provideAppDatabase(appComponentImpl.databaseModule);
          case 2:
            // The NetworkModule repository is fetched through the module on each construction. Only
            // the group column DAO is shared.
            return (T) new TopicColumnRepository(RepositoryFactory.provideRepository(appComponentImpl.appModule), appComponentImpl.groupColumnDaoProvider.get());
          case 3:
            return (T) ColumnTopicDaoFactory.provideColumnTopicDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          case 4:
            return (T) TopicReadDaoFactory.provideTopicReadDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          // Takes thirteen arguments: ten come from cached providers, while the Retrofit,
          // GroupService and DataStore are requested here. Since the repository itself is cached,
          // those three are fixed at its first construction for the life of the component.
          case 5:
            return (T) new GroupRepository(appComponentImpl.groupBoxProvider.get(), appComponentImpl.groupInfoBoxProvider.get(),
                appComponentImpl.latestCheckGroupDigestBoxProvider.get(), appComponentImpl.menuBoxProvider.get(),
                appComponentImpl.recordTopicBoxProvider.get(), appComponentImpl.aliasDaoProvider.get(), appComponentImpl.previewTopicDaoProvider.get(),
                appComponentImpl.groupMemberSyncProvider.get(), RetrofitFactory.provideRetrofit(appComponentImpl.retrofitModule), appComponentImpl.groupService(), appComponentImpl.groupColumnDaoProvider.get(),
                appComponentImpl.selfGroupInviterDaoProvider.get(), appComponentImpl.dataStore());
          case 6:
            return (T) GroupBoxFactory.provideGroupBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 7:
            // Built from objectBoxModule alone; every box case depends on it through
            // boxStoreProvider.
            return (T) BoxStoreFactory.provideBoxStore(appComponentImpl.objectBoxModule);
          case 8:
            return (T) GroupInfoBoxFactory.provideGroupInfoBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 9:
            return (T) LatestCheckGroupDigestBoxFactory.provideLatestCheckGroupDigestBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 10:
            return (T) MenuBoxFactory.provideMenuBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 11:
            return (T) RecordTopicBoxFactory.provideRecordTopicBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 12:
            return (T) AliasDaoFactory.provideAliasDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          case 13:
            return (T) PreviewTopicDaoFactory.providePreviewTopicDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          // Receives the same group box instance as GroupRepository, because both read
          // groupBoxProvider.
          case 14:
            return (T) new GroupMemberSync(appComponentImpl.memberBoxProvider.get(), appComponentImpl.boxStoreProvider.get(),
                appComponentImpl.groupBoxProvider.get());
          case 15:
            return (T) MemberBoxFactory.provideMemberBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 16:
            return (T) SelfGroupInviterDaoFactory.provideSelfGroupInviterDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          // Pairs the cached checkin box (case 18) with a Retrofit requested at construction. The
          // cached result is shared by every GroupViewModel and GroupCheckinViewModel made from
          // this component.
          case 17:
            return (T) new CheckinRepository(appComponentImpl.checkinBoxProvider.get(), RetrofitFactory.provideRetrofit(appComponentImpl.retrofitModule));
          case 18:
            return (T) CheckinBoxFactory.provideCheckinBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 19:
            return (T) BlockedUserBoxFactory.provideBlockedUserBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 20:
            return (T) ReadingCountDaoFactory.provideReadingCountDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          case 21:
            return (T) NoteDaoFactory.provideNoteDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          // The cached repository is shared by FootprintViewModel and UserQrCodeViewModel.
          case 22:
            return (T) new UserInfosRepository(appComponentImpl.userStatisticsBoxProvider.get());
          case 23:
            return (T) UserStatisticsBoxFactory.provideUserStatisticsBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          case 24:
            return (T) EmptyDaoFactory.provideEmptyDao(appComponentImpl.databaseModule, appComponentImpl.appDatabaseProvider.get());
          case 25:
            return (T) SolutionRankBoxFactory.provideSolutionRankBox(appComponentImpl.objectBoxModule, appComponentImpl.boxStoreProvider.get());
          // Reached only for an id outside 0 to 25; it throws instead of returning null.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scoped component created by ServiceCBuilder once a non-null Service has been supplied;
   * it keeps the application component it came from.
   */
  private static final class ServiceComponentImpl extends ServiceSubcomponent {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Scope between the application and each activity. It caches one ActivityRetainedLifecycle and
   * hands itself to every activity and view-model component built from it, so those share that
   * lifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedSubcomponent {
    /**
     * Raw Provider, which is why getActivityRetainedLifecycle() casts the result.
     */
    private Provider lifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call; all activity components built from it share this retained
      // component.
      return new ActivityCBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * The first call creates the lifecycle through the factory; DoubleCheck returns the same
     * object on later calls.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // initialize() uses only id 0; any other id throws AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Built once per ViewModelCBuilder.build(). It holds six plain providers with no DoubleCheck or
   * SingleCheck, so each get() constructs a new view model.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    private Provider<AchievementListViewModel> achievementListViewModelProvider;

    private Provider<BlockedUsersViewModel> blockedUsersViewModelProvider;

    private Provider<FootprintViewModel> footprintViewModelProvider;

    private Provider<ReadingCountViewModel> readingCountViewModelProvider;

    private Provider<SolutionsViewModel> solutionsViewModelProvider;

    private Provider<UserQrCodeViewModel> userQrCodeViewModelProvider;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(savedStateHandle);
    }

    /**
     * Providers are created eagerly but do nothing until get(); ids 0 to 5 match the switch cases
     * below.
     */
    private void initialize(SavedStateHandle savedStateHandle) {
      this.achievementListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.blockedUsersViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.footprintViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.readingCountViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.solutionsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.userQrCodeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
    }

    /**
     * Returns a new repository on each call, each wrapping the one cached blocked-user box. For
     * example, two BlockedUsersViewModels get two repositories over the same box.
     */
    private BlockedUserRepository blockedUserRepository() {
      return new BlockedUserRepository(appComponentImpl.blockedUserBoxProvider.get());
    }

    /**
     * A new repository on each call, built from a Retrofit requested now plus the shared BoxStore
     * and solution-rank box.
     */
    private SolutionRankRepository solutionRankRepository() {
      return new SolutionRankRepository(RetrofitFactory.provideRetrofit(appComponentImpl.retrofitModule), appComponentImpl.boxStoreProvider.get(), appComponentImpl.solutionRankBoxProvider.get());
    }

    /**
     * Builds a new map on each call. Keys are fully qualified class names, and each names the
     * class its provider creates; the raw Provider casts are needed because
     * Provider<AchievementListViewModel> is not a Provider<ViewModel>. A duplicate key would make
     * Guava's build() throw IllegalArgumentException.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(6)
          .put("com.ellerio.quan.activities.AchievementListViewModel", (Provider) achievementListViewModelProvider)
          .put("com.ellerio.quan.viewmodel.BlockedUsersViewModel", (Provider) blockedUsersViewModelProvider)
          .put("com.ellerio.quan.viewmodel.FootprintViewModel", (Provider) footprintViewModelProvider)
          .put("com.ellerio.quan.viewmodel.ReadingCountViewModel", (Provider) readingCountViewModelProvider)
          .put("com.ellerio.quan.viewmodel.SolutionsViewModel", (Provider) solutionsViewModelProvider)
          .put("com.ellerio.quan.viewmodel.UserQrCodeViewModel", (Provider) userQrCodeViewModelProvider).build();
    }

    // Creates the view model selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each get() runs one case and returns a new instance; the cached application singletons
        // passed in are the same across all view models.
        switch (id) {
          case 0:
            // Receives a repository fetched from NetworkModule on this call.
            return (T) new AchievementListViewModel(RepositoryFactory.provideRepository(appComponentImpl.appModule));
          case 1:
            // Each BlockedUsersViewModel gets its own repository through blockedUserRepository().
            return (T) new BlockedUsersViewModel(viewModelComponentImpl.blockedUserRepository());
          case 2:
            // Shares the cached UserInfosRepository with UserQrCodeViewModel (case 5).
            return (T) new FootprintViewModel(appComponentImpl.userInfosRepositoryProvider.get());
          case 3:
            // The repository is requested from NetworkModule on each creation, while both DAOs
            // come from cached providers; the EmptyDao arrives through readerDaoProvider.
            return (T) new ReadingCountViewModel(RepositoryFactory.provideRepository(appComponentImpl.appModule), appComponentImpl.readingCountDaoProvider.get(),
                appComponentImpl.readerDaoProvider.get());
          case 4:
            // Each SolutionsViewModel gets a new SolutionRankRepository and a freshly requested
            // Retrofit.
            return (T) new SolutionsViewModel(viewModelComponentImpl.solutionRankRepository());
          case 5:
            return (T) new UserQrCodeViewModel(appComponentImpl.userInfosRepositoryProvider.get());
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per ActivityCBuilder.build(). It holds eight view model factories cached with SingleCheck,
   * which keeps the first result without locking, so within one activity component every injection
   * of a given factory type gets the same object.
   */
  private static final class ActivityComponentImpl extends ActivitySubcomponent {
    /**
     * Feeds AddTopicToColumnActivity through switch case 0.
     */
    private Provider<TopicColumnViewModel.ColumnViewModelFactory> topicColumnViewModelFactoryProvider;

    /**
     * Typed GroupColumnViewModel.Factory2 and feeds ColumnTopicsActivity through case 1.
     */
    private Provider<GroupColumnViewModel.Factory2> columnTopicsViewModelFactoryProvider;

    /**
     * Shared by GroupActivity, ManageRewardedActionsActivity, SharePartnersActivity and, through
     * the fragment component, TopicsFragment.
     */
    private Provider<GroupViewModel.Factory2> groupViewModelFactoryProvider;

    /**
     * Holds TopicViewModel.Factory2 and feeds LongImageGeneratorNGActivity through case 3.
     */
    private Provider<TopicViewModel.Factory2> longImageGeneratorViewModelFactoryProvider;

    private Provider<NoteDetailViewModel.NoteDetailViewModelFactory> noteDetailViewModelFactoryProvider;

    /**
     * Holds TopicViewModel4.Factory2 and feeds ShareSpecialTopicActivity through case 5.
     */
    private Provider<TopicViewModel4.Factory2> shareSpecialTopicViewModelFactoryProvider;

    /**
     * Holds TopicViewModel3.TopicViewModelFactory and feeds TopicActivity through case 6.
     */
    private Provider<TopicViewModel3.TopicViewModelFactory> topicViewModelFactoryProvider;

    private Provider<NoteListViewModel.NoteListViewModelFactory> noteListViewModelFactoryProvider;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(activity);
    }

    /**
     * Ids 0 to 7 match the cases of the nested SwitchingProvider; no factory exists until its
     * first get().
     */
    private void initialize(Activity activity) {
      this.topicColumnViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
      this.columnTopicsViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 1));
      this.groupViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 2));
      this.longImageGeneratorViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 3));
      this.noteDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 4));
      this.shareSpecialTopicViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 5));
      this.topicViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 6));
      this.noteListViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 7));
    }

    /**
     * The factory comes from the per-activity cache, whereas the DataStore is requested from its
     * factory at injection time.
     */
    private ColumnTopicsActivity injectColumnTopicsActivity2(ColumnTopicsActivity instance) {
      ColumnTopicsActivity_MembersInjector.injectVmFactory(instance, columnTopicsViewModelFactoryProvider.get());
      ColumnTopicsActivity_MembersInjector.injectDataStore(instance, appComponentImpl.dataStore());
      return instance;
    }

    /**
     * Injects the cached TopicViewModel3 factory and the application-wide TopicReadDao.
     */
    private TopicActivity injectTopicActivity2(TopicActivity instance) {
      TopicActivityInjector.injectVmFactory(instance, topicViewModelFactoryProvider.get());
      TopicActivityInjector.injectTopicReadDao(instance, appComponentImpl.topicReadDaoProvider.get());
      return instance;
    }

    /**
     * Each service is built here on its own Retrofit request, so the two do not share a Retrofit
     * instance unless RetrofitModule returns one.
     */
    private TopicEditorActivity injectTopicEditorActivity2(TopicEditorActivity instance) {
      TopicEditorActivityInjector.injectService(instance, appComponentImpl.topicEditorService());
      TopicEditorActivityInjector.injectCheckinService(instance, appComponentImpl.checkinService());
      return instance;
    }

    /**
     * Same construction as the view-model component's helper; it is called by the GroupViewModel
     * factory, so each GroupViewModel gets its own repository over the shared box.
     */
    private BlockedUserRepository blockedUserRepository() {
      return new BlockedUserRepository(appComponentImpl.blockedUserBoxProvider.get());
    }

    /**
     * Injects a raw Retrofit obtained from RetrofitModule at injection time.
     */
    private ActionsActivity injectActionsActivity2(ActionsActivity instance) {
      ActionsActivityInjector.injectRetrofit(instance, RetrofitFactory.provideRetrofit(appComponentImpl.retrofitModule));
      return instance;
    }

    private AddTopicToColumnActivity injectAddTopicToColumnActivity2(
        AddTopicToColumnActivity instance) {
      AddTopicToColumnActivityInjector.injectViewModelFactory(instance, topicColumnViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Injects a raw Retrofit from RetrofitModule at injection time, like ActionsActivity.
     */
    private CheckinTopicsActivity injectCheckinTopicsActivity2(CheckinTopicsActivity instance) {
      CheckinTopicsActivity_MembersInjector.injectRetrofit(instance, RetrofitFactory.provideRetrofit(appComponentImpl.retrofitModule));
      return instance;
    }

    private ComposeDialogActivity injectComposeDialogActivity2(ComposeDialogActivity instance) {
      ComposeDialogActivityInjector.injectSkyService(instance, appComponentImpl.skyService());
      return instance;
    }

    /**
     * The same cached GroupViewModel.Factory2 is passed to the two activities below and to
     * TopicsFragment.
     */
    private GroupActivity injectGroupActivity2(GroupActivity instance) {
      GroupActivity_MembersInjector.injectFactory(instance, groupViewModelFactoryProvider.get());
      return instance;
    }

    private LongImageGeneratorNGActivity injectLongImageGeneratorNGActivity2(
        LongImageGeneratorNGActivity instance) {
      LongImageGeneratorNGActivity_MembersInjector.injectVmFactory(instance, longImageGeneratorViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The cached ReadingCountDao is the same instance that TopicFragment and ReadingCountViewModel
     * receive.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectReadingCountDao(instance, appComponentImpl.readingCountDaoProvider.get());
      return instance;
    }

    private ManageRewardedActionsActivity injectManageRewardedActionsActivity2(
        ManageRewardedActionsActivity instance) {
      ManageRewardedActionsActivityInjector.injectFactory(instance, groupViewModelFactoryProvider.get());
      return instance;
    }

    private SharePartnersActivity injectSharePartnersActivity2(SharePartnersActivity instance) {
      SharePartnersActivityInjector.injectFactory(instance, groupViewModelFactoryProvider.get());
      return instance;
    }

    private NoteDetailActivity injectNoteDetailActivity2(NoteDetailActivity instance) {
      NoteDetailActivityMembersInjector.injectVmFactory(instance, noteDetailViewModelFactoryProvider.get());
      return instance;
    }

    private ShareSpecialTopicActivity injectShareSpecialTopicActivity2(
        ShareSpecialTopicActivity instance) {
      ShareSpecialTopicActivity_MembersInjector.injectFactory(instance, shareSpecialTopicViewModelFactoryProvider.get());
      return instance;
    }

    private UserNotesActivity injectUserNotesActivity2(UserNotesActivity instance) {
      UserNotesActivityInjector.injectVmFactory(instance, noteListViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * A new repository on each call, pairing the cached NoteDao with a NoteService requested now.
     */
    private NoteRepository noteRepository() {
      return new NoteRepository(appComponentImpl.noteDaoProvider.get(), appComponentImpl.noteService());
    }

    /**
     * Java picks these overloads by the argument's declared type, so an activity must be passed as
     * its own class to reach its inject helper.
     */
    @Override
    public void inject(LongImageGeneratorNGActivity activity) {
      injectLongImageGeneratorNGActivity2(activity);
    }

    @Override
    public void inject(ShareSpecialTopicActivity activity) {
      injectShareSpecialTopicActivity2(activity);
    }

    @Override
    public void inject(UserNotesActivity activity) {
      injectUserNotesActivity2(activity);
    }

    @Override
    public void inject(ActionsActivity activity) {
      injectActionsActivity2(activity);
    }

    @Override
    public void inject(TopicActivity activity) {
      injectTopicActivity2(activity);
    }

    @Override
    public void injectMyPrivacyActivity(MyPrivacyActivity activity) {
    }

    @Override
    public void inject(SolutionUsersActivity activity) {
    }

    @Override
    public void inject(TimeRangeTopicsActivity activity) {
    }

    @Override
    public void inject(AddTopicToColumnActivity activity) {
      injectAddTopicToColumnActivity2(activity);
    }

    /**
     * Each fragment component keeps this activity component, which lets fragment injections reuse
     * its cached factories.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void inject(CheckinRecordActivity activity) {
    }

    /**
     * A new InternalFactoryFactory on each call, built from the six view model keys and a fresh
     * ViewModelCBuilder tied to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * The builder receives only the application and retained components, so view models cannot
     * reach the per-activity factories held here.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Builds the key set from six key factories; ImmutableSet.of drops duplicates, so two equal
     * keys would give a smaller set rather than an error.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AchievementListViewModelKeyFactory.provideAchievementListViewModelKey(), BlockedUsersViewModelKey.provide(), FootprintViewModelKey.provide(),
          ReadingCountViewModelKey.provide(), SolutionsViewModelKey.provide(), UserQrCodeViewModelKey.provide());
    }

    @Override
    public void inject(ManageRewardedActionsActivity activity) {
      injectManageRewardedActionsActivity2(activity);
    }

    @Override
    public void inject(SharePartnersActivity activity) {
      injectSharePartnersActivity2(activity);
    }

    @Override
    public void inject(TaskAndSolutionsListActivity activity) {
    }

    @Override
    public void inject(ReadingCountActivity activity) {
    }

    @Override
    public void inject(SolutionsActivity activity) {
    }

    @Override
    public void inject(NoteDetailActivity activity) {
      injectNoteDetailActivity2(activity);
    }

    @Override
    public void inject(UserDetailsActivity activity) {
    }

    @Override
    public void inject(UserAnswersActivity activity) {
    }

    @Override
    public void inject(ColumnTopicsActivity activity) {
      injectColumnTopicsActivity2(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public void inject(GroupActivity activity) {
      injectGroupActivity2(activity);
    }

    @Override
    public void inject(CheckinTopicsActivity activity) {
      injectCheckinTopicsActivity2(activity);
    }

    @Override
    public void inject(BlockedMembersActivity activity) {
    }

    @Override
    public void inject(AchievementListActivity activity) {
    }

    @Override
    public void inject(ComposeDialogActivity activity) {
      injectComposeDialogActivity2(activity);
    }

    @Override
    public void inject(HashtagTopicsActivity activity) {
    }

    /**
     * A new builder per call; a View must be set before build().
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void inject(TopicEditorActivity activity) {
      injectTopicEditorActivity2(activity);
    }

    @Override
    public void inject(TasksActivity activity) {
    }

    @Override
    public void injectUserQrCodeActivity(UserQrCodeActivity activity) {
    }

    @Override
    public void inject(RecycleBinActivity activity) {
    }

    @Override
    public void inject(RejectedTopicsActivity activity) {
    }

    @Override
    public void inject(EssenceActivity activity) {
    }

    // Creates the assisted view model factory selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns an anonymous factory that SingleCheck caches. Its create() reads
        // providers on every call, so each view model it makes receives the cached singletons plus
        // freshly requested per-call values.
        switch (id) {
          case 0:
            // create passes first and second to the view model in that order, together with the
            // shared GroupColumnDao and TopicColumnRepository.
            return (T) new TopicColumnViewModel.ColumnViewModelFactory() {
              @Override
              public TopicColumnViewModel create(long first, long second) {
                return new TopicColumnViewModel(first, second, appComponentImpl.groupColumnDaoProvider.get(),
                    appComponentImpl.topicColumnRepositoryProvider.get());
              }
            };
          case 1:
            // Each create requests a repository from NetworkModule and a DataStore anew; the three
            // DAOs and the column repository are cached singletons.
            return (T) new GroupColumnViewModel.Factory2() {
              @Override
              public GroupColumnViewModel create(long id) {
                return new GroupColumnViewModel(id, appComponentImpl.groupColumnDaoProvider.get(),
                    appComponentImpl.topicColumnRepositoryProvider.get(), RepositoryFactory.provideRepository(appComponentImpl.appModule),
                    appComponentImpl.columnTopicDaoProvider.get(),
                    appComponentImpl.topicReadDaoProvider.get(), appComponentImpl.dataStore());
              }
            };
          case 2:
            // Each GroupViewModel gets the id, a freshly requested DataStore, four cached
            // singletons and a new BlockedUserRepository.
            return (T) new GroupViewModel.Factory2() {
              @Override
              public GroupViewModel create(long id) {
                return new GroupViewModel(id, appComponentImpl.dataStore(),
                    appComponentImpl.groupRepositoryProvider.get(),
                    appComponentImpl.topicColumnRepositoryProvider.get(),
                    appComponentImpl.groupColumnDaoProvider.get(),
                    appComponentImpl.checkinRepositoryProvider.get(), activityComponentImpl.blockedUserRepository());
              }
            };
          case 3:
            // TopicViewModel takes only the supplied Topic and no values from the graph.
            return (T) new TopicViewModel.Factory2() {
              @Override
              public TopicViewModel create(Topic topic) {
                return new TopicViewModel(topic);
              }
            };
          case 4:
            // The view model receives the NoteDao and a NoteService directly, plus a
            // NoteRepository that wraps the same DAO and a second, separately requested
            // NoteService.
            return (T) new NoteDetailViewModel.NoteDetailViewModelFactory() {
              @Override
              public NoteDetailViewModel create(long id) {
                return new NoteDetailViewModel(id, appComponentImpl.noteDaoProvider.get(),
                    appComponentImpl.noteService(), activityComponentImpl.noteRepository());
              }
            };
          case 5:
            // TopicViewModel4 takes only the id passed to create.
            return (T) new TopicViewModel4.Factory2() {
              @Override
              public TopicViewModel4 create(long id) {
                return new TopicViewModel4(id);
              }
            };
          case 6:
            return (T) new TopicViewModel3.TopicViewModelFactory() {
              @Override
              public TopicViewModel3 create(long first, Long second) {
                // second is a boxed Long and is passed through unchanged, so a null reaches
                // TopicViewModel3 as is.
                return new TopicViewModel3(first, second);
              }
            };
          case 7:
            // Built the same way as the note detail factory: direct NoteDao and NoteService plus a
            // new NoteRepository.
            return (T) new NoteListViewModel.NoteListViewModelFactory() {
              @Override
              public NoteListViewModel create(long id) {
                return new NoteListViewModel(id, appComponentImpl.noteDaoProvider.get(),
                    appComponentImpl.noteService(), activityComponentImpl.noteRepository());
              }
            };
          // initialize() uses only ids 0 to 7; any other id throws.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-view scope created by ViewCBuilder once a non-null View has been set; it keeps the three
   * ancestor components.
   */
  private static final class ViewComponentImpl extends ViewSubcomponent {
    private final ViewComponentImpl viewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private ViewComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View view) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * One per FragmentCBuilder.build(). It caches one GroupCheckinViewModel factory; its other
   * injections read from the activity or application component.
   */
  private static final class FragmentComponentImpl extends FragmentSubcomponent {
    private Provider<GroupCheckinViewModel.GroupCheckinViewModelFactory> groupCheckinViewModelFactoryProvider;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      initialize(fragment);
    }

    private void initialize(Fragment fragment) {
      // SingleCheck caches the factory once per fragment component; id 0 is the only case handled.
      this.groupCheckinViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
    }

    private GroupOnGoingCheckinsFragment injectGroupOnGoingCheckinsFragment2(
        GroupOnGoingCheckinsFragment instance) {
      // Each fragment component supplies its own factory instance, even when two fragments share a
      // host activity.
      GroupOnGoingCheckinsMembersInjector.injectViewModelFactory(instance, groupCheckinViewModelFactoryProvider.get());
      return instance;
    }

    private TopicFragment injectTopicFragment2(TopicFragment instance) {
      // Receives the same ReadingCountDao that MainActivity and ReadingCountViewModel get.
      TopicFragment_MembersInjector.injectReadingCountDao(instance, appComponentImpl.readingCountDaoProvider.get());
      return instance;
    }

    private TopicsFragment injectTopicsFragment2(TopicsFragment instance) {
      // Uses the activity component's cached provider, so TopicsFragment gets the same
      // GroupViewModel.Factory2 instance as its host activity's injections.
      TopicsFragmentMembersInjector.injectFactory(instance, activityComponentImpl.groupViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void injectCommonComposeLongImageFragment3(CommonComposeLongImageFragment3 fragment) {
    }

    @Override
    public void injectTopicFragment(TopicFragment fragment) {
      injectTopicFragment2(fragment);
    }

    @Override
    public void injectTopicsFragment(TopicsFragment fragment) {
      injectTopicsFragment2(fragment);
    }

    @Override
    public void injectQATopicImageFragment(QATopicImageFragment fragment) {
    }

    @Override
    public void injectQaComposeLongImageFragment2(QaComposeLongImageFragment2 fragment) {
    }

    @Override
    public void injectCommonComposeLongImageFragment2(CommonComposeLongImageFragment2 fragment) {
    }

    @Override
    public void injectQaComposeLongImageFragment3(QaComposeLongImageFragment3 fragment) {
    }

    /**
     * Delegates to the activity component, so fragments use the same key set and build view models
     * under the activity's retained component; a new factory object results from each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectComposeLongImageFragment(ComposeLongImageFragment fragment) {
    }

    @Override
    public void injectBaseQaComposeLongImageFragment(BaseQaComposeLongImageFragment fragment) {
    }

    @Override
    public void injectPreviewTopicFragment(PreviewTopicFragment fragment) {
    }

    @Override
    public void injectGroupOnGoingCheckinsFragment(GroupOnGoingCheckinsFragment fragment) {
      injectGroupOnGoingCheckinsFragment2(fragment);
    }

    @Override
    public void injectBaseCommonComposeLongImageFragment(
        BaseCommonComposeLongImageFragment fragment) {
    }

    @Override
    public void injectFilterTopicsDialogFragment(FilterTopicsDialogFragment fragment) {
    }

    @Override
    public void injectCommonTopicImageFragment(CommonTopicImageFragment fragment) {
    }

    @Override
    public void injectMeFragment(MeFragment fragment) {
    }

    /**
     * Passes this fragment component on, so views inside the fragment keep a reference to it.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    /**
     * Supports only id 0; any other id throws AssertionError in get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl,
          FragmentComponentImpl fragmentComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each create builds a new GroupCheckinViewModel, and all of them share the cached
        // CheckinRepository that GroupViewModel also receives.
        return (T) new GroupCheckinViewModel.GroupCheckinViewModelFactory() {
          @Override
          public GroupCheckinViewModel create(long groupId) {
            return new GroupCheckinViewModel(groupId, appComponentImpl.checkinRepositoryProvider.get());
          }
        };
      }
    }
  }

  /**
   * Per-view scope for views inside a fragment, created only after a non-null View is set; it
   * keeps all four ancestor components.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentSubcomponent {
    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl, View view) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  /**
   * Order of use: service(...) with a non-null Service, then build(); building without it throws.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final AppComponentImpl appComponentImpl;

    private ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceSubcomponent build() {
      // Throws if service(...) was never called, so a component is never built without its
      // Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at once through checkNotNull; a later call replaces the stored Service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Accepts a SavedStateHandle and a ViewModelLifecycle, but build() requires only the handle.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelSubcomponent build() {
      // Throws if savedStateHandle(...) was not called; the lifecycle setter is optional.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected immediately; returns this so the lifecycle setter or build() can follow.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // No binding in this component asks for the view-model lifecycle, so it is not kept.
      Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Needs a non-null View before build(); each build creates a new ViewComponentImpl under the
   * same activity component.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private ViewCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewSubcomponent build() {
      // Throws if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Like ViewCBuilder, but the built component also keeps the fragment component it came from.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewWithFragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentSubcomponent build() {
      // Throws if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Needs a non-null Fragment before build(); each build creates a new fragment component with its
   * own factory cache.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentSubcomponent build() {
      // Throws if fragment(...) was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Needs a non-null Activity before build(); all activity components it builds share one retained
   * component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Returns a new component on each call, so reusing this builder gives two activity
      // components with separate factory caches.
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Has no required input, so build() cannot fail for a missing value.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedSubcomponent build() {
      // Each call creates a separate retained component with its own ActivityRetainedLifecycle
      // cache.
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }
}
