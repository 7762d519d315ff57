package app.image;

/**
 * The model (data) side of the app's view / presenter / model triple: it reports to the presenter
 * P it is bound to. {@link com.ellerio.quan.utils.PresenterBinder} links and unlinks the sides.
 */
@SuppressWarnings("rawtypes")
public interface BasePresenter<P extends BaseView> {
    void bindPresenter(P presenter);

    void unbindPresenter();
}
