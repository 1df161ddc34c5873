/*
 * Plain record for one order: id, goods name, gold amount and add time.
 */
package cmj.baselibrary.data.result;

public class GetGoldOrderListResult {
    public String orderid;
    public String goodsname;
    public int gold;
    public String addtime;
}
