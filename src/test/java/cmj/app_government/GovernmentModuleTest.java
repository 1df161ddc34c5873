package cmj.app_government;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import apistub.ApiServer;
import cmj.app_government.applike.GovernmentAppLike;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.ui.contract.GovernmentPublishContract;
import cmj.app_news.ui.goverment.GovermentFragment;
import cmj.app_government.ui.fragment.InsQuestionListFragment;
import cmj.app_government.ui.info.ScanGovernImageActivity;
import cmj.app_government.ui.ins.AllInstitutionListActivity;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import io.reactivex.disposables.Disposable;
import testsupport.TestServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestServer.await;

/** The government screens, opened by route or from another screen, against the server stand-in; the paging and RxBus rules. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentModuleTest {
    /**
     * Gives access to the received request log, the registered apis and the tables.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
    }

    @After
    public void tearDown() {
        // situationListPagesAndTapsThroughChoiceSkip registers a "news" router; unregistering it
        // here keeps later tests from resolving news routes to a bare Activity.
        UIRouter.getInstance().unregisterUI("news");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        // Loads the activity class named by the intent reflectively, so intents to classes this
        // test does not import still build; setup() brings the activity to resumed and visible.
        Class<?> type = ReflectionHelpers.loadClass(GovernmentModuleTest.class.getClassLoader(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    private static <T extends Activity> T open(String uri) {
        // Fails the test if the router does not handle the URI, then builds the activity it
        // started.
        assertTrue(UIRouter.getInstance().openUri(app(), "zzpublish://government/" + uri, null));
        return start(next());
    }

    private static Intent next() {
        // Pops the next started intent from the shadow application, so each call consumes one; it
        // is null when nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Keeps only the simple class name: .ui.ask.GovernQuestionUpdateActivity becomes
        // GovernQuestionUpdateActivity, because the greedy pattern removes everything up to the
        // last dot.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static void idle() {
        // Runs main looper tasks that fall due within the next 100 ms of looper time, covering
        // posted scroll and layout work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a, cmj.baselibrary.R.id.base_top_title);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int size(RecyclerView list) {
        // Counts the adapter's data items rather than getItemCount, so header and load-more footer
        // rows are not included.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row at adapter position pos, scrolled to (at the end, load-more asks for the next page). */
    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which ends
        // the test with a NullPointerException.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void loadMore(RecyclerView list) {
        // The last adapter position is the load-more footer when one is present, so scrolling to
        // it asks for the next page.
        row(list, list.getAdapter().getItemCount() - 1);
    }

    private int requests(String method, String field, int value) {
        // Locks the log while streaming it, since the server may append to it concurrently.
        synchronized (server.received) {
            return (int) server.received.stream()
                    .filter(r -> method.equals(r.getString("_method")) && r.getIntValue(field) == value).count();
        }
    }

    @Test
    public void situationListPagesAndTapsThroughChoiceSkip() {
        // Maps news/NewsDetailsVC to a plain Activity so the tap through ChoiceSkip has a route to
        // start.
        UIRouter.getInstance().registerUI(new BaseCompRouter() {
            @Override
            public void initMap() {
                routeMapper.put("/NewsDetailsVC", Activity.class);
            }

            @Override
            public String getHost() {
                return "news";
            }
        });
        Activity a = open("governmenttools?type=0");
        RecyclerView list = list(a, R.id.mRecyclerView);
        assertEquals("郑州政情", title(a));
        // Page 1 holds 10 items and page 2 only 2, so the list grows from 10 to 12.
        await(() -> size(list) == 10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mBanner).getVisibility());
        loadMore(list);
        await(() -> size(list) == 12);
        // Counts the page-3 requests first, so the next check compares against that count rather
        // than against zero.
        int page3 = requests("getColumnNewsList", "pageindex", 3);
        loadMore(list); // the short page 2 ended load-more
        assertEquals(page3, requests("getColumnNewsList", "pageindex", 3));
        row(list, 1).performClick();
        // The second row must reach the news route with its newsid 12201 as an extra.
        assertEquals("12201", next().getStringExtra("newsid"));
    }

    @Test
    public void publishRefreshReplacesTheListAndAFailedPageGivesNull() {
        FragmentActivity a = open("governmenttools?type=1");
        RecyclerView list = list(a, R.id.mRecyclerView);
        assertEquals("权威发布", title(a));
        await(() -> size(list) == 10);
        loadMore(list);
        await(() -> size(list) == 12);
        // Scrolls back to the top so the pull below can start a refresh.
        row(list, 0);
        int before = requests("getColumnNewsList", "pageindex", 1);
        RefreshLayout refresh = a.findViewById(R.id.mRefreshLayout);
        TestServer.pull(refresh);
        // Refresh must send another page-1 request and leave exactly 10 items, showing it replaced
        // the 12 rather than appending to them.
        await(() -> requests("getColumnNewsList", "pageindex", 1) > before && size(list) == 10 && !refresh.isRefreshing());
        ApiServer.Api real = server.apis.get("getColumnNewsList");
        // Makes page 2 fail while every other page still gets the real answer.
        server.add("getColumnNewsList", req -> req.getIntValue("pageindex") == 2 ? ApiServer.fail("网络异常") : real.answer(req));
        try {
            // Reads the presenter from the first fragment by reflection to check that a failed
            // page leaves getGovernData null.
            GovernmentPublishContract.Presenter p = ReflectionHelpers.getField(
                    a.getSupportFragmentManager().getFragments().get(0), "mPresenter");
            int failed = requests("getColumnNewsList", "pageindex", 2);
            loadMore(list);
            await(() -> requests("getColumnNewsList", "pageindex", 2) > failed && p.getGovernData() == null);
            // The failed page adds nothing, so the list keeps the 10 refreshed items.
            assertEquals(10, size(list));
        } finally {
            server.add("getColumnNewsList", real);
        }
    }

    @Test
    public void affairsGridOpensColumnDetails() {
        Activity a = open("governmenttools?type=2");
        assertEquals("县区政务", title(a));
        await(() -> size(list(a, R.id.mRecyclerView)) == 6);
        row(list(a, R.id.mRecyclerView), 1).performClick();
        Activity details = start(next());
        assertEquals("中原区", title(details));
        await(() -> size(list(details, R.id.mRecyclerView)) == 2);
        assertEquals(201, server.last("getColumnNewsList").getIntValue("coulmntype"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.mBanner).getVisibility());
    }

    @Test
    public void zhengzhouAccountListOpensInfoAndInstitutions() {
        Activity a = open("governmenttools?type=4");
        RecyclerView list = list(a, R.id.mRecyclerView);
        assertEquals("郑州号", title(a));
        await(() -> size(list) == 10);
        loadMore(list);
        await(() -> size(list) == 12);
        row(list, 0).performClick();
        Intent info = next();
        assertEquals("GovernInfoDetailActivity", screen(info));
        assertEquals(401, info.getIntExtra("infoid", 0));
        a.findViewById(R.id.mAddGovernment).performClick();
        Intent ins = next();
        assertEquals("AllInstitutionListActivity", screen(ins));
        // The -1 default tells a missing extra apart from an explicit 0.
        assertEquals(0, ins.getIntExtra("ALL_INS_CLASS", -1));
    }

    @Test
    public void askListOpensDetailAndAskAndRefreshes() {
        Activity a = open("govern_ask");
        RecyclerView list = list(a, R.id.govern_question_mRecyclerView);
        await(() -> size(list) == 20);
        row(list, 0).performClick();
        // The expected pid comes from the adapter's first data item, so it follows whatever the
        // server returned.
        int qid = ((GetGovernInsQuestionResult) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).qid;
        assertEquals(qid, next().getIntExtra("pid", 0));
        View ask = a.findViewById(R.id.govern_question_ask);
        ask.performClick();
        assertEquals("GovernQuestionUpdateActivity", screen(next()));
        // Calls the RecyclerView's scroll-state dispatch directly to simulate a settling fling,
        // which must hide the ask button.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_SETTLING));
        assertEquals(View.GONE, ask.getVisibility());
        // the end of the list asks for page 2 (pages of 20); each question shows once, then the end footer
        loadMore(list);
        // The expected total is the question table's row count, so page 2 must bring in every row
        // after the first 20.
        int all = server.table("govern_question").size();
        await(() -> size(list) == all);
        // A set of qids catches duplicates from a repeated page, which a matching size alone would
        // miss.
        Set<Integer> qids = new HashSet<>();
        for (Object q : ((BaseQuickAdapter) list.getAdapter()).getData()) qids.add(((GetGovernInsQuestionResult) q).qid);
        assertEquals(all, qids.size());
        assertEquals(2, server.last("getGovernQuestionList").getIntValue("pageindex"));
        // Position all is one past the last data item, that is the load-more footer; its second
        // child is the end view.
        assertEquals(View.VISIBLE, ((ViewGroup) row(list, all)).getChildAt(1).getVisibility());
        RefreshLayout refresh = a.findViewById(R.id.govern_question_mRefreshLayout);
        // Back at the top, so the pull can refresh and reset paging to page 1.
        row(list, 0);
        TestServer.pull(refresh);
        await(() -> !refresh.isRefreshing() && size(list) == 20);
        assertEquals(1, server.last("getGovernQuestionList").getIntValue("pageindex"));
    }

    @Test
    public void linkType18OpensTheQuestionWithItsReply() {
        GetNewsListResult item = new GetNewsListResult();
        item.linktype = 18;
        item.newsid = "21";
        ChoiceSkip.newsListSkip(app(), item);
        Activity a = start(next());
        assertEquals("GovernQuestionDetailActivity", a.getClass().getSimpleName());
        await(() -> text(a, R.id.mReply).length() > 0);
        assertEquals("孩子入学需要哪些材料", text(a, R.id.mTitle));
        assertTrue(text(a, R.id.mReply).contains("已转相关部门办理"));
    }

    @Test
    public void askRefusesEmptyFieldsThenPostsAndAnnounces() {
        Activity a = start(new Intent().setClassName(app(), "cmj.app_government.ui.ask.GovernQuestionUpdateActivity").putExtra("agid", 12));
        List<MsgEvent> events = new ArrayList<>();
        // Subscribed before sending so the event is caught; disposed after the activity finishes
        // so later posts are not collected.
        Disposable d = RxBus.get().toFlowable(MsgEvent.class).subscribe(events::add);
        a.findViewById(R.id.mSend).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mTitle)).setText("路灯何时修");
        a.findViewById(R.id.mSend).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mContent)).setText("金水路路灯坏了一周");
        a.findViewById(R.id.mSend).performClick();
        await(a::isFinishing);
        d.dispose();
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertEquals(12, server.last("addGovernQuestion").getIntValue("agid"));
        assertEquals(1, events.size());
        // The event carries request 1003, the agid as its type and 1 as its data, the combination
        // that only1003ForItsAgidWithData1Reloads shows makes a question list reload.
        assertEquals(1003, events.get(0).getRequest());
        assertEquals(12, events.get(0).getType());
        assertEquals(1, events.get(0).getData());
    }

    @Test
    public void pickAnInstitutionAndRefreshItsQuestions() {
        FragmentActivity a = start(new Intent(app(), AllInstitutionListActivity.class));
        await(() -> a.getSupportFragmentManager().findFragmentByTag("ins11") != null);
        assertEquals(4, size(list(a, R.id.mInsList)));
        row(list(a, R.id.mInsList), 1).performClick();
        Fragment picked = a.getSupportFragmentManager().findFragmentByTag("ins12");
        await(() -> size(picked.getView().findViewById(R.id.g_base_recycler)) > 0);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("ins11").isHidden());
        RefreshLayout refresh = a.findViewById(R.id.mRefreshLayout);
        int before = requests("getGovernQuestionList", "agid", 12);
        TestServer.pull(refresh);
        await(() -> !refresh.isRefreshing() && requests("getGovernQuestionList", "agid", 12) > before);
    }

    @Test
    public void only1003ForItsAgidWithData1Reloads() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, InsQuestionListFragment.getInstance(13)).commitNow();
        await(() -> requests("getGovernQuestionList", "agid", 13) == 1);
        RxBus.get().post(new MsgEvent(1003, 14, 1));
        RxBus.get().post(new MsgEvent(1003, 13, 0));
        RxBus.get().post(new MsgEvent(1003, 13, 1));
        await(() -> requests("getGovernQuestionList", "agid", 13) == 2);
        // A real-time sleep followed by a looper idle gives any extra reload time to arrive before
        // the count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(2, requests("getGovernQuestionList", "agid", 13));
        // Removing the fragment must end its bus subscription, checked by the unchanged count
        // below.
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        RxBus.get().post(new MsgEvent(1003, 13, 1));
        Thread.sleep(300);
        idle();
        assertEquals(2, requests("getGovernQuestionList", "agid", 13));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs
    public void infoDetailSavesPicturesAndTheViewerSavesAPage() {
        Activity a = open("goverment_info_dal?infoid=401");
        LinearLayout images = a.findViewById(R.id.mImages);
        // The detail shows 3 images; tapping the second passes position 1 and all three local file
        // paths to the viewer, and the first and last files must be non-empty.
        await(() -> images.getChildCount() == 3);
        assertEquals("市发改委发布夏粮收购指引", text(a, R.id.mTitle));
        assertEquals("市发改委 | 2024-05-28 10:00:00", text(a, R.id.mTime));
        images.getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(1, intent.getIntExtra("position", 0));
        String[] paths = intent.getStringArrayExtra("Base_url");
        assertEquals(3, paths.length);
        assertTrue(new File(paths[0]).length() > 0 && new File(paths[2]).length() > 0);
        Activity viewer = start(intent);
        // The title is the one-based page over the total, so position 1 of 3 shows 2/3.
        assertEquals("2/3", title(viewer));
        ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.mViewPager)).setCurrentItem(2);
        assertEquals("3/3", title(viewer));
        // Sharing saves page index 2 as govern_info_401_2.png under zzpublish on external storage.
        viewer.findViewById(cmj.baselibrary.R.id.base_top_share).performClick();
        idle();
        assertEquals("保存至/zzpublish/govern_info_401_2.png", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zzpublish/govern_info_401_2.png").exists());
        // After the first file is renamed to .bin, the viewer must still report a .png under the
        // same base name, and a second tap must report the same name.
        File bin = new File(paths[0].replace(".png", ".bin"));
        assertTrue(new File(paths[0]).renameTo(bin));
        Activity binViewer = start(ScanGovernImageActivity.newsIntent(app(), new String[]{bin.getPath()}, 0));
        for (int tap = 0; tap < 2; tap++) {
            binViewer.findViewById(cmj.baselibrary.R.id.base_top_share).performClick();
            idle();
            assertEquals("保存至/zzpublish/govern_info_401_0.png", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void governmentAShowsTheGovernmentTabAndStopUnregisters() {
        FragmentActivity a = open("governmentA");
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof GovermentFragment);
        new GovernmentAppLike().onStop();
        assertFalse(UIRouter.getInstance().openUri(app(), "zzpublish://government/govern_ask", null));
    }
}
