/*
 * Sends the news-ad list request through ApiClient's shared service and scheduling;
 * getApiClientInstance returns one fixed instance whatever context is passed.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.network.SimpleArrayCallBack;

public class ApiAdClient {
    private static final ApiAdClient mApiAdClient = new ApiAdClient();

    public static ApiAdClient getApiClientInstance(Context context) {
        return mApiAdClient;
    }

    public void getNewsAdList(ReqADNewsList req, SimpleArrayCallBack<GetNewsAdListResult> callBack) {
        // Looks up ApiClient on each call, so a client rebuilt for a new Retrofit is picked up
        // here too.
        ApiClient.request(ApiClient.getApiClientInstance(null).mApi.getNewsAdList(req), callBack);
    }
}
