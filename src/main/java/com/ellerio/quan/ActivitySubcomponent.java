/*
 * Declares the activity-scoped Dagger subcomponent, a child of ActivityRetainedSubcomponent
 * through ActivitySubcomponentModule. Each entry-point and injector interface it implements adds
 * methods that activity code reaches by casting this component to that interface. Dagger must
 * therefore be able to satisfy every method of every listed interface from this component or its
 * ancestors. Bindings marked @ActivityScoped are created once per component instance. Fragment and
 * view subcomponents hang below it through the two subcomponent modules it lists.
 */
package com.ellerio.quan;

import com.ellerio.quan.activities.AchievementListActivityEntryPoint;
import com.ellerio.quan.activities.ActionsActivityEntryPoint;
import com.ellerio.quan.activities.AddTopicToColumnActivityEntryPoint;
import com.ellerio.quan.activities.BlockedMembersActivityEntryPoint;
import com.ellerio.quan.activities.CheckinRecordActivityInjector;
import com.ellerio.quan.activities.CheckinTopicsActivityInjector;
import com.ellerio.quan.activities.ColumnTopicsActivityInjector;
import com.ellerio.quan.activities.ComposeDialogActivityEntryPoint;
import com.ellerio.quan.activities.GroupActivityEntryPoint;
import com.ellerio.quan.activities.HashtagTopicsActivityEntryPoint;
import com.ellerio.quan.activities.LongImageGeneratorNGActivityInjector;
import com.ellerio.quan.activities.MainActivityEntryPoint;
import com.ellerio.quan.activities.ManageRewardedActionsActivityEntryPoint;
import com.ellerio.quan.activities.MyPrivacyActivityEntryPoint;
import com.ellerio.quan.activities.NoteDetailActivityEntryPoint;
import com.ellerio.quan.activities.ReadingCountActivityEntryPoint;
import com.ellerio.quan.activities.RecycleBinActivityEntryPoint;
import com.ellerio.quan.activities.EssenceActivityEntryPoint;
import com.ellerio.quan.activities.RejectedTopicsActivityEntryPoint;
import com.ellerio.quan.activities.SharePartnersActivityEntryPoint;
import com.ellerio.quan.activities.ShareSpecialTopicActivityInjector;
import com.ellerio.quan.activities.SolutionUsersActivityEntryPoint;
import com.ellerio.quan.activities.SolutionsActivityEntryPoint;
import com.ellerio.quan.activities.TaskAndSolutionsListActivityEntryPoint;
import com.ellerio.quan.activities.TasksActivityEntryPoint;
import com.ellerio.quan.activities.TimeRangeTopicsActivityInjector;
import com.ellerio.quan.activities.TopicActivityEntryPoint;
import com.ellerio.quan.activities.TopicEditorActivityEntryPoint;
import com.ellerio.quan.activities.UserAnswersActivityInjector;
import com.ellerio.quan.activities.UserDetailsActivityInjector;
import com.ellerio.quan.activities.UserNotesActivityEntryPoint;
import com.ellerio.quan.activities.UserQrCodeActivityEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentSubcomponentModule and ViewSubcomponentModule make the fragment and view subcomponents
 * children of this one. That is why it also implements the fragment and view component builder
 * entry points, which expose the builders that create those children.
 * HiltWrapper_DefaultViewModelFactories_ActivityModule, together with
 * DefaultViewModelFactories.ActivityEntryPoint, supplies the default view-model factory for
 * activities. To add an activity that needs injection, add its entry-point or injector interface
 * to the implements list. Any code that casts this component to an interface dropped from that
 * list fails with a ClassCastException.
 */
@Subcomponent(
    modules = {
        FragmentSubcomponentModule.class,
        ViewSubcomponentModule.class,
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
    }
)
@ActivityScoped
public abstract class ActivitySubcomponent implements AchievementListActivityEntryPoint,
    ActionsActivityEntryPoint,
    AddTopicToColumnActivityEntryPoint,
    BlockedMembersActivityEntryPoint,
    CheckinRecordActivityInjector,
    CheckinTopicsActivityInjector,
    ColumnTopicsActivityInjector,
    ComposeDialogActivityEntryPoint,
    GroupActivityEntryPoint,
    HashtagTopicsActivityEntryPoint,
    LongImageGeneratorNGActivityInjector,
    MainActivityEntryPoint,
    ManageRewardedActionsActivityEntryPoint,
    MyPrivacyActivityEntryPoint,
    NoteDetailActivityEntryPoint,
    ReadingCountActivityEntryPoint,
    RecycleBinActivityEntryPoint,
    RejectedTopicsActivityEntryPoint,
    EssenceActivityEntryPoint,
    SharePartnersActivityEntryPoint,
    ShareSpecialTopicActivityInjector,
    SolutionUsersActivityEntryPoint,
    SolutionsActivityEntryPoint,
    TaskAndSolutionsListActivityEntryPoint,
    TasksActivityEntryPoint,
    TimeRangeTopicsActivityInjector,
    TopicActivityEntryPoint,
    TopicEditorActivityEntryPoint,
    UserAnswersActivityInjector,
    UserDetailsActivityInjector,
    UserNotesActivityEntryPoint,
    UserQrCodeActivityEntryPoint,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
