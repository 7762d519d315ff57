/*
 * Declares the fragment-scoped Dagger subcomponent below ActivitySubcomponent; bindings marked
 * @FragmentScoped exist once per instance. Fragment code reaches its injections by casting this
 * component to one of the entry-point or injector interfaces it implements. Every method on each
 * listed interface must therefore be satisfiable here or from an ancestor.
 */
package com.ellerio.quan;

import com.ellerio.quan.activities.TopicFragmentEntryPoint;
import com.ellerio.quan.fragments.BaseCommonComposeLongImageEntryPoint;
import com.ellerio.quan.fragments.BaseQaComposeLongImageEntryPoint;
import com.ellerio.quan.fragments.CommonComposeLongImageFragment2EntryPoint;
import com.ellerio.quan.fragments.CommonComposeLongImageFragment3EntryPoint;
import com.ellerio.quan.fragments.CommonTopicImageFragmentEntryPoint;
import com.ellerio.quan.fragments.ComposeLongImageFragmentEntryPoint;
import com.ellerio.quan.fragments.FilterTopicsDialogFragmentEntryPoint;
import com.ellerio.quan.fragments.GroupOnGoingCheckinsEntryPoint;
import com.ellerio.quan.fragments.QATopicImageEntryPoint;
import com.ellerio.quan.fragments.QaComposeLongImageFragment2EntryPoint;
import com.ellerio.quan.fragments.QaComposeLongImageFragment3EntryPoint;
import com.ellerio.quan.fragments.main.MeFragmentInjector;
import com.ellerio.quan.fragments.PreviewTopicFragmentEntryPoint;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragmentInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ViewWithFragmentSubcomponentModule makes the view-with-fragment subcomponent a child, and the
 * ViewWithFragmentComponentBuilderEntryPoint implemented below is what creates it.
 * DefaultViewModelFactories.FragmentEntryPoint gives fragments the default view-model factory.
 * Casting this component to an interface dropped from the list fails with a ClassCastException.
 */
@Subcomponent(
    modules = {
        ViewWithFragmentSubcomponentModule.class,
    }
)
@FragmentScoped
public abstract class FragmentSubcomponent implements TopicFragmentEntryPoint,
    BaseCommonComposeLongImageEntryPoint,
    BaseQaComposeLongImageEntryPoint,
    CommonComposeLongImageFragment2EntryPoint,
    CommonComposeLongImageFragment3EntryPoint,
    CommonTopicImageFragmentEntryPoint,
    ComposeLongImageFragmentEntryPoint,
    FilterTopicsDialogFragmentEntryPoint,
    GroupOnGoingCheckinsEntryPoint,
    PreviewTopicFragmentEntryPoint,
    QATopicImageEntryPoint,
    QaComposeLongImageFragment2EntryPoint,
    QaComposeLongImageFragment3EntryPoint,
    MeFragmentInjector,
    TopicsFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
