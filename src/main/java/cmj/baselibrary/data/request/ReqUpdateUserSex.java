package cmj.baselibrary.data.request;

// sex：1 男，0 女
public class ReqUpdateUserSex {
    public String userid;
    public int sex;
}
