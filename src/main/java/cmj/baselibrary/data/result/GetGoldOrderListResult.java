package cmj.baselibrary.data.result;

/**
 * 金币订单
 */
public class GetGoldOrderListResult {

    public String orderid;
    public String goodsname;
    public int gold;
    public String addtime;
}
