package app.image;

/**
 * The presenter of the app's view / presenter / model triple: it drives the view V and reads the
 * model M. {@link com.ellerio.quan.utils.PresenterBinder} links and unlinks the sides.
 */
@SuppressWarnings("rawtypes")
public interface BaseView<V extends BaseChildView, M extends BasePresenter> {
    void attachView(V view);

    void detachView();

    V getView();

    void setModel(M model);

    M getModel();

    void clearModel();

    void onDestroy();
}
