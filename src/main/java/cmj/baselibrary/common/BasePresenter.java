package cmj.baselibrary.common;

/**
 * MVP Presenter：bindPresenter 开始加载数据，onDetach 释放视图
 */
public interface BasePresenter {

    void bindPresenter();

    void onDetach();
}
