package cmj.baselibrary.gowhere;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetVideoListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：所有需要跳转的选属
 */

public class ChoiceSkip {


    /**
     * The checks run in a fixed order: scheme path, then veer, then linktype. The first one that
     * applies wins and the rest are ignored. A null result opens nothing.
     */
    public static void newsListSkip(Context mContext , GetNewsListResult result ){
        if (result != null) {
            // Only paths longer than 10 characters count as a scheme. A null path, or one of 8
            // characters, falls through to the veer and linktype checks.
            if (result.schemepath != null && result.schemepath.length() > 10) {
                UIRouter.getInstance().openUri(mContext, result.schemepath, null);
            } else {
                // A non-empty veer opens that address in the web view page, with the second
                // WebMessage argument fixed to true. The return skips the linktype switch.
                if(!TextUtils.isEmpty(result.veer)){
                    Bundle bundle = new Bundle();
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.veer,true)));
                    UIRouter.getInstance().openUri(mContext, "zzpublish://app/ZXWebViewVC", bundle);
                    return;
                }
                // Linktype values without a case, such as 3 or 9, open nothing. Example: linktype
                // 6 with connectid 15 and newsid 200 opens AtlasDetailsVC?id=15&newsid=200.
                switch (result.linktype) {
                    case 0:  //纯新闻
                    case 1:
                    case 2:
                    case 10://垂直微店
                        // Types 0, 1, 2 and 10 share the news details page, keyed by newsid, with
                        // isyun passed as isCloud.
                        UIRouter.getInstance().openUri(mContext, "zzpublish://news/NewsDetailsVC?" +
                                "newsid=" + result.newsid + "&isCloud=" + result.isyun, null);
                        break;
                    case 4:  // 直播
                        UIRouter.getInstance().openUri(mContext, "zzpublish://news/LiveDetailsVC?" +
                                "liveid=" + result.connectid, null);
                        break;
                    case 5:  // 视频
                        // The video page gets no ids in its URI. Instead, a GetVideoListResult
                        // built from the news item is serialized with fastjson and passed in the
                        // bundle under "data". It carries connectid as the video id and connecturl
                        // as the video address.
                        Bundle bundle = new Bundle();
                        GetVideoListResult videoListResult = new GetVideoListResult();
                        videoListResult.setThumbnail( result.breviaryimges);
                        videoListResult.setVideourl( result.connecturl);
                        videoListResult.setTitle(result.title);
                        videoListResult.setNewsid(result.newsid);
                        videoListResult.setVideoid(result.connectid);
                        bundle.putString("data", JSON.toJSONString(videoListResult));
                        UIRouter.getInstance().openUri(mContext, "zzpublish://news/videodetails", bundle);
                        break;
                    case 6:  // 图集
                        UIRouter.getInstance().openUri(mContext, "zzpublish://news/AtlasDetailsVC?" +
                                "id=" + result.connectid + "&newsid=" + result.newsid, null);
                        break;
                    case 7:  // 摇奖
                        UIRouter.getInstance().openUri(mContext, "zzpublish://square/shakehome", null);
                        break;
                    case 8:  // 专题
                        UIRouter.getInstance().openUri(mContext, "zzpublish://news/NewsSpecialVC?" +
                                "id=" + result.newsid,null);
                        break;

                    // For this type, newsid is sent as the pid of the question detail page.
                    case 18://问政详情
                        UIRouter.getInstance().openUri(mContext, "zzpublish://government/govern_question_detial?" +
                                        "pid=" + result.newsid,
                                null);
                        break;
                }
            }
        }
    }



    /**
     * 广告点击：已登录时领取阅读广告金币，并跳转到广告页面
     * @param mContext
     * @param result
     */
    public static void adListSkip(Context mContext, GetAdListResult result) {
        if (result != null) {
            // The gold request is sent asynchronously and not awaited. Navigation below goes ahead
            // whether or not the user is logged in and whether or not the request succeeds.
            if (BaseApplication.getInstance().isLogin()) {
                ReqReadAdAddGold mReqReadAdAddGold = new ReqReadAdAddGold();
                mReqReadAdAddGold.setAdid(result.getPid());
                mReqReadAdAddGold.setUserid(BaseApplication.getInstance().getUserId_2());
                ApiClient.getApiClientInstance(mContext).readAdGold(mReqReadAdAddGold, new SimpleArrayCallBack<BaseArrayResult>(null, new ProcessArrayCallBack() {
                    @Override
                    public void onProcessResult(ArrayList array) {

                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        // Only a successful response shows the reward toast. The toast is inflated
                        // from base_dialog_add_gold and shows the server's msg.
                        if (data.isSuccessRequest()) {
                            View customView = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_add_gold, null);
                            TextView messageText = customView.findViewById(R.id.mTextView);
                            messageText.setText(data.msg);
                            ToastUtil.setBgResource(-1);
                            ToastUtil.showCustomLongSafe(customView);
                        }
                    }
                }));
            }
            // Same scheme rule as newsListSkip: a path of more than 10 characters is opened
            // directly.
            if (result.getSchemepath() != null && result.getSchemepath().length() > 10) {
                UIRouter.getInstance().openUri(mContext, result.getSchemepath(), null);
            } else {
                try {
                    // With no scheme path and an empty url, a logged-in click still requests gold
                    // but opens no page.
                    if (TextUtils.isEmpty(result.getUrl())) {
                        return;
                    }
                    // A url containing "{" is treated as a JSON target. Any other url opens in the
                    // web view, and the page header is shown only when isshowhead is 1.
                    if (!result.getUrl().contains("{")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.getUrl(), result.getIsshowhead() == 1)));
                        //进入webview广告页
                        UIRouter.getInstance().openUri(mContext, "zzpublish://app/ZXWebViewVC", bundle);
                    } else {
                        //进入指定栏目
                        String type = null;
                        int id = 0;
                        try {
                            // Example: {"type":"goodsdetail","id":12} gives type goodsdetail and
                            // id 12, which commonGoWhere routes to productdetails?id=12.
                            JSONObject jsonObj = new JSONObject(result.getUrl());
                            type = jsonObj.getString("type");
                            id = jsonObj.getInt("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If parsing failed before type was read, type is still null.
                        // commonGoWhere then throws when it switches on null, catches that inside
                        // its own try, and opens nothing.
                        commonGoWhere(mContext, type, id, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }





    /**
     * 跳转页面
     *
     * @param context
     * @param type
     * @param id
     */
    public static void commonGoWhere(final Context context, String type, int id, String oid, String shareid) {
        // A null type makes the string switch throw NullPointerException, which the catch below
        // swallows. Unknown types match no case and open nothing. oid and shareid are appended
        // only when non-null: groupdetail with id 5, oid null and shareid "x" gives
        // collagedetails?id=5&fxid=x.
        try {
            switch (type) {
                case "showlist":
                    UIRouter.getInstance().openUri(context, "zzpublish://square/showlist" , null);
                    break;
                case "drawlist":
                    UIRouter.getInstance().openUri(context, "zzpublish://square/shakehome" , null);
                    break;
                case "goodsdetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/productdetails?id=" + id, null);
                    break;
                case "groupdetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/collagedetails?id=" + id + (oid != null ? "&oid=" + oid : "")+(shareid != null?"&fxid="+shareid:""), null);
                    break;
                case "livelist":
                    UIRouter.getInstance().openUri(context, "zzpublish://news/livelist" , null);
                    break;
                case "enrolllist":
                // The four activity list types share one route. Only the id is passed, not the
                // type.
                case "votelist":
                case "surveylist":
                case "activelist":
                    UIRouter.getInstance().openUri(context, "zzpublish://square/activelist?id=" + id , null);
                    break;
                case "baoliao":
                    UIRouter.getInstance().openUri(context, "zzpublish://news/reportlist" , null);
                    break;
                case "livedetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://news/LiveDetailsVC?liveid=" + id , null);
                    break;

                case "drawdetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://square/shakedetail?drawId=" + id , null);
                    break;
                case "baoliaodetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://news/reportdetails?reportid=" + id , null);
                    break;

                case "newsdetail":
                    // Unlike the news list path, this route tells the news page it was opened from
                    // an ad by setting isFromAd=true.
                    UIRouter.getInstance().openUri(context, "zzpublish://news/NewsDetailsVC?isFromAd=true&newsid=" + id , null);
                    break;
                case "singledetail":
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/productdetails?id=" + id + (shareid != null?
                            "&fxid="+shareid:""), null);
                    break;
                case "singlelist":
                    //独购商品列表页
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/malllist?isgroup=false&isfirst=true&id="+id,null);
                    break;
                // The "2" list variants differ from their plain forms only in sending
                // isfirst=false instead of true.
                case "singlelist2":
                    //独购商品列表页
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/malllist?isgroup=false&isfirst=false&id="+id,null);
                    break;
                case "grouplist":
                    //拼购商品列表页
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/malllist?isgroup=true&isfirst=true&id="+id,null);
                    break;
                case "grouplist2":
                    //拼购商品列表页
                    UIRouter.getInstance().openUri(context, "zzpublish://mall/malllist?isgroup=true&isfirst=false&id="+id,null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
