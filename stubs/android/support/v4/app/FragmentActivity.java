// Stand-in for the old support library's FragmentActivity, which Glide 3.7's Glide.with(...)
// overloads name (and Glide checks with instanceof). The app's activities are AndroidX ones, so
// none is one of these.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
