package app.image;

/**
 * The view side of the app's view / presenter / model triple: it holds the presenter P that
 * drives it. {@link com.ellerio.quan.utils.PresenterBinder} links and unlinks the sides.
 */
@SuppressWarnings("rawtypes")
public interface BaseChildView<P extends BaseView> {
    void bindPresenter(P presenter);

    void unbindPresenter();

    P getPresenter();
}
