/*
 * Binds each GetNewsListResult to one row of an image-and-text news list: a rounded thumbnail
 * (rounding argument 6), the title, a type line and a view count. The type line depends on
 * articletype, and the count is shown only when it is positive.
 */
package cmj.app_government.adapter;

import android.support.annotation.LayoutRes;
import android.text.Html;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GovernDetailsItemAdapter extends BaseQuickAdapter<GetNewsListResult, BaseViewHolder> {

    /**
     * 图文列表
     */
    public GovernDetailsItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public GovernDetailsItemAdapter() {
        this(R.layout.govern_layout_govern_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListResult item) {
        GlideAppUtil.glideRounded(mContext,item.breviaryimges,helper.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO,6);

        helper.setText(R.id.title,item.title);
        // Articles of type 专题 show that label in red in place of the release time; every other
        // type, including null, takes the time branch.
        if (item.articletype != null && item.articletype.equals("专题")) {
            helper.setText(R.id.type, Html.fromHtml("<font color='#ff0000'>专题</font>"+((item.catename != null && item.catename.length()>0)?(" | "+item.catename):"")));
        } else {
            // The category is appended only when catename is non-empty, e.g. catename "X" gives
            // the formatted time followed by " | X".
            helper.setText(R.id.type,TimeType.time(item.releasetime) +((item.catename != null && item.catename.length()>0)?(" | "+item.catename):""));
        }

        if (item.clicknum > 0) {
            helper.setText(R.id.num, String.valueOf(item.clicknum));
            helper.setVisible(R.id.num,true);
        } else {
            helper.setVisible(R.id.num,false);
        }
    }
}
