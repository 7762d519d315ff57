package viewmodels;

/**
 * Hilt view-model key of ReadingCountViewModel: the name HiltAppComponent puts into its key set and
 * view-model map.
 */
public final class ReadingCountViewModelKey {
  private ReadingCountViewModelKey() {
  }

  public static String provide() {
    // Must equal the view model's fully qualified class name.
    return "com.ellerio.quan.viewmodel.ReadingCountViewModel";
  }
}
