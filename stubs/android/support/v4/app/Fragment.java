// Stand-in for the old support library's Fragment, which Glide 3.7's Glide.with(...) overloads name
// (and Glide checks with instanceof). The app itself uses AndroidX fragments, so nothing is one.
package android.support.v4.app;

public class Fragment {
}
