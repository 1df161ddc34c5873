package cmj.baselibrary.data.request;

/**
 * 用户未读消息数请求（未登录时 userid 为空串，仍返回联系电话）
 */
public class ReqGetUserNoticeNum {

    public String userid;
}
