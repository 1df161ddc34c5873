package cmj.baselibrary.data.request;

/**
 * 第三方登录请求；绑定手机时另带 phone 和 code
 */
public class ReqOtherLogin {

    public String openid;
    public String platform;
    public String nickname;
    public String headimg;
    public String phone;
    public String code;
}
