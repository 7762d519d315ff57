/*
 * Writes dependencies into a ColumnTopicsActivity for Dagger member injection: each static method
 * assigns one value straight to the matching field, so those fields must stay non-private and
 * visible in this package.
 */
package com.ellerio.quan.activities;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.viewmodel.GroupColumnViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ColumnTopicsActivity_MembersInjector implements MembersInjector<ColumnTopicsActivity> {
  @Override
  public void injectMembers(ColumnTopicsActivity instance) {
    // Injection is done through the static inject methods below.
  }

  /**
   * Stores the factory exactly as passed; a null argument is not rejected.
   */
  @InjectedFieldSignature("com.ellerio.quan.activities.ColumnTopicsActivity.vmFactory")
  public static void injectVmFactory(ColumnTopicsActivity instance,
      GroupColumnViewModel.Factory2 vmFactory) {
    instance.vmFactory = vmFactory;
  }

  /**
   * Works the same way for the preferences DataStore; the two setters are independent and can run
   * in either order.
   */
  @InjectedFieldSignature("com.ellerio.quan.activities.ColumnTopicsActivity.dataStore")
  public static void injectDataStore(ColumnTopicsActivity instance,
      DataStore<Preferences> dataStore) {
    instance.dataStore = dataStore;
  }
}
