/*
 * Robolectric tests of the launch path. They cover the application registering its modules, the
 * first-run privacy dialog in GuideActivity with its two links, agreeing or refusing, the guide's
 * start button, and the later run that goes straight to MainActivity. They also cover
 * AgreementActivity's pages chosen by an int type, and WXEntryActivity. Clearing versionCode
 * before each test makes GuideActivity treat the run as the first; agreeing stores it again, which
 * the second half of the first-run test relies on.
 */
package com.evvovo.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.baselibrary.util.SPUtils;

import com.evvovo.R;
import com.evvovo.application.Application;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.torrivel.zzpublish.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestServer.start();
        SPUtils.getInstance().remove("versionCode");
    }

    /**
     * Null means the dialog was never added or has already been dismissed.
     */
    private static PrivacyProtocolDialog privacy(GuideActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyProtocolDialog) return (PrivacyProtocolDialog) f;
        }
        return null;
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns. Successive calls therefore walk
        // through the started activities in order, and null means none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    @Config(application = Application.class)
    public void applicationRegistersTheModules() {
        Router router = Router.getInstance();
        assertNotNull(router.getService("NewsService"));
        assertNotNull(router.getService("NewsServiceGoverment"));
        assertNotNull(router.getService("MineService"));
        // A true result shows that a module registered by Application accepts the government
        // route.
        assertTrue(UIRouter.getInstance().openUri(BaseApplication.getInstance(), "zzpublish://government/governmentA", null));
    }

    /** Touches the middle of the first character of link in t. */
    private static void tapAt(TextView t, String link) {
        Layout l = t.getLayout();
        // The offset is one past the link's start, so x sits one pixel past the left edge of the
        // character after the link's first. That keeps the touch inside the link. Layout
        // coordinates exclude padding, so total padding is added, and y is the middle of that
        // line.
        int offset = t.getText().toString().indexOf(link) + 1, line = l.getLineForOffset(offset);
        TestServer.touch(t, t.getTotalPaddingLeft() + l.getPrimaryHorizontal(offset) + 1,
                t.getTotalPaddingTop() + (l.getLineTop(line) + l.getLineBottom(line)) / 2f);
    }

    /**
     * NATIVE graphics gives real text layout, so the coordinates computed from Layout land on the
     * link's characters.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunPrivacyLinksAgreeGuideThenLaterRunGoesStraightToMain() {
        Intent launch = BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PrivacyProtocolDialog dialog = privacy(guide);
        TextView content = dialog.getView().findViewById(R.id.mContent);
        tapAt(content, "《用户协议》");
        Intent user = next(guide);
        assertEquals(AgreementActivity.class.getName(), user.getComponent().getClassName());
        // Type 11 opens the user agreement page and type 10 the privacy policy.
        assertEquals(11, user.getIntExtra("type", 0));
        tapAt(content, "《隐私政策》");
        assertEquals(10, next(guide).getIntExtra("type", 0));

        dialog.getView().findViewById(R.id.mSure).performClick();
        // The dialog leaves only after queued main-looper work runs, so the test polls until
        // privacy() finds nothing.
        TestServer.await(() -> privacy(guide) == null);
        guide.findViewById(R.id.mStart).performClick();
        Intent main = next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("AGREEMENT", false));
        // The guide stores 100 under versionCode once the user starts. That stored value is what
        // makes the next launch skip the dialog.
        assertEquals(100, SPUtils.getInstance().getInt("versionCode", 0));
        assertTrue(guide.isFinishing());

        // A second launch finds versionCode stored, shows no dialog, starts MainActivity at once
        // and finishes itself.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(privacy(again));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeCloses() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // mCancle is the refuse button: the guide finishes and starts nothing.
        privacy(guide).getView().findViewById(R.id.mCancle).performClick();
        assertTrue(guide.isFinishing());
        assertNull(next(guide));
    }

    private AgreementActivity agreement(int type, String title) {
        BaseApplication app = BaseApplication.getInstance();
        // The route is opened from the application context, so the started intent is taken from
        // the application's shadow and used to build the activity.
        assertTrue(UIRouter.getInstance().openUri(app, "zzpublish://app/agreement?type=" + type, null));
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView head = a.findViewById(cmj.baselibrary.R.id.base_top_title);
        // The title is polled rather than read at once, failing after TestServer's ten-second
        // limit.
        TestServer.await(() -> head.getText().toString().equals(title));
        return a;
    }

    private static String html(AgreementActivity a) {
        // Pages are shown through loadDataWithBaseURL, so the test reads the HTML the shadow
        // WebView last received.
        return shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementByType() {
        assertTrue(html(agreement(11, "用户协议")).contains("欢迎使用"));

        AgreementActivity about = agreement(1, "关于我们");
        assertTrue(html(about).contains("本地新闻"));
        assertEquals("当前版本：1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        AgreementActivity contact = agreement(8, "联系我们");
        assertTrue(html(contact).contains("地址"));
        TextView tel = contact.findViewById(R.id.mTel);
        assertEquals("联系电话： 0371-12345678", tel.getText().toString());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.mCopyright).getVisibility());
        View web = contact.findViewById(R.id.mWebView);
        assertTrue(web.getMeasuredHeight() > web.getPaddingBottom());
        // Tapping the number starts a dial intent, not a call, carrying the shown number as a tel:
        // URI.
        tel.performClick();
        Intent dial = next(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0371-12345678"), dial.getData());
    }

    @Test
    public void wxEntryOpensAndCloses() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // The entry activity must be exported in the manifest and must finish as soon as it is set
        // up.
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
