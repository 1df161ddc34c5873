package cmj.baselibrary.common;

/**
 * MVP 视图：由 Presenter 构造时回设自身
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
