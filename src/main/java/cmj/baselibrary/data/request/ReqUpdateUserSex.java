package cmj.baselibrary.data.request;

/**
 * 修改性别请求：1 男，0 女
 */
public class ReqUpdateUserSex {

    public String userid;
    public int sex;
}
