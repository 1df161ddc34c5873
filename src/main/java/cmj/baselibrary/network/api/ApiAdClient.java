package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.network.SimpleArrayCallBack;

/**
 * 广告接口，与 ApiClient 共用同一 Retrofit
 */
public class ApiAdClient {

    private static ApiAdClient mApiAdClient;

    public static synchronized ApiAdClient getApiClientInstance(Context context) {
        if (mApiAdClient == null) {
            mApiAdClient = new ApiAdClient();
        }
        return mApiAdClient;
    }

    public void getNewsAdList(ReqADNewsList req, SimpleArrayCallBack<GetNewsAdListResult> callBack) {
        ApiClient.request(ApiClient.getApiClientInstance(null).mApi.getNewsAdList(req), callBack);
    }
}
