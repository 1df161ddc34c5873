/*
 * Generic view contract through which a presenter of type T is handed to the view.
 */
package cmj.baselibrary.common;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
