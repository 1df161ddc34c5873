/*
 * Presenter contract with two hooks, bindPresenter and onDetach, that implementations supply.
 */
package cmj.baselibrary.common;

public interface BasePresenter {
    void bindPresenter();

    void onDetach();
}
