/*
 * Turns each ApiService call into an RxJava request that runs on the IO scheduler and delivers its
 * BaseArrayResult to a SimpleArrayCallBack on the Android main thread. One shared instance holds a
 * Retrofit taken from RetrofitClient and the ApiService created from it; getApiClientInstance
 * hands that instance out and rebuilds it when RetrofitClient's Retrofit changes. Each public
 * method pairs one ApiService call with the caller's callback through request, so the callback's
 * type parameter must match the element type the service method declares.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.*;
import cmj.baselibrary.data.result.*;
import cmj.baselibrary.network.RetrofitClient;
import cmj.baselibrary.network.SimpleArrayCallBack;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    /**
     * Shared instance, created lazily and replaced inside getApiClientInstance under the class
     * lock.
     */
    private static ApiClient mApiClient;

    /**
     * Captured once per instance; getApiClientInstance compares it by identity with
     * RetrofitClient's current Retrofit to notice a reset.
     */
    final Retrofit mRetrofit = RetrofitClient.getInstance().getRetrofit();
    /**
     * Service proxy bound to mRetrofit, so every call goes to that Retrofit's base URL;
     * package-private so ApiAdClient can reach it.
     */
    final ApiService mApi = mRetrofit.create(ApiService.class);

    /**
     * Synchronized so that concurrent first calls, or calls right after a reset, create and
     * publish only one new instance.
     */
    public static synchronized ApiClient getApiClientInstance(Context context) {
        // Built again when RetrofitClient was reset to another base URL.
        if (mApiClient == null || mApiClient.mRetrofit != RetrofitClient.getInstance().getRetrofit()) {
            mApiClient = new ApiClient();
        }
        return mApiClient;
    }

    static <T> void request(Observable<BaseArrayResult<T>> observable, SimpleArrayCallBack<T> callBack) {
        // subscribeOn moves the network call to the IO pool and observeOn moves the callbacks to
        // the main thread, so SimpleArrayCallBack may update views directly; the request starts at
        // subscribe.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void AddAppUseTime(ReqAddUseAppTime req, SimpleArrayCallBack<Object> callBack) {
        request(mApi.AddAppUseTime(req), callBack);
    }

    public void AddOpenApp(ReqAddOpenApp req, SimpleArrayCallBack<Object> callBack) {
        request(mApi.AddOpenApp(req), callBack);
    }

    /**
     * The element type is BaseArrayResult itself, so onProcessResult receives a list of nested
     * BaseArrayResult objects.
     */
    public void readAdGold(ReqReadAdAddGold req, SimpleArrayCallBack<BaseArrayResult> callBack) {
        request(mApi.readAdGold(req), callBack);
    }

    /**
     * Each element is itself a list, so onProcessResult receives
     * ArrayList<ArrayList<GetNewsListResult>>.
     */
    public void getPlaceList(ReqGetPlaceList req, SimpleArrayCallBack<ArrayList<GetNewsListResult>> callBack) {
        request(mApi.getPlaceList(req), callBack);
    }

    public void getNextColumnList(ReqGetNextColumnList req, SimpleArrayCallBack<GetNextcolumnListResult> callBack) {
        request(mApi.getNextColumnList(req), callBack);
    }

    public void getColumnNewsList(ReqGetNewsContentList req, SimpleArrayCallBack<GetNewsListResult> callBack) {
        request(mApi.getColumnNewsList(req), callBack);
    }

    public void getUserNoticeNum(ReqGetUserNoticeNum req, SimpleArrayCallBack<GetUserNoticeNumResult> callBack) {
        request(mApi.getUserNoticeNum(req), callBack);
    }

    public void otherLogin(ReqOtherLogin req, SimpleArrayCallBack<GetMemberMessageResult> callBack) {
        request(mApi.otherLogin(req), callBack);
    }

    /**
     * Uses the same ReqOtherLogin request type as otherLogin and bindPhone, with Object as the
     * element type.
     */
    public void sendPhoneCode(ReqOtherLogin req, SimpleArrayCallBack<Object> callBack) {
        request(mApi.sendPhoneCode(req), callBack);
    }

    public void bindPhone(ReqOtherLogin req, SimpleArrayCallBack<GetMemberMessageResult> callBack) {
        request(mApi.bindPhone(req), callBack);
    }

    public void updateUserSex(ReqUpdateUserSex req, SimpleArrayCallBack<Object> callBack) {
        request(mApi.updateUserSex(req), callBack);
    }

    public void getUserDynamic(ReqGetUserDynamic req, SimpleArrayCallBack<GetUserDynamicResult> callBack) {
        request(mApi.getUserDynamic(req), callBack);
    }

    public void getGoldOrderList(ReqOrederCommon req, SimpleArrayCallBack<GetGoldOrderListResult> callBack) {
        request(mApi.getGoldOrderList(req), callBack);
    }

    public void getGovernQuestionList(ReqGetGovernQuestionList req, SimpleArrayCallBack<GetGovernInsQuestionResult> callBack) {
        request(mApi.getGovernQuestionList(req), callBack);
    }

    public void getGovernQuestionDetail(ReqGetGovernQuestionDetail req, SimpleArrayCallBack<GetGovernInsQuestionResult> callBack) {
        request(mApi.getGovernQuestionDetail(req), callBack);
    }

    public void addGovernQuestion(ReqAddGovernQuestion req, SimpleArrayCallBack<Object> callBack) {
        request(mApi.addGovernQuestion(req), callBack);
    }

    public void getGovernInfoList(ReqGetGovernInfoList req, SimpleArrayCallBack<GetGovernInfoResult> callBack) {
        request(mApi.getGovernInfoList(req), callBack);
    }

    public void getGovernInfoDetail(ReqGetGovernInfoDetail req, SimpleArrayCallBack<GetGovernInfoResult> callBack) {
        request(mApi.getGovernInfoDetail(req), callBack);
    }

    public void getInstitutionList(ReqGetInstitutionList req, SimpleArrayCallBack<GetGovernInstitutionResult> callBack) {
        request(mApi.getInstitutionList(req), callBack);
    }

    public void getStartAdList(ReqADNewsList req, SimpleArrayCallBack<GetAdListResult> callBack) {
        request(mApi.getStartAdList(req), callBack);
    }

    public void getVersion(ReqGetVersion req, SimpleArrayCallBack<GetVersionResult> callBack) {
        request(mApi.getVersion(req), callBack);
    }

    public void getAgreement(ReqGetAgreement req, SimpleArrayCallBack<GetAgreementResult> callBack) {
        request(mApi.getAgreement(req), callBack);
    }
}
