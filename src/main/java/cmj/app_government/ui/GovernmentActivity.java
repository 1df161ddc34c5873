/*
 * Standalone activity that asks the router for the service registered as "NewsServiceGoverment"
 * and adds the fragment it returns into mContent.
 */
package cmj.app_government.ui;

import android.os.Bundle;

import cmj.app_government.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.componentservice.news.NewsService;

import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;

// 单独打开的政务页：显示新闻组件给出的政务 Fragment
@RouteNode(path = "/governmentA", desc = "政务")
public class GovernmentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_government;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        NewsService service = (NewsService) Router.getInstance().getService("NewsServiceGoverment");
        // If that service is not registered, nothing is added and the page stays empty.
        if (service != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContent, service.getGovermentFragment()).commit();
        }
    }
}
