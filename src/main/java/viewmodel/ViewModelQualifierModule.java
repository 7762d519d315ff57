package viewmodel;

import androidx.lifecycle.ViewModel;

import com.ellerio.quan.viewmodel.SolutionsViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Binds SolutionsViewModel into Hilt's view-model map under its class name (the view-model
 * component's part of its Hilt registration).
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class ViewModelQualifierModule {
  private ViewModelQualifierModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.ellerio.quan.viewmodel.SolutionsViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindSolutionsViewModel(SolutionsViewModel viewModel);
}
