/*
 * Binds each GetGovernInfoResult to a govern_layout_govern_details_item row. The row shows the
 * first image as a rounded thumbnail, the title, and an "agname | releasetime" line. The num view
 * is hidden.
 */
package cmj.app_government.adapter;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetGovernInfoResult;
import cmj.baselibrary.util.GlideAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeInfoListAdapter extends BaseQuickAdapter<GetGovernInfoResult, BaseViewHolder> {

    public HomeInfoListAdapter() {
        super(R.layout.govern_layout_govern_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGovernInfoResult item) {
        // Only the first image is used. A null or empty imgs list passes null to the image loader.
        String image = item.imgs != null && item.imgs.size() > 0 ? item.imgs.get(0) : null;
        GlideAppUtil.glideRounded(mContext, image, helper.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO, 6);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.type, item.agname + " | " + item.releasetime);
        helper.setVisible(R.id.num, false);
    }
}
