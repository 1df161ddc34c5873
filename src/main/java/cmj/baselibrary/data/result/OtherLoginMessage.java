/*
 * Third-party login profile, Serializable so it can be placed in an Intent or Bundle; all four
 * fields are set at construction.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

public class OtherLoginMessage implements Serializable {
    public String openid;
    public String nickname;
    public String headimg;
    public String platform;   //wechat / sina / qq

    public OtherLoginMessage(String openid, String nickname, String headimg, String platform) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimg = headimg;
        this.platform = platform;
    }
}
