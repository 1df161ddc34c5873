/*
 * Renders question rows from a list given at construction, showing the title and an "agname |
 * addtime" line.
 */
package cmj.app_government.adapter;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InsQuestionListAdapter extends BaseQuickAdapter<GetGovernInsQuestionResult, BaseViewHolder> {

    public InsQuestionListAdapter(List<GetGovernInsQuestionResult> data) {
        super(R.layout.govern_layout_ins_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGovernInsQuestionResult item) {
        helper.setText(R.id.title, item.title);
        // The separator is joined by string concatenation, so a null agname or addtime appears as
        // the text null.
        helper.setText(R.id.type, item.agname + " | " + item.addtime);
    }
}
