/*
 * Base activity that runs a fixed startup order in onCreate: set the layout from getLayoutId,
 * inject router parameters by reflection, then call initView and initData. Subclasses only supply
 * those three hooks.
 */
package cmj.baselibrary.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.luojilab.component.componentlib.router.ISyringe;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection runs after setContentView and before initView, so fields filled by the router
        // are ready when initView and initData read them.
        injectRouterParams();
        initView();
        initData(savedInstanceState);
    }

    // 运行 @Autowired 的注入类 X$$Router$$Autowired（没有则跳过）
    private void injectRouterParams() {
        try {
            // The class name comes from the runtime subclass, so each concrete activity finds its
            // own injector; any other failure is printed and onCreate carries on.
            Class<?> syringe = Class.forName(getClass().getName() + "$$Router$$Autowired");
            ((ISyringe) syringe.newInstance()).inject(this);
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void showToastTips(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return this;
    }
}
