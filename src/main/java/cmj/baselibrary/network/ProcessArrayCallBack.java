/*
 * Receives results from SimpleArrayCallBack: onProcessResultBean gets every raw result first, and
 * onProcessResult gets only the list from successful ones.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.data.BaseArrayResult;

import java.util.ArrayList;

public abstract class ProcessArrayCallBack<T> {
    public abstract void onProcessResult(ArrayList<T> result);

    public void onProcessResultBean(BaseArrayResult data) {
    }
}
