package cmj.baselibrary.network.api;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.request.ReqAddOpenApp;
import cmj.baselibrary.data.request.ReqAddUseAppTime;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.request.ReqGetNextColumnList;
import cmj.baselibrary.data.request.ReqGetPlaceList;
import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;

import cmj.baselibrary.data.request.ReqGetUserDynamic;
import cmj.baselibrary.data.request.ReqGetUserNoticeNum;
import cmj.baselibrary.data.request.ReqOrederCommon;
import cmj.baselibrary.data.request.ReqOtherLogin;
import cmj.baselibrary.data.request.ReqUpdateUserSex;
import cmj.baselibrary.data.result.GetGoldOrderListResult;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;

import cmj.baselibrary.data.request.ReqAddGovernQuestion;
import cmj.baselibrary.data.request.ReqGetGovernInfoDetail;
import cmj.baselibrary.data.request.ReqGetGovernInfoList;
import cmj.baselibrary.data.request.ReqGetGovernQuestionDetail;
import cmj.baselibrary.data.request.ReqGetGovernQuestionList;
import cmj.baselibrary.data.request.ReqGetInstitutionList;
import cmj.baselibrary.data.result.GetGovernInfoResult;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.data.result.GetGovernInstitutionResult;

import cmj.baselibrary.data.request.ReqGetAgreement;
import cmj.baselibrary.data.request.ReqGetVersion;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetAgreementResult;
import cmj.baselibrary.data.result.GetVersionResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义：POST BASE_URL + 方法名，请求体为请求对象的 JSON
 */
public interface ApiService {

    @POST("AddAppUseTime")
    Observable<BaseArrayResult<Object>> AddAppUseTime(@Body ReqAddUseAppTime req);

    @POST("AddOpenApp")
    Observable<BaseArrayResult<Object>> AddOpenApp(@Body ReqAddOpenApp req);

    @POST("readAdGold")
    Observable<BaseArrayResult<BaseArrayResult>> readAdGold(@Body ReqReadAdAddGold req);

    @POST("getPlaceList")
    Observable<BaseArrayResult<ArrayList<GetNewsListResult>>> getPlaceList(@Body ReqGetPlaceList req);

    @POST("getNextColumnList")
    Observable<BaseArrayResult<GetNextcolumnListResult>> getNextColumnList(@Body ReqGetNextColumnList req);

    @POST("getColumnNewsList")
    Observable<BaseArrayResult<GetNewsListResult>> getColumnNewsList(@Body ReqGetNewsContentList req);

    @POST("getNewsAdList")
    Observable<BaseArrayResult<GetNewsAdListResult>> getNewsAdList(@Body ReqADNewsList req);

    @POST("getUserNoticeNum")
    Observable<BaseArrayResult<GetUserNoticeNumResult>> getUserNoticeNum(@Body ReqGetUserNoticeNum req);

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

    @POST("getStartAdList")
    Observable<BaseArrayResult<GetAdListResult>> getStartAdList(@Body ReqADNewsList req);

    @POST("getVersion")
    Observable<BaseArrayResult<GetVersionResult>> getVersion(@Body ReqGetVersion req);

    @POST("getAgreement")
    Observable<BaseArrayResult<GetAgreementResult>> getAgreement(@Body ReqGetAgreement req);
}
