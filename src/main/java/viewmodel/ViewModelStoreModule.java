package viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

import viewmodels.ReadingCountViewModelKey;

/**
 * Adds ReadingCountViewModel to Hilt's view-model key set (the retained component's part of its
 * Hilt registration).
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ViewModelStoreModule {
  private ViewModelStoreModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideReadingCountViewModelKey() {
    return ReadingCountViewModelKey.provide();
  }
}
