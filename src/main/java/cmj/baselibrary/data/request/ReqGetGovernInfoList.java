/*
 * Paged request; pagesize defaults to BaseConstant.PAGER_SIZE and pageindex is 0 until set.
 */
package cmj.baselibrary.data.request;

import cmj.baselibrary.constant.BaseConstant;

public class ReqGetGovernInfoList {
    public int pageindex;
    public int pagesize = BaseConstant.PAGER_SIZE;
}
