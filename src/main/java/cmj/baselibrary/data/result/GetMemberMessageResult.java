/*
 * Member profile that BaseApplication saves as JSON and parses back. The private fields are
 * reachable only through their getters and setters, which fastjson uses to write and read them.
 * referralcode and referralurl are public and have getters only.
 */
package cmj.baselibrary.data.result;

public class GetMemberMessageResult {
    /**
     * BaseApplication.getUserId_2 reads this as the logged-in user's id.
     */
    private String userid;
    private String headimg;
    private String locke;     //昵称
    private String account;   //手机号
    private int glevel;
    private int sex;          //1 男，2 女
    public String referralcode;
    public String referralurl;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getLocke() {
        return locke;
    }

    public void setLocke(String locke) {
        this.locke = locke;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getGlevel() {
        return glevel;
    }

    public void setGlevel(int glevel) {
        this.glevel = glevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getReferralurl() {
        return referralurl;
    }
}
