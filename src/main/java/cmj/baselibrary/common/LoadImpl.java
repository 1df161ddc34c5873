/*
 * The four state methods default to no-ops, so implementers need only getStatueLayout.
 */
package cmj.baselibrary.common;

import android.view.View;

// 加载状态：SimpleArrayCallBack 按请求结果切换视图的状态布局（Activity 里为空操作）
public interface LoadImpl {
    View getStatueLayout(int statueType);

    default void showLoadingState() {
    }

    default void showEmptyState() {
    }

    default void showErrorState() {
    }

    default void showSuccessLayout() {
    }
}
