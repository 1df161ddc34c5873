/*
 * Retrofit interface for the server API: each method POSTs its request object as the body to a
 * relative path equal to its own name, resolved against the base URL of the Retrofit that creates
 * it. Every reply is decoded into a BaseArrayResult of the listed element type. The Observable
 * return type means the Retrofit in use must be able to adapt calls to RxJava 1 Observables, and
 * the request is sent when ApiClient.request subscribes.
 */
package cmj.baselibrary.network.api;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.*;
import cmj.baselibrary.data.result.*;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface ApiService {
    @POST("AddAppUseTime")
    Observable<BaseArrayResult<Object>> AddAppUseTime(@Body ReqAddUseAppTime req);

    @POST("AddOpenApp")
    Observable<BaseArrayResult<Object>> AddOpenApp(@Body ReqAddOpenApp req);

    /**
     * The element type is BaseArrayResult itself, so each data entry is decoded as a nested
     * result.
     */
    @POST("readAdGold")
    Observable<BaseArrayResult<BaseArrayResult>> readAdGold(@Body ReqReadAdAddGold req);

    /**
     * Data is a list of lists: each element is an ArrayList of GetNewsListResult.
     */
    @POST("getPlaceList")
    Observable<BaseArrayResult<ArrayList<GetNewsListResult>>> getPlaceList(@Body ReqGetPlaceList req);

    @POST("getNextColumnList")
    Observable<BaseArrayResult<GetNextcolumnListResult>> getNextColumnList(@Body ReqGetNextColumnList req);

    @POST("getColumnNewsList")
    Observable<BaseArrayResult<GetNewsListResult>> getColumnNewsList(@Body ReqGetNewsContentList req);

    /**
     * Only ApiAdClient calls this one; ApiClient has no wrapper for it.
     */
    @POST("getNewsAdList")
    Observable<BaseArrayResult<GetNewsAdListResult>> getNewsAdList(@Body ReqADNewsList req);

    @POST("getUserNoticeNum")
    Observable<BaseArrayResult<GetUserNoticeNumResult>> getUserNoticeNum(@Body ReqGetUserNoticeNum req);

    /**
     * otherLogin, sendPhoneCode and bindPhone all send the same ReqOtherLogin body type; only
     * otherLogin and bindPhone decode member data.
     */
    @POST("otherLogin")
    Observable<BaseArrayResult<GetMemberMessageResult>> otherLogin(@Body ReqOtherLogin req);

    @POST("sendPhoneCode")
    Observable<BaseArrayResult<Object>> sendPhoneCode(@Body ReqOtherLogin req);

    @POST("bindPhone")
    Observable<BaseArrayResult<GetMemberMessageResult>> bindPhone(@Body ReqOtherLogin req);

    @POST("updateUserSex")
    Observable<BaseArrayResult<Object>> updateUserSex(@Body ReqUpdateUserSex req);

    @POST("getUserDynamic")
    Observable<BaseArrayResult<GetUserDynamicResult>> getUserDynamic(@Body ReqGetUserDynamic req);

    @POST("getGoldOrderList")
    Observable<BaseArrayResult<GetGoldOrderListResult>> getGoldOrderList(@Body ReqOrederCommon req);

    @POST("getGovernQuestionList")
    Observable<BaseArrayResult<GetGovernInsQuestionResult>> getGovernQuestionList(@Body ReqGetGovernQuestionList req);

    @POST("getGovernQuestionDetail")
    Observable<BaseArrayResult<GetGovernInsQuestionResult>> getGovernQuestionDetail(@Body ReqGetGovernQuestionDetail req);

    @POST("addGovernQuestion")
    Observable<BaseArrayResult<Object>> addGovernQuestion(@Body ReqAddGovernQuestion req);

    @POST("getGovernInfoList")
    Observable<BaseArrayResult<GetGovernInfoResult>> getGovernInfoList(@Body ReqGetGovernInfoList req);

    @POST("getGovernInfoDetail")
    Observable<BaseArrayResult<GetGovernInfoResult>> getGovernInfoDetail(@Body ReqGetGovernInfoDetail req);

    @POST("getInstitutionList")
    Observable<BaseArrayResult<GetGovernInstitutionResult>> getInstitutionList(@Body ReqGetInstitutionList req);

    /**
     * Shares the ReqADNewsList body type with getNewsAdList.
     */
    @POST("getStartAdList")
    Observable<BaseArrayResult<GetAdListResult>> getStartAdList(@Body ReqADNewsList req);

    @POST("getVersion")
    Observable<BaseArrayResult<GetVersionResult>> getVersion(@Body ReqGetVersion req);

    @POST("getAgreement")
    Observable<BaseArrayResult<GetAgreementResult>> getAgreement(@Body ReqGetAgreement req);
}
