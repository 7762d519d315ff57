package viewmodels;

/**
 * Hilt view-model key of SolutionsViewModel: the name HiltAppComponent puts into its key set and
 * view-model map.
 */
public final class SolutionsViewModelKey {
  private SolutionsViewModelKey() {
  }

  public static String provide() {
    // Must equal the view model's fully qualified class name.
    return "com.ellerio.quan.viewmodel.SolutionsViewModel";
  }
}
