package app.image;

/**
 * A list screen or view that can scroll its content back to the first item, e.g. when its tab or
 * toolbar is tapped again.
 */
public interface ScrollToTopable {
    void smoothScrollToTop();
}
