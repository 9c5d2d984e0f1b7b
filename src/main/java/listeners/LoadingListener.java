package listeners;

/**
 * A screen that shows a progress dialog while its data loads.
 */
public interface LoadingListener {

    void setLoading(boolean loading);

    void showLoading();

    void hideLoading();
}
