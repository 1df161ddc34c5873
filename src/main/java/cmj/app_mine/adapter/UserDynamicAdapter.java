/*
 * Binds user activity items to a layout chosen by the caller. Title and time are always set;
 * content is set unless type is 1.
 */
package cmj.app_mine.adapter;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetUserDynamicResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserDynamicAdapter extends BaseQuickAdapter<GetUserDynamicResult, BaseViewHolder> {

    private final int type;

    public UserDynamicAdapter(int type, int layoutResId) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserDynamicResult item) {
        helper.setText(R.id.mTitle, item.title).setText(R.id.mine_item_time, item.addtime);
        // With type 1 the content view is never touched, so that layout need not contain
        // mine_item_content.
        if (type != 1) helper.setText(R.id.mine_item_content, item.content);
    }
}
