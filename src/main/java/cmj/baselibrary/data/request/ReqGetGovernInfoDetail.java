package cmj.baselibrary.data.request;

/**
 * 郑州号信息详情请求
 */
public class ReqGetGovernInfoDetail {

    public int infoid;

    public ReqGetGovernInfoDetail(int infoid) {
        this.infoid = infoid;
    }
}
