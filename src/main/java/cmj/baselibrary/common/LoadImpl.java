package cmj.baselibrary.common;

import android.view.View;

/**
 * 加载状态：SimpleArrayCallBack 按请求结果切换视图的状态布局
 */
public interface LoadImpl {

    /**
     * 返回某一状态的自定义布局，null 时用默认布局
     */
    View getStatueLayout(int statueType);

    void showLoadingState();

    void showEmptyState();

    void showErrorState();

    void showSuccessLayout();
}
