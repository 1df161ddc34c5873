/*
 * Tests ChoiceSkip's routing. newsListSkip picks its target from a news item's schemepath, veer or
 * linktype. adListSkip follows an ad's URL, given either plainly or as JSON, and for a logged-in
 * user also reports the read so that gold is granted. Recorders for five hosts capture the URIs
 * and bundles, and tearDown unregisters them.
 */
package cmj.baselibrary;

import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;

import com.alibaba.fastjson.JSON;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChoiceSkipTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * app_ takes an underscore because app already names the Application.
     */
    private RouteRecorder news, app_, square, mall, government;

    @Before
    public void setUp() {
        TestServer.start();
        news = RouteRecorder.register("news");
        app_ = RouteRecorder.register("app");
        square = RouteRecorder.register("square");
        mall = RouteRecorder.register("mall");
        government = RouteRecorder.register("government");
    }

    @After
    public void tearDown() {
        for (String host : new String[]{"news", "app", "square", "mall", "government"}) {
            UIRouter.getInstance().unregisterUI(host);
        }
    }

    /**
     * Only linktype varies; the fixed fields produce the expected URIs: newsid 7 becomes newsid=7
     * or pid=7, isyun "0" becomes isCloud=0, connectid 9 becomes liveid=9, and connecturl becomes
     * the videourl.
     */
    private static GetNewsListResult news(int linktype) {
        GetNewsListResult r = new GetNewsListResult();
        r.linktype = linktype;
        r.newsid = "7";
        r.isyun = "0";
        r.connectid = "9";
        r.connecturl = "http://v/1.mp4";
        r.title = "t";
        return r;
    }

    @Test
    public void newsListSkipFollowsSchemeVeerAndLinkType() {
        GetNewsListResult scheme = news(0);
        // A schemepath is opened exactly as given, taking precedence over linktype 0.
        scheme.schemepath = "zzpublish://square/showlist";
        ChoiceSkip.newsListSkip(app, scheme);
        assertEquals("zzpublish://square/showlist", square.uris.get(0));

        GetNewsListResult veer = news(0);
        // A veer value opens the web view, with the URL carried in the JSON "message" bundle
        // entry.
        veer.veer = "http://web/page";
        ChoiceSkip.newsListSkip(app, veer);
        assertEquals("zzpublish://app/ZXWebViewVC", app_.uris.get(0));
        assertEquals("http://web/page", JSON.parseObject(app_.bundle.getString("message")).getString("url"));

        // Linktypes 0, 4 and 5 open news details, live details and video details, in that order.
        ChoiceSkip.newsListSkip(app, news(0));
        ChoiceSkip.newsListSkip(app, news(4));
        ChoiceSkip.newsListSkip(app, news(5));
        assertEquals("zzpublish://news/NewsDetailsVC?newsid=7&isCloud=0", news.uris.get(0));
        assertEquals("zzpublish://news/LiveDetailsVC?liveid=9", news.uris.get(1));
        assertEquals("zzpublish://news/videodetails", news.uris.get(2));
        assertEquals("http://v/1.mp4", JSON.parseObject(news.bundle.getString("data")).getString("videourl"));

        // Linktype 18 opens a government question, using the newsid as its pid.
        ChoiceSkip.newsListSkip(app, news(18));
        assertEquals("zzpublish://government/govern_question_detial?pid=7", government.uris.get(0));
    }

    @Test
    public void adListSkipGivesGoldToLoggedInUserAndFollowsJsonUrl() {
        GetMemberMessageResult user = new GetMemberMessageResult();
        // A user holding only a userid is enough for the gold request to be made.
        user.setUserid("1");
        BaseApplication.getInstance().setUserData(user);
        GetAdListResult ad = new GetAdListResult();
        ad.pid = 3;
        // A JSON url is read by its type and id: goodsdetail with id 12 becomes
        // productdetails?id=12.
        ad.url = "{\"type\":\"goodsdetail\",\"id\":12}";
        ChoiceSkip.adListSkip(app, ad);
        assertEquals("zzpublish://mall/productdetails?id=12", mall.uris.get(0));
        // The gold toast appears only after the readAdGold call answers; that call's adid comes
        // from pid 3.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.mTextView);
        assertTrue(text.getText().toString().contains("金币"));
        assertEquals("3", TestServer.server().last("readAdGold").getString("adid"));
    }

    @Test
    public void adListSkipOfLoggedOutUserOpensWebPageWithoutGold() {
        GetAdListResult ad = new GetAdListResult();
        ad.url = "http://ad/page";
        // isshowhead 1 shows up as isShare true in the web view's message.
        ad.isshowhead = 1;
        ChoiceSkip.adListSkip(app, ad);
        assertEquals("zzpublish://app/ZXWebViewVC", app_.uris.get(0));
        assertEquals(true, JSON.parseObject(app_.bundle.getString("message")).getBoolean("isShare"));
        TestServer.await(() -> true);
        // With no user logged in, no gold toast is raised.
        assertEquals(null, ShadowToast.getLatestToast());
        // A votelist type maps to the square activity list with the same id.
        ad.url = "{\"type\":\"votelist\",\"id\":5}";
        ChoiceSkip.adListSkip(app, ad);
        assertEquals("zzpublish://square/activelist?id=5", square.uris.get(0));
    }
}
