package io.flutter.embedding.engine.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.view.FlutterMain;

/**
 * Hosts one FlutterFragment in a full-screen container built in code. It forwards activity
 * callbacks to that fragment.
 */
public class FlutterActivity extends FragmentActivity {
  private static final String TAG = "FlutterActivity";

  public static final String EXTRA_DART_ENTRYPOINT = "dart_entrypoint";
  public static final String EXTRA_INITIAL_ROUTE = "initial_route";
  private static final String DART_ENTRYPOINT_META_DATA_KEY = "io.flutter.Entrypoint";
  private static final String INITIAL_ROUTE_META_DATA_KEY = "io.flutter.InitialRoute";
  private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

  /**
   * A fixed ID lets a fragment restored after recreation find the same container again.
   */
  private static final int FRAGMENT_CONTAINER_ID = 609893468;
  private FlutterFragment flutterFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The container has to be in the view hierarchy before the fragment is added under its ID.
    setContentView(createFragmentContainer());
    ensureFlutterFragmentCreated();
  }

  private View createFragmentContainer() {
    FrameLayout fragmentContainer = new FrameLayout(this);
    fragmentContainer.setId(FRAGMENT_CONTAINER_ID);
    fragmentContainer.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    );
    return fragmentContainer;
  }

  private void ensureFlutterFragmentCreated() {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    // After recreation, the fragment manager may already hold the fragment under this tag. Reusing
    // it prevents a second fragment from being added.
    flutterFragment = (FlutterFragment) fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT);
    if (flutterFragment == null) {
      flutterFragment = createFlutterFragment();
      fragmentManager.a()
          .a(FRAGMENT_CONTAINER_ID, flutterFragment, TAG_FLUTTER_FRAGMENT)
          .c();
    }
  }

  /**
   * Subclasses can override this. By default the arguments come from the intent, the manifest
   * meta-data and the bundle path lookup.
   */
  protected FlutterFragment createFlutterFragment() {
    return FlutterFragment.newInstance(
        getDartEntrypoint(),
        getInitialRoute(),
        getAppBundlePath(),
        FlutterShellArgs.fromIntent(getIntent())
    );
  }

  @Override
  public void onPostResume() {
    super.onPostResume();

    // flutterFragment is set in onCreate, so the forwarding methods rely on onCreate having run.
    flutterFragment.onPostResume();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Neither super nor setIntent is called, so getIntent() keeps returning the launch intent.
    flutterFragment.onNewIntent(intent);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back handling is left entirely to the fragment.
    flutterFragment.onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onUserLeaveHint() {
    flutterFragment.onUserLeaveHint();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);

    flutterFragment.onTrimMemory(level);
  }

  /**
   * Returns the {@link FlutterEngine} of this activity's {@link FlutterFragment}.
   */
  protected FlutterEngine getFlutterEngine() {
    return flutterFragment.getFlutterEngine();
  }

  /**
   * Returns the file path to the Flutter bundle. Subclasses can override to return
   * custom paths to Flutter bundles.
   */
  protected String getAppBundlePath() {
    // In a debuggable build, a RUN intent may carry the bundle path as its data.
    if (isDebuggable() && Intent.ACTION_RUN.equals(getIntent().getAction())) {
      // A RUN intent without data falls through to the default path.
      String appBundlePath = getIntent().getDataString();
      if (appBundlePath != null) {
        return appBundlePath;
      }
    }

    // Return the default bundle path.
    return FlutterMain.findAppBundlePath(getApplicationContext());
  }

  /**
   * The Dart entrypoint that will be executed.
   *
   * <p>In order of precedence, it is taken from:
   *
   * <ol>
   *   <li>the {@link #EXTRA_DART_ENTRYPOINT} intent extra,</li>
   *   <li>the "io.flutter.Entrypoint" meta-data of this activity in the manifest.</li>
   * </ol>
   *
   * <p>Returns null if neither is set.
   */
  protected String getDartEntrypoint() {
    // If the extra is present but holds null or a non-String value, the result is null. The
    // manifest is not consulted in that case.
    if (getIntent().hasExtra(EXTRA_DART_ENTRYPOINT)) {
      return getIntent().getStringExtra(EXTRA_DART_ENTRYPOINT);
    }
    else {
      try {
        ActivityInfo activityInfo = getPackageManager().getActivityInfo(
            getComponentName(),
            PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES
        );
        Bundle metadata = activityInfo.metaData;
        return metadata != null ? metadata.getString(DART_ENTRYPOINT_META_DATA_KEY) : null;
      } catch (PackageManager.NameNotFoundException e) {
        // An activity that cannot be found in the package manager is treated as having no
        // meta-data.
        return null;
      }
    }
  }

  /**
   * The initial route that a Flutter app will render in this {@link FlutterFragment}.
   *
   * <p>In order of precedence, it is taken from:
   *
   * <ol>
   *   <li>the {@link #EXTRA_INITIAL_ROUTE} intent extra,</li>
   *   <li>the "io.flutter.InitialRoute" meta-data of this activity in the manifest.</li>
   * </ol>
   *
   * <p>Returns null if neither is set.
   */
  protected String getInitialRoute() {
    // As with the entrypoint, a present extra always wins, even when its value is null.
    if (getIntent().hasExtra(EXTRA_INITIAL_ROUTE)) {
      return getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);
    }
    else {
      try {
        ActivityInfo activityInfo = getPackageManager().getActivityInfo(
            getComponentName(),
            PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES
        );
        Bundle metadata = activityInfo.metaData;
        return metadata != null ? metadata.getString(INITIAL_ROUTE_META_DATA_KEY) : null;
      } catch (PackageManager.NameNotFoundException e) {
        return null;
      }
    }
  }

  /**
   * Returns true if the application is flagged as debuggable, and false otherwise.
   */
  private boolean isDebuggable() {
    // Only this flag bit is tested. Any other application flags are ignored.
    return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
