/*
 * Runs third-party login through the Umeng share SDK for three SHARE_MEDIA platforms and reports
 * the user's id, name and avatar URL to a listener. The host Activity creates it, sets the
 * listener and calls one login method. It must also forward its onActivityResult here so the SDK
 * can finish the authorization.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cmj.baselibrary.data.result.OtherLoginMessage;

public class OtherLoginUtil {
    private final Activity mActivity;
    /**
     * Optional; when it is null, a completed login is dropped silently.
     */
    private OtherMessageListener mListener;

    public OtherLoginUtil(Activity activity) {
        mActivity = activity;
    }

    public void setOnOtherLoginListener(OtherMessageListener listener) {
        mListener = listener;
    }

    public void loginWechat() {
        login(SHARE_MEDIA.WEIXIN, "wechat");
    }

    public void loginSina() {
        login(SHARE_MEDIA.SINA, "sina");
    }

    public void loginQQ() {
        login(SHARE_MEDIA.QQ, "qq");
    }

    private void login(SHARE_MEDIA media, String platform) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // Uses the uid entry when present and otherwise openid, so openid is null if the
                // platform returns neither.
                String openid = data.get("uid") != null ? data.get("uid") : data.get("openid");
                // platform is the tag string passed by the login method, which tells the listener
                // which provider answered.
                OtherLoginMessage message = new OtherLoginMessage(openid, data.get("name"), data.get("iconurl"), platform);
                if (mListener != null) {
                    mListener.onSuccess(message);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // Cancellation only shows a toast; the listener is not called.
                Toast.makeText(mActivity, "登录取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    public interface OtherMessageListener {
        void onSuccess(OtherLoginMessage msg);
    }
}
