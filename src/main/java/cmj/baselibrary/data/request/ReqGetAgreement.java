package cmj.baselibrary.data.request;

// type：1 关于，8 联系我们，10 隐私政策，11 用户协议
public class ReqGetAgreement {
    public int type;

    public ReqGetAgreement(int type) {
        this.type = type;
    }
}
