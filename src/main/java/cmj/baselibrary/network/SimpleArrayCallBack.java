/*
 * Subscriber that hands each BaseArrayResult to a ProcessArrayCallBack and, when asked, switches a
 * LoadImpl view between its success and error layouts; stream errors are turned into a result and
 * sent down the same path.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.BaseArrayResult;

import java.util.ArrayList;

import rx.Subscriber;

public class SimpleArrayCallBack<T> extends Subscriber<BaseArrayResult<T>> {
    private final LoadImpl mView;
    private final ProcessArrayCallBack<T> mCallBack;
    private final boolean showStatus;

    public SimpleArrayCallBack(LoadImpl view, ProcessArrayCallBack<T> callBack) {
        this(view, callBack, false);
    }

    public SimpleArrayCallBack(LoadImpl view, ProcessArrayCallBack<T> callBack, boolean showStatus) {
        this.mView = view;
        this.mCallBack = callBack;
        this.showStatus = showStatus;
    }

    @Override
    public void onNext(BaseArrayResult<T> result) {
        mCallBack.onProcessResultBean(result);
        if (result.isSuccessRequest()) {
            // Null data becomes an empty list, so onProcessResult never receives null.
            mCallBack.onProcessResult(result.data != null ? result.data : new ArrayList<>());
        }
        if (showStatus && mView != null) {
            if (result.isSuccessRequest()) {
                mView.showSuccessLayout();
            } else {
                mView.showErrorState();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A failed stream becomes a result carrying the message 网络异常 and goes through onNext, so
        // the callbacks and the status view handle it like a server reply.
        BaseArrayResult<T> result = new BaseArrayResult<>();
        result.msg = "网络异常";
        onNext(result);
    }

    @Override
    public void onCompleted() {
    }
}
