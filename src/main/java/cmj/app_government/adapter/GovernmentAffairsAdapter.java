/*
 * Fills each cell of the column grid with the column's icon and its catename. The icon URL is
 * chosen by whether getIcon() already carries an http or https scheme.
 */
package cmj.app_government.adapter;

import android.support.annotation.LayoutRes;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.util.GlideAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GovernmentAffairsAdapter extends BaseQuickAdapter<GetNextcolumnListResult, BaseViewHolder> {

    public GovernmentAffairsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public GovernmentAffairsAdapter() {
        this(R.layout.govern_layout_govern_affairs_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNextcolumnListResult item) {
        // Absolute URLs are loaded unchanged; anything else, including a null icon, takes the else
        // branch and gets the fixed host prefix.
        if(item.getIcon() != null && (item.getIcon().startsWith("http://") || item.getIcon().startsWith("https://"))){
            GlideAppUtil.glide(mContext,item.getIcon(),helper.getView(R.id.mIcon), GlideAppUtil.DEFULT_TYPE.SQUARE);
        }else{
            // relative icon paths are served from the API host
            GlideAppUtil.glide(mContext,"http://api.newsportal.example/"+item.getIcon(),helper.getView(R.id.mIcon), GlideAppUtil.DEFULT_TYPE.SQUARE);
        }

        helper.setText(R.id.mName,item.getCatename());
    }
}
