/*
 * Robolectric tests of MainActivity. They cover its bottom-bar tabs backed by module fragments,
 * day/night switching from the mine tab, the two-press back exit with its usage report, and the
 * routing of activity results to tab fragments. They also cover the screen-ad and version dialogs,
 * driven by the shared API server's answers. Each test clears the recorded requests, the stored
 * skipped version and the user. start() waits until the presenter holds both the ad and version
 * answers, so the dialogs exist before any check. Tab fragments sit in the support fragment
 * manager and dialogs in the platform one, so the helpers search different managers.
 */
package com.evvovo.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.widget.TextView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.SPUtils;
import cmj.bottomviewbar.BottomNavigationBar;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.R;
import com.evvovo.ui.contract.MainActivityContract;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // The server is shared by every test class through TestServer, so clearing received makes
        // last() see only this test's requests.
        server = TestServer.server();
        server.received.clear();
        // versioncode (lower case, unlike the launch key versionCode) holds the version stored by
        // the never button; removing it lets the version dialog show.
        SPUtils.getInstance().remove("versioncode");
        BaseApplication.getInstance().removeUserData();
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mPresenter is private, so it is read by reflection.
        MainActivityContract.Presenter p = ReflectionHelpers.getField(a, "mPresenter");
        TestServer.await(() -> p.getAdData() != null && p.getVersionMessage() != null);
        return a;
    }

    private static <T> T dialog(MainActivity a, Class<T> type) {
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            // The isInstance check runs first, so only matching fragments are cast; a matching one
            // whose dialog is not showing is skipped.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
        }
        return null;
    }

    private static void tab(MainActivity a, int i) {
        ((BottomNavigationBar) a.findViewById(R.id.bottomNavigationBar)).selectTab(i);
        // Tab switches commit fragment transactions on the main looper, so it is idled before any
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int tabs(FragmentManager fm) {
        int n = 0;
        // Only fragments placed in the tab container are counted, so an extra copy of a tab
        // fragment would raise the count above three.
        for (Fragment f : fm.getFragments()) if (f.getId() == R.id.app_content) n++;
        return n;
    }

    @Test
    public void tabsAddOnceThenHideAndShowAndRestoreAfterRecreation() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fm = c.get().getSupportFragmentManager();
        // The news fragment exists after setup, while the government one appears only once tab 1
        // is selected.
        Fragment news = fm.findFragmentByTag("NewsService");
        tab(c.get(), 1);
        Fragment gov = fm.findFragmentByTag("NewsServiceGoverment");
        assertTrue(news.isHidden() && !gov.isHidden());
        tab(c.get(), 2);
        tab(c.get(), 0);
        tab(c.get(), 1);
        // Revisiting tab 1 shows the same instance instead of adding a new one, so three fragments
        // remain for three tabs.
        assertSame(gov, fm.findFragmentByTag("NewsServiceGoverment"));
        assertEquals(3, tabs(fm));
        assertTrue(!gov.isHidden() && news.isHidden() && fm.findFragmentByTag("MineService").isHidden());

        // After recreation the fragment manager restores the fragments. The count stays three and
        // the tab that was showing stays shown.
        c.recreate();
        fm = c.get().getSupportFragmentManager();
        assertEquals(3, tabs(fm));
        assertFalse(fm.findFragmentByTag("NewsServiceGoverment").isHidden());
        assertTrue(fm.findFragmentByTag("NewsService").isHidden());
    }

    @Test
    public void mineTabDayNightRecreatesWithNightResourcesThenDay() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The first pass switches to night and the second back to day. Each click recreates the
        // activity, so c.get() returns a new instance.
        for (boolean night : new boolean[] {true, false}) {
            MainActivity before = c.get();
            tab(before, 2);
            before.getSupportFragmentManager().findFragmentByTag("MineService").getView().findViewById(R.id.mDayNight).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(before != c.get());
            int uiMode = c.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            assertEquals(night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO, uiMode);
            TypedValue background = new TypedValue();
            c.get().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            // A luminance under 0.5 marks a dark background, expected only in night mode.
            assertEquals(night, Color.luminance(background.data) < 0.5f);
            TextView label = c.get().getSupportFragmentManager().findFragmentByTag("MineService").getView().findViewById(R.id.mDayNight);
            assertEquals(night ? "夜间" : "日间", label.getText().toString());
        }
    }

    @Test
    public void openingStartTimeAndBackTwiceWithinTwoSecondsExitsAfterUsageReport() throws InterruptedException {
        MainActivity a = start();
        TestServer.await(() -> BaseApplication.getInstance().getQRCodeUrl() != null); // AddOpenApp's answer
        assertFalse(BaseApplication.getInstance().getStartTime().isEmpty());
        a.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Sleeping 2.1 s lets the two-second window lapse, so the next press counts as a new first
        // press: no exit and no report.
        Thread.sleep(2100); // the rule reads the wall clock
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertNull(server.last("AddAppUseTime"));
        // The next press comes 1.5 s after the previous one, inside two seconds. The activity
        // finishes and sends AddAppUseTime with the start time as begintime.
        Thread.sleep(1500);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        TestServer.await(() -> server.last("AddAppUseTime") != null);
        assertEquals(BaseApplication.getInstance().getStartTime(), server.last("AddAppUseTime").get("begintime"));
    }

    /**
     * Records the request code of the last result delivered to it.
     */
    public static class Rec extends Fragment {
        int code;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            code = requestCode;
        }
    }

    @Test
    public void resultsAreRouted() {
        Rec news = new Rec(), mine = new Rec();
        // Services are replaced in the Router before the activity is built, so the tabs get these
        // recording fragments.
        Router.getInstance().addService("NewsService", new NewsService() {
            public Fragment getNewsFragment() { return news; }
            public Fragment getGovermentFragment() { return null; }
        });
        // MineService is used as a functional interface here, its one method returning the mine
        // fragment.
        Router.getInstance().addService("MineService", (MineService) () -> mine);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.onActivityResult(255, 256, null); // no mine fragment yet: ignored
        tab(a, 2);
        // Request code 4099 reaches the news fragment, and 255 reaches the mine fragment once it
        // is added.
        a.onActivityResult(4099, 4099, null);
        a.onActivityResult(255, 256, null);
        assertEquals(4099, news.code);
        assertEquals(255, mine.code);
        // A result with code 4097 leaves the mine tab shown.
        a.onActivityResult(1, 4097, null);
        assertFalse(mine.isHidden());
    }

    @Test
    public void adDialogTapGoesThroughAdListSkip() {
        GetMemberMessageResult user = new GetMemberMessageResult();
        user.setUserid("u1");
        BaseApplication.getInstance().setUserData(user);
        MainActivity a = start();
        ScreenAdDialog ad = dialog(a, ScreenAdDialog.class);
        android.widget.ImageView image = (android.widget.ImageView) ad.getView().findViewById(R.id.app_ad_image);
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0 && image.isShown() && image.getDrawable() != null);
        // A real down/up touch at the image centre, so the dialog's own touch handling runs.
        TestServer.touch(image, image.getWidth() / 2f, image.getHeight() / 2f);
        TestServer.await(() -> server.last("readAdGold") != null);
        // The tap reports the ad id to readAdGold and opens AgreementActivity with type 1, the
        // about-us page in LaunchTest.
        assertEquals(901, server.last("readAdGold").getIntValue("adid"));
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("type", 0));
    }

    @Test
    public void versionDialogUpdateAndNever() {
        MainActivity a = start();
        VersionDialog v = dialog(a, VersionDialog.class);
        v.getView().findViewById(R.id.app_version_update).performClick();
        // Update opens the download address taken from the version answer.
        assertEquals("http://127.0.0.1/download/app-101.apk", shadowOf(a).getNextStartedActivity().getDataString());

        // A fresh start shows the dialog again, since the update button stores nothing.
        v = dialog(start(), VersionDialog.class);
        v.getView().findViewById(R.id.app_version_never).performClick();
        // Never stores the offered version 101, so the next start shows no dialog.
        assertEquals("101", SPUtils.getInstance().getString("versioncode"));
        assertNull(dialog(start(), VersionDialog.class));
    }

    @Test
    public void versionCompare() {
        // The version row is edited in the shared server's table, so the finally block restores
        // 101 for other tests.
        JSONObject row = server.table("app_version").getJSONObject(0);
        try {
            row.put("versions", "100");
            // Version 100 gives no dialog. Version 102 shows it even with 101 stored by the never
            // button.
            assertNull(dialog(start(), VersionDialog.class));
            row.put("versions", "102");
            SPUtils.getInstance().put("versioncode", "101");
            assertNotNull(dialog(start(), VersionDialog.class));
        } finally {
            row.put("versions", "101");
        }
    }
}
