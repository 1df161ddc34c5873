/*
 * Request body holding only a user id, null until assigned.
 */
package cmj.baselibrary.data.request;

public class ReqGetUserNoticeNum {
    public String userid;
}
