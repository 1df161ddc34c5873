package cmj.baselibrary.data.result;

/**
 * 未读消息数（评论、通知、点赞）和联系电话
 */
public class GetUserNoticeNumResult {

    public int newaboutmycmt;
    public int newnotify;
    public int newaboutmysupt;
    public String contactus;

    public int getNewaboutmycmt() {
        return newaboutmycmt;
    }

    public int getNewnotify() {
        return newnotify;
    }

    public int getNewaboutmysupt() {
        return newaboutmysupt;
    }

    public String getContactus() {
        return contactus;
    }
}
