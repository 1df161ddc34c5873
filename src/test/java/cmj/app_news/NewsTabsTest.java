/*
 * Robolectric tests for the news module's two list tabs, the news tab and the government tab, each
 * fetched from its Router service and placed in a bare FragmentActivity. show() attaches the
 * fragment and waits until the adapter holds exactly the first page. row() scrolls a data position
 * into view, and requests() counts the getColumnNewsList calls the test server has received. Route
 * recorders for three hosts capture taps, and tearDown stops the shared AssistPlayer and
 * unregisters those hosts so that no state carries into the next test.
 */
package cmj.app_news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.applike.NewsAppLike;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.ui.goverment.GovermentFragment;
import cmj.app_news.ui.news.NewsFragment;
import cmj.baselibrary.RouteRecorder;
import cmj.baselibrary.common.BaseApplication;
import cmj.componentservice.news.NewsService;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
    private RouteRecorder government, news, app;
    private ActivityController<FragmentActivity> controller;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.start();
        government = RouteRecorder.register("government");
        news = RouteRecorder.register("news");
        app = RouteRecorder.register("app");
    }

    @After
    public void tearDown() {
        AssistPlayer.get().stop();
        // The same hosts are registered again in each setUp, so they are removed here to start the
        // next test clean.
        for (String host : new String[]{"government", "news", "app"}) UIRouter.getInstance().unregisterUI(host);
    }

    /**
     * The flag chooses both the service name and the fragment getter; rows is the exact first-page
     * size the adapter must reach.
     */
    private NewsListAdapter show(boolean goverment, int rows) {
        NewsService service = (NewsService) Router.getInstance().getService(goverment ? "NewsServiceGoverment" : "NewsService");
        Fragment f = goverment ? service.getGovermentFragment() : service.getNewsFragment();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        rv = f.getView().findViewById(R.id.mRecyclerView);
        NewsListAdapter adapter = (NewsListAdapter) rv.getAdapter();
        TestServer.await(() -> adapter.getData().size() == rows);
        return adapter;
    }

    private View row(NewsListAdapter adapter, int dataPosition) {
        // Adapter positions include header views, so the data position is offset by the header
        // count before scrolling.
        int pos = dataPosition + adapter.getHeaderLayoutCount();
        rv.scrollToPosition(pos);
        TestServer.await(() -> rv.findViewHolderForLayoutPosition(pos) != null);
        return rv.findViewHolderForLayoutPosition(pos).itemView;
    }

    private int requests() {
        // Only requests whose _method field is getColumnNewsList are counted, so ad and other
        // calls do not affect paging checks.
        return (int) TestServer.server().received.stream().filter(r -> "getColumnNewsList".equals(r.getString("_method"))).count();
    }

    private void scrollToEnd(NewsListAdapter adapter) {
        // getItemCount includes headers, so this reaches the last adapter position.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        TestServer.await(() -> true);
    }

    @Test
    public void appLikeRegistersServicesHandingNewFragments() {
        NewsService service = (NewsService) Router.getInstance().getService("NewsService");
        assertTrue(service.getNewsFragment() instanceof NewsFragment);
        // Each call builds a new fragment, so two calls never return the same instance.
        assertNotSame(service.getNewsFragment(), service.getNewsFragment());
        NewsService gov = (NewsService) Router.getInstance().getService("NewsServiceGoverment");
        assertTrue(gov.getGovermentFragment() instanceof GovermentFragment);
        // Stopping the app-like removes the service from the Router.
        new NewsAppLike().onStop();
        assertNull(Router.getInstance().getService("NewsService"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void govermentTabListsColumn3WithAdsShortcutsAndTaps() {
        NewsListAdapter adapter = show(true, 12);
        // The government tab asks for column type 3 and ad column 3.
        assertEquals(3, TestServer.server().last("getColumnNewsList").getIntValue("coulmntype"));
        assertEquals(3, TestServer.server().last("getNewsAdList").getIntValue("adcolumnid"));
        assertEquals("政务服务网上办", adapter.getItem(5).title);
        assertEquals("市长热线12345", adapter.getItem(11).title);
        // Child 0 of the list is the header holding the shortcut buttons.
        View header = rv.getChildAt(0);
        for (int id : new int[]{R.id.mZhengzhouAccountName, R.id.mPoliticalSituationName, R.id.mPublishName,
                R.id.mGovernmentAffairsName, R.id.mAskGovernmentName}) {
            header.findViewById(id).performClick();
        }
        // The clicks above map in order to types 4, 0, 1 and 2, then to the ask page.
        assertEquals(Arrays.asList("zzpublish://government/governmenttools?type=4", "zzpublish://government/governmenttools?type=0",
                "zzpublish://government/governmenttools?type=1", "zzpublish://government/governmenttools?type=2",
                "zzpublish://government/govern_ask"), government.uris);
        row(adapter, 0).performClick();
        row(adapter, 5).performClick();
        View video = row(adapter, 6);
        video.findViewById(R.id.mTitle).performClick();
        assertEquals(Arrays.asList("zzpublish://news/NewsDetailsVC?newsid=3001&isCloud=0", "zzpublish://news/videodetails"), news.uris);
        // The ad row routes to the app host with a bundle message that contains the ad's URL.
        assertTrue(app.bundle.getString("message").contains("http://127.0.0.1/ad/31"));

        // the video row plays in place; after a resume the player is put back into its row
        View container = video.findViewById(R.id.mVideoLayout);
        video.findViewById(R.id.mPlay).performClick();
        assertSame(container, AssistPlayer.get().getContainer());
        // The third child of the player container is the BaseVideoView, whose data source is the
        // row's video URL.
        assertEquals("http://127.0.0.1/video/3006.mp4", ((BaseVideoView) AssistPlayer.get().getContainer().getChildAt(2)).getDataSource().getData());
        assertTrue(BaseApplication.getInstance().isPlaying());
        // Playing into another container moves the player away; the resume below must put it back
        // into the row.
        AssistPlayer.get().play(new FrameLayout(controller.get()), null);
        controller.pause().resume();
        assertSame(container, AssistPlayer.get().getContainer());
        assertTrue(BaseApplication.getInstance().isPlaying());
        AssistPlayer.get().stop();
        assertFalse(BaseApplication.getInstance().isPlaying());
    }

    @Test
    public void newsTabListsNewsColumnPagesAndTaps() {
        // The news tab's first page holds 11 rows, and its column type is 1.
        NewsListAdapter adapter = show(false, 11);
        assertEquals(1, TestServer.server().last("getColumnNewsList").getIntValue("coulmntype"));
        assertEquals("郑州旅游年卡", adapter.getItem(5).title);
        row(adapter, 0).performClick();
        assertEquals(Arrays.asList("zzpublish://news/NewsDetailsVC?newsid=101&isCloud=0"), news.uris);
        scrollToEnd(adapter);
        // Scrolling to the end loads a second page that adds 2 rows, 11 to 13.
        TestServer.await(() -> adapter.getData().size() == 13);
    }

    @Test
    public void pagingAppendsUntilAShortPage() {
        NewsListAdapter adapter = show(true, 12);
        int before = requests();
        scrollToEnd(adapter);
        // The first scroll asks for page 2, and 10 more rows give 22.
        TestServer.await(() -> adapter.getData().size() == 22);
        assertEquals(2, TestServer.server().last("getColumnNewsList").getIntValue("pageindex"));
        scrollToEnd(adapter);
        // Page 3 adds only 5 rows, 27 in all; a page this short ends paging.
        TestServer.await(() -> adapter.getData().size() == 27);
        scrollToEnd(adapter);
        TestServer.await(() -> true);
        // The third scroll sends no request, so exactly two page requests follow the first page.
        assertEquals(before + 2, requests());
    }

    @Test
    public void refreshReplacesWithPage1() {
        NewsListAdapter adapter = show(true, 12);
        scrollToEnd(adapter);
        TestServer.await(() -> adapter.getData().size() == 22);
        rv.scrollToPosition(0);
        TestServer.await(() -> !rv.canScrollVertically(-1));
        // Pulling on the list's parent triggers a refresh.
        TestServer.pull((View) rv.getParent());
        // The refresh replaces the 22 rows with page 1's 12, rather than appending to them.
        TestServer.await(() -> adapter.getData().size() == 12 && adapter.getItem(11).title.equals("市长热线12345"));
        assertEquals("市政府常务会议研究部署重点工作", adapter.getItem(0).title);
        scrollToEnd(adapter);
        TestServer.await(() -> adapter.getData().size() == 22);
        // After a refresh, the next scroll asks for page 2 again, so the page counter was reset.
        assertEquals(2, TestServer.server().last("getColumnNewsList").getIntValue("pageindex"));
    }
}
