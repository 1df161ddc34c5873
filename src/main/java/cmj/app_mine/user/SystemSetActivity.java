/*
 * Turns rows of the settings list into links to the agreement page, taking the page type from each
 * row's tag. Rows without a tag stay inert.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.OpenPageUrl;

import com.luojilab.component.componentlib.router.ui.UIRouter;

// 系统设置：每行的 tag 为协议页的 type
public class SystemSetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_set;
    }

    @Override
    public void initView() {
        ViewGroup list = findViewById(R.id.mine_set_list);
        // Only direct children of the list are checked; nested views are not.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getTag() != null) {
                // The tag's string form is appended as the type query value, so a row tagged 2
                // opens the agreement page with type 2.
                row.setOnClickListener(v -> UIRouter.getInstance().openUri(this,
                        OpenPageUrl.SCHEME + OpenPageUrl.HOST_APP + OpenPageUrl.PATH_AGREEMENT + "?type=" + v.getTag(), null));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
