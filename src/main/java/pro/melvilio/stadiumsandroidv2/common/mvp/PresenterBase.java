package pro.melvilio.stadiumsandroidv2.common.mvp;

/**
 * Base of the presenters: holds the attached view, null before attachView and after detachView.
 */
public abstract class PresenterBase<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
