/*
 * Request body for third-party login: openid, platform, nickname, head image, phone and code.
 */
package cmj.baselibrary.data.request;

public class ReqOtherLogin {
    public String openid;
    public String platform;
    public String nickname;
    public String headimg;
    public String phone;
    public String code;
}
