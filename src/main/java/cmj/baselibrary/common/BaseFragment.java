/*
 * Base fragment whose onCreateView inflates getLayoutId into contentView, records the login state,
 * resets the status layout, then calls initView and initData. onResume and onHiddenChanged compare
 * the current login state with the recorded one and call onLoginStatusInvalidate once per change.
 * initStatusLayout wraps a target view in a FrameLayout together with an overlay from
 * base_layout_status. The show methods swap visibility between target and overlay and do nothing
 * before initStatusLayout.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cmj.baselibrary.R;
import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;

/**
 * Fragment 基类：可选的状态布局（加载中/空/错误）替换给定的视图
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Root view, replaced each time onCreateView runs.
     */
    protected View contentView;
    protected Activity mActivity;

    /**
     * The covered view; non-null once initStatusLayout has wrapped it for the current view.
     */
    private View mStatusTarget;
    private View mStatusView;
    private int mEmptyDrawable;
    private String mEmptyText;
    private OnStatusChildClickListener mStatusListener;
    /**
     * Login state last seen, used as the baseline for change detection.
     */
    private boolean mLastLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        contentView = inflater.inflate(getLayoutId(), container, false);
        // The baseline is taken at view creation, so the onResume that follows creation reports no
        // change.
        mLastLogin = BaseApplication.getInstance().isLogin();
        // Cleared because a new view hierarchy is being built; otherwise initStatusLayout would
        // return early and keep the old views.
        mStatusTarget = null;
        mStatusView = null;
        initView();
        initData(savedInstanceState);
        return contentView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    // 登录状态在其他页面改变后，本页重新可见时调用
    protected void onLoginStatusInvalidate(boolean isLogin) {
    }

    private void checkLoginStatus() {
        boolean isLogin = BaseApplication.getInstance().isLogin();
        // Fires only on a transition. Example: logged out at creation, then logged in elsewhere
        // gives one call with true on return; a later resume with no change gives none.
        if (isLogin != mLastLogin) {
            mLastLogin = isLogin;
            onLoginStatusInvalidate(isLogin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLoginStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLoginStatus();
        }
    }

    public void showToastTips(String msg, boolean isShort) {
        Toast.makeText(mActivity, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public void initStatusLayout(View target) {
        initStatusLayout(target, 0, null, null);
    }

    /**
     * Drawable, text and listener are updated on every call, but the wrapping happens only on the
     * first call per view creation; later targets are ignored.
     */
    public void initStatusLayout(View target, int emptyDrawable, String emptyText, OnStatusChildClickListener listener) {
        mEmptyDrawable = emptyDrawable;
        mEmptyText = emptyText;
        mStatusListener = listener;
        if (mStatusTarget != null) {
            return;
        }
        mStatusTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box = new FrameLayout(target.getContext());
        // A target without a parent is still wrapped, but the box is then attached nowhere.
        if (parent != null) {
            // The box takes the target's index and layout params so it fills the same slot in the
            // parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(box, index, lp);
        }
        // The overlay is added after the target so it draws on top, and it starts hidden.
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusView = LayoutInflater.from(target.getContext()).inflate(R.layout.base_layout_status, box, false);
        box.addView(mStatusView);
        mStatusView.setVisibility(View.GONE);
    }

    private void showStatus(boolean loading, int image, String text, boolean empty) {
        if (mStatusView == null) {
            return;
        }
        // The target is hidden while the overlay shows, so the two never appear together.
        mStatusTarget.setVisibility(View.GONE);
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.findViewById(R.id.base_status_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        ImageView imageView = mStatusView.findViewById(R.id.base_status_image);
        // Resource id 0 means no image, so the image view is hidden.
        imageView.setVisibility(image != 0 ? View.VISIBLE : View.GONE);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        ((TextView) mStatusView.findViewById(R.id.base_status_text)).setText(text);
        // No click handler while loading or without a listener. Otherwise the empty flag routes a
        // click: empty state calls onEmptyChildClick and error state calls onErrorChildClick.
        mStatusView.setOnClickListener(loading || mStatusListener == null ? null : v -> {
            if (empty) {
                mStatusListener.onEmptyChildClick(v);
            } else {
                mStatusListener.onErrorChildClick(v);
            }
        });
    }

    public void showLoadingState() {
        showStatus(true, 0, "加载中...", false);
    }

    public void showEmptyState() {
        // The default text is used when none was given; the one-argument initStatusLayout passes
        // drawable 0, so no image shows.
        showStatus(false, mEmptyDrawable, mEmptyText != null ? mEmptyText : "暂无数据", true);
    }

    public void showErrorState() {
        showStatus(false, 0, "加载失败，点击重试", false);
    }

    public void showSuccessLayout() {
        // Does nothing before initStatusLayout.
        if (mStatusView != null) {
            mStatusView.setVisibility(View.GONE);
            mStatusTarget.setVisibility(View.VISIBLE);
        }
    }
}
