package viewmodels;

/**
 * Hilt view-model key of BlockedUsersViewModel: the name HiltAppComponent puts into its key set and
 * view-model map.
 */
public final class BlockedUsersViewModelKey {
  private BlockedUsersViewModelKey() {
  }

  public static String provide() {
    // Must equal the view model's fully qualified class name.
    return "com.ellerio.quan.viewmodel.BlockedUsersViewModel";
  }
}
