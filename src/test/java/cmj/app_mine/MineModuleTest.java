/*
 * Robolectric tests drive the mine tab fragment, fetched through the Router's "MineService",
 * inside a bare host activity, and also drive the user screens that the fragment opens. Each test
 * starts the test server, attaches a fresh fragment and idles the main looper. It then clicks
 * views, waits with TestServer.await for UI that depends on the server, and checks texts, recorded
 * route URIs, toasts, dialogs and the request bodies the server last received. Login state is held
 * by BaseApplication and shared by the fragment and every activity built here, so login() must run
 * before any screen that reads user data is built.
 */
package cmj.app_mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.adapter.MineFragmentAdapter;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserCenterActivity;
import cmj.app_mine.user.UserMessageActivity;
import cmj.app_mine.user.UserOrderActivity;
import cmj.baselibrary.RouteRecorder;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseTranslucentActivity;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.componentservice.mine.MineService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 360x1200dp qualifier gives a tall screen on which lists lay out many rows at once, so one
 * page may not fill it and a second page can be requested straight away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MineModuleTest {

    /**
     * Host is the smallest concrete BaseTranslucentActivity: a stock layout and empty init hooks,
     * so the fragment added to android.R.id.content is the only content under test.
     */
    public static class Host extends BaseTranslucentActivity {
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        public void initView() {
        }

        public void initData(android.os.Bundle b) {
        }
    }

    private ActivityController<Host> controller;
    private MineFragment fragment;

    @Before
    public void setUp() {
        TestServer.start();
        controller = Robolectric.buildActivity(Host.class).setup();
        // The cast fails if the registered service hands back any fragment type other than
        // MineFragment.
        fragment = (MineFragment) ((MineService) Router.getInstance().getService("MineService")).getMineFragment();
        // commitNow attaches the fragment synchronously, so fragment.getView() is non-null at
        // once; idle() then runs the work the fragment posted on the main looper.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /** As the stand-in's user 1001. */
    private static void login() {
        // Takes the first row of the server's mine_user table with userid 1001 and round-trips it
        // through JSON into GetMemberMessageResult, so the app holds the same record the server
        // serves.
        JSONObject user = ApiServer.filter(TestServer.server().table("mine_user"), "userid", "1001").getJSONObject(0);
        BaseApplication.getInstance().setUserData(JSON.parseObject(user.toJSONString(), GetMemberMessageResult.class));
    }

    private View view(int id) {
        return find(fragment.getView(), id);
    }

    private String text(int id) {
        return text(fragment.getView(), id);
    }

    /**
     * The header counts as logged in only when the name is VISIBLE and the login block is GONE;
     * any other mix, such as both visible, gives false.
     */
    private boolean loggedInHeader() {
        return view(R.id.mMineUserName).getVisibility() == View.VISIBLE && view(R.id.mMineLogin).getVisibility() == View.GONE;
    }

    private View row(int position) {
        // Adding 1 skips adapter position 0, so row(0) is the item at position 1; a row that is
        // not laid out yields a null holder and throws here.
        return list(fragment.getView()).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Opens mine/path for a result from the host, as the "me" tab does. */
    private <T extends Activity> T route(String path, Class<T> cls) {
        // Request code 255 is the one the fragment's onActivityResult calls use below; openUri
        // must return true, and Robolectric only records the start, so the next line builds the
        // activity from the recorded intent.
        assertTrue(UIRouter.getInstance().openUri(controller.get(), "zzpublish://mine/" + path, null, 255));
        return Robolectric.buildActivity(cls, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
    }

    private static <V extends View> V find(Object root, int id) {
        // Accepting either an Activity or a View lets the same text, list and rows helpers serve
        // the fragment, child activities and nested fragment views.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static RecyclerView list(Object root) {
        return find(root, R.id.mRecyclerView);
    }

    private static int rows(Object root) {
        // Counts adapter data items, so headers are excluded here, unlike the +1 offset in row().
        return ((BaseQuickAdapter) list(root).getAdapter()).getData().size();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; without it, fragment transactions and
        // posted UI updates would not be visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void knownWechatAccountLogsInAndResults() {
        assertFalse(loggedInHeader());
        // The uid returned by the next authorization belongs to user 1001's record, so the click
        // ends in a direct login rather than a phone binding.
        UMShareAPI.setNextAnswer(Collections.singletonMap("uid", "wx-openid-1001"));
        view(R.id.mMineLoginWechat).performClick();
        TestServer.await(this::loggedInHeader);
        // Name and level are joined with a space so that one assertion checks both header texts.
        assertEquals("郑州小王 Lv12", text(R.id.mMineUserName) + " " + text(R.id.mMineUserLevel));
        // badge cap: 3 + 0 + 9 shows "10+"; 3 + 0 + 7, reloaded on result 34, shows "10"
        TestServer.await(() -> "10+".equals(text(R.id.mMineMessageNum)));
        JSONObject notice = ApiServer.filter(TestServer.server().table("mine_notice"), "userid", "1001").getJSONObject(0);
        notice.put("newaboutmysupt", 7);
        fragment.onActivityResult(255, 34, null);
        TestServer.await(() -> "10".equals(text(R.id.mMineMessageNum)));
        // Setting the value back to 9 and renaming the local user data lets the 256 result be
        // checked without waiting: the new name must already be drawn when onActivityResult
        // returns.
        notice.put("newaboutmysupt", 9);
        BaseApplication.getInstance().getUserData().setLocke("王二");
        fragment.onActivityResult(255, 256, null);
        assertEquals("王二", text(R.id.mMineUserName));
        // Result code 257 logs the tab out.
        fragment.onActivityResult(255, 257, null);
        assertFalse(loggedInHeader());
    }

    @Test
    public void unknownQqAccountBindsPhone() {
        // A uid that matches no known account makes the fragment start BindingPhoneActivity for a
        // result instead of logging in.
        UMShareAPI.setNextAnswer(Collections.singletonMap("uid", "qq-new-7"));
        view(R.id.mMineLoginQQ).performClick();
        TestServer.await(() -> shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
        // Submitting with an empty phone field only raises a toast; no request is needed for that
        // check.
        bind.findViewById(R.id.mine_bind_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.mine_bind_phone)).setText("13900000007");
        bind.findViewById(R.id.mine_bind_send).performClick();
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) bind.findViewById(R.id.mine_bind_code)).setText("123456");
        bind.findViewById(R.id.mine_bind_submit).performClick();
        TestServer.await(bind::isFinishing);
        // The bindPhone request carries the platform of the login button that was pressed.
        assertEquals("qq", TestServer.server().last("bindPhone").getString("platform"));
        // No result is delivered to the fragment; the pause and resume alone make it show the
        // bound account as logged in.
        controller.pause().resume();
        assertTrue(loggedInHeader());
    }

    @Test
    public void rowsAndLoginGate() throws Exception {
        // The "mine" recorder captures gated routes together with their request code, shown as "
        // #1".
        RouteRecorder mine = RouteRecorder.register("mine");
        view(R.id.mMineCollect).performClick();
        row(0).performClick();
        // While logged out, both the collect button and row 0 route to login with request code 1
        // instead of opening their own screens.
        assertEquals("[zzpublish://mine/login #1, zzpublish://mine/login #1]", mine.uris.toString());
        // clear cache empties the cache; its own row shows 0KB, the settings row stays
        File cached = new File(controller.get().getCacheDir(), "img/a.bin");
        // mkdirs and createNewFile both return true only when the folder and file are new, so a
        // leftover img folder would fail this assert.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        row(1).performClick();
        assertFalse(cached.exists());
        assertEquals("0KB", ((TextView) row(1).findViewById(R.id.mMineListMessage)).getText().toString());
        assertEquals("系统设置", ((MineFragmentAdapter) list(fragment.getView()).getAdapter()).getData().get(3).getTitle());
        // The click is repeated inside await until a dialog shows, so a tap made before the row is
        // ready is simply retried.
        TestServer.await(() -> row(2).performClick() && ShadowDialog.getLatestDialog() != null);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0371-67188888", ((TextView) call.findViewById(cmj.baselibrary.R.id.mPhone)).getText().toString());
        call.dismiss();
        row(3).performClick();
        assertEquals(SystemSetActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // After login the same two taps route straight to userhistory and askgoverment, with no
        // login entry added.
        login();
        view(R.id.mMineHistory).performClick();
        row(0).performClick();
        assertTrue(mine.uris.toString().endsWith("mine/userhistory, zzpublish://mine/askgoverment]"));
    }

    @Test
    public void userCentreListsAndResultCodes() {
        login();
        // Opened through the mine router with request code 255, as the tab does.
        UserCenterActivity centre = route("userdynamic", UserCenterActivity.class);
        assertEquals("郑州小王", text(centre, R.id.mUserName));
        TestServer.await(() -> rows(centre) >= 10); // the tall screen may ask for page 2 at once
        list(centre).scrollToPosition(10);
        // Scrolling to position 10 makes the list load more, and the second page brings the total
        // to exactly 12.
        TestServer.await(() -> rows(centre) == 12);
        ((ViewGroup) centre.findViewById(R.id.mine_center_tabs)).getChildAt(2).performClick();
        idle();
        // The newest fragment in the manager's list is taken to be the tab page just opened by the
        // click.
        List<Fragment> lists = centre.getSupportFragmentManager().getFragments();
        View likes = lists.get(lists.size() - 1).getView();
        TestServer.await(() -> rows(likes) == 2);
        RouteRecorder news = RouteRecorder.register("news");
        list(likes).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The liked row routes to news details with its newsid and no request code.
        assertEquals("[zzpublish://news/NewsDetailsVC?newsid=3002]", news.uris.toString());
        // the user page's result code is passed back; logging out after an edit reports 257, which
        // closes the centre and logs the tab out
        centre.findViewById(R.id.mUserName).performClick();
        Intent page = shadowOf(centre).getNextStartedActivityForResult().intent;
        UserMessageActivity user = Robolectric.buildActivity(UserMessageActivity.class, page).setup().get();
        // A 256 result carrying a photo URL gives the page an edit to report before logging out.
        shadowOf(user).callOnActivityResult(255, 256, new Intent().putExtra(UserMessageActivity.PHOTO_RESULT_VALUE, "http://127.0.0.1/h.png"));
        user.findViewById(R.id.mUserExit).performClick();
        assertFalse(BaseApplication.getInstance().isLogin());
        // Hands the user page's result code back to the centre as if the user page had finished.
        shadowOf(centre).receiveResult(page, shadowOf(user).getResultCode(), null);
        assertEquals(257, shadowOf(centre).getResultCode());
        assertTrue(centre.isFinishing());
        fragment.onActivityResult(255, 257, null); // as MainActivity hands it on
        assertFalse(loggedInHeader());
        assertEquals(View.VISIBLE, view(R.id.mMineLogin).getVisibility());
        // a user with no activities: the empty text
        BaseApplication.getInstance().setUserData(new GetMemberMessageResult());
        UserCenterActivity empty = route("userdynamic", UserCenterActivity.class);
        TestServer.await(() -> "您还没有参加任何活动~".equals(text(empty, cmj.baselibrary.R.id.base_status_text)));
    }

    @Test
    public void userMessageSexShareAndPhoneResult() {
        login();
        UserMessageActivity page = route("usermessage", UserMessageActivity.class);
        // The phone is shown masked, and the level label is joined with it for a single check.
        assertEquals("138****5678 Lv12", text(page, R.id.mUserTel) + " " + text(page, R.id.mLevelStr));
        // sex dialog: the current value (male) is refused, the other one is sent
        page.findViewById(R.id.mUserSex).performClick();
        idle();
        // The sex dialog is a platform DialogFragment found by the tag "UserMessageActivity" in
        // the activity's platform fragment manager.
        DialogFragment sex = (DialogFragment) page.getFragmentManager().findFragmentByTag("UserMessageActivity");
        sex.getView().findViewById(R.id.mine_sex_male).performClick();
        assertEquals("无效更改", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog stays added, so the other choice can still be tapped.
        assertTrue(sex.isAdded());
        sex.getView().findViewById(R.id.mine_sex_female).performClick();
        TestServer.await(() -> "女".equals(text(page, R.id.mUserSex)));
        // Female is sent to the server as sex 0.
        assertEquals(0, TestServer.server().last("updateUserSex").getIntValue("sex"));
        page.findViewById(R.id.mShareBtn).performClick();
        idle();
        // The share dialog is tagged with the activity's local class name.
        DialogFragment shareDialog = (DialogFragment) page.getFragmentManager().findFragmentByTag(page.getLocalClassName());
        ShareData share = shareDialog.getArguments().getParcelable("data");
        assertEquals("138****5678邀请您玩转郑州发布客户端", share.getShareTitle());
        // The invite URL carries the user's invite code ZZ1001 and a username parameter.
        assertTrue(share.getShareUrl().startsWith("http://127.0.0.1/invite.html?yqcode=ZZ1001&username="));
        // Makes the next share report success, which the page announces with a toast.
        ShareAction.setNextSucceeds(true);
        shareDialog.getView().findViewById(cmj.baselibrary.R.id.mShareWechat).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Result code 258 with a "phone" extra replaces the shown number, again masked.
        shadowOf(page).callOnActivityResult(255, 258, new Intent().putExtra("phone", "13900001111"));
        assertEquals("139****1111", text(page, R.id.mUserTel));
    }

    @Test
    public void levelBands() {
        // Each pair is a glevel and the badge drawable expected for it: 5 gives _0, 6 gives _1, 12
        // gives _2 and 26 gives _5, checking both sides of the first boundary.
        int[][] bands = {{5, R.drawable.mine_level_str_0}, {6, R.drawable.mine_level_str_1},
                {12, R.drawable.mine_level_str_2}, {26, R.drawable.mine_level_str_5}};
        login();
        for (int[] band : bands) {
            GetMemberMessageResult user = BaseApplication.getInstance().getUserData();
            user.setGlevel(band[0]);
            // The edited user is stored again, and a fresh activity is built on each pass, so the
            // level is read during setup.
            BaseApplication.getInstance().setUserData(user);
            UserMessageActivity page = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
            ImageView level = page.findViewById(R.id.mUserLevel);
            // Drawables are compared by constant state because each getDrawable call returns a new
            // instance.
            assertEquals(page.getDrawable(band[1]).getConstantState(), level.getDrawable().getConstantState());
        }
    }

    @Test
    public void ordersGoldOrdersAndSettings() {
        login();
        UserOrderActivity order = route("order", UserOrderActivity.class);
        View gold = order.findViewById(R.id.mGlodLayout);
        assertEquals("金币订单", text(gold, R.id.mTitle));
        gold.performClick();
        // The gold order list is built from the intent the order page recorded when its gold row
        // was tapped.
        Activity orders = Robolectric.buildActivity(MineGoldOrderListActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        TestServer.await(() -> rows(orders) == 3);
        // The gold order request is made for the logged-in user's id.
        assertEquals("1001", TestServer.server().last("getGoldOrderList").getString("userid"));
        RouteRecorder app = RouteRecorder.register("app");
        ViewGroup set = Robolectric.buildActivity(SystemSetActivity.class).setup().get().findViewById(R.id.mine_set_list);
        // Child 0 is skipped; the remaining children each route to the app host, in the order
        // asserted below.
        for (int i = 1; i < set.getChildCount(); i++) set.getChildAt(i).performClick();
        assertEquals("[zzpublish://app/agreement?type=1, zzpublish://app/agreement?type=8, "
                + "zzpublish://app/agreement?type=11, zzpublish://app/agreement?type=10]", app.uris.toString());
    }
}
