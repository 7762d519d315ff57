package viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

import viewmodels.UserQrCodeViewModelKey;

/**
 * Adds UserQrCodeViewModel to Hilt's view-model key set (the retained component's part of its
 * Hilt registration).
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ActivityRetainedViewModelModule {
  private ActivityRetainedViewModelModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideUserQrCodeViewModelKey() {
    return UserQrCodeViewModelKey.provide();
  }
}
