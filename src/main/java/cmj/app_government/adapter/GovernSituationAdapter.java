/*
 * Binds each GetNewsListResult to a news row with a rounded XINWENDATU-type image (rounding
 * argument 6), the title, the formatted release time and a click count. It never shows the
 * category or a topic label.
 */
package cmj.app_government.adapter;

import android.support.annotation.LayoutRes;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GovernSituationAdapter extends BaseQuickAdapter<GetNewsListResult, BaseViewHolder> {

    /**
     * 图文列表
     */
    public GovernSituationAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public GovernSituationAdapter() {
        this(R.layout.govern_layout_govern_situation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListResult item) {
        GlideAppUtil.glideRounded(mContext,item.breviaryimges,helper.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENDATU,6);

        helper.setText(R.id.title,item.title);
        helper.setText(R.id.type,TimeType.time(item.releasetime));

        if (item.clicknum > 0) {
            helper.setText(R.id.num, String.valueOf(item.clicknum));
            helper.setVisible(R.id.num,true);
        } else {
            helper.setVisible(R.id.num,false);
        }
    }
}
