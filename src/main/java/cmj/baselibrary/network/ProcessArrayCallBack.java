package cmj.baselibrary.network;

import cmj.baselibrary.data.BaseArrayResult;

import java.util.ArrayList;

/**
 * 请求结果处理：每次返回都调 onProcessResultBean，成功时再调 onProcessResult
 */
public abstract class ProcessArrayCallBack<T> {

    public abstract void onProcessResult(ArrayList<T> result);

    public void onProcessResultBean(BaseArrayResult data) {
    }
}
