/*
 * Robolectric tests for the share link and for AppUtils' login, usage-time and open-app helpers,
 * run against the local API server that TestServer starts. Logging in means storing a
 * GetMemberMessageResult with a user id in BaseApplication. The share URL and the usage report
 * then read that id. Server calls answer on io threads, so the tests poll with TestServer.await
 * and read the last request the server recorded under each method name.
 */
package cmj.baselibrary;

import android.app.Activity;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.network.RetrofitClient;
import cmj.baselibrary.util.AppUtils;

import com.alibaba.fastjson.JSONObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareAndAppUtilsTest {

    /**
     * No request is sent; being logged in only means BaseApplication holds user data with this id.
     */
    private static void login(String userid) {
        GetMemberMessageResult user = new GetMemberMessageResult();
        user.setUserid(userid);
        BaseApplication.getInstance().setUserData(user);
    }

    @Test
    public void shareUrlDropsAppFlagAndAddsDecryptableUserId() throws Exception {
        // Logged out, the isapp=1 parameter and its leading ampersand are removed and nothing is
        // added.
        assertEquals("http://s/a?x=1", new ShareData("t", "n", "i", "http://s/a?x=1&isapp=1").getShareUrl());
        login("42");
        ShareData data = new ShareData("t", "n", "i", "http://s/a?isapp=1");
        String url = data.getShareUrl();
        // Two calls must agree: with DES in ECB mode there is no IV, so the same id encrypts to
        // the same bytes each time.
        assertEquals(url, data.getShareUrl());
        assertTrue(url.startsWith("http://s/a?suid="));
        // The hex after the first '=' is the encrypted id. Each pair of hex digits becomes one
        // byte, so "2a" parses to 42.
        String hex = url.substring(url.indexOf('=') + 1);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes(StandardCharsets.UTF_8))));
        assertEquals("42", new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
    }

    @Test
    public void handleLoginOpensLoginForResultOnlyWhenLoggedOut() {
        RouteRecorder mine = RouteRecorder.register("mine");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppUtils.handleLogin(activity));
        // Logged out, handleLogin returns false and routes once to the login page, with #1
        // recorded after the URI.
        assertEquals("zzpublish://mine/login #1", mine.uris.get(0));
        login("1");
        assertTrue(AppUtils.handleLogin(activity));
        // Logged in, it returns true and routes nowhere, so the recorder still holds one entry.
        assertEquals(1, mine.uris.size());
        // The recorder is unregistered so it does not keep catching mine routes in later tests.
        UIRouter.getInstance().unregisterUI("mine");
    }

    @Test
    public void useAppTimeStartsThenReportsBeginAndEnd() {
        TestServer.start();
        login("5");
        // Empty begin and end times make useAppTime only record a start time, in yyyy-MM-dd
        // HH:mm:ss form.
        AppUtils.useAppTime(BaseApplication.getInstance(), "", "");
        String begin = BaseApplication.getInstance().getStartTime();
        assertTrue(begin.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        AppUtils.useAppTime(BaseApplication.getInstance(), begin, "2026-12-17 10:00:00");
        // Matching the end time as well keeps an AddAppUseTime request from another test from
        // ending the wait early.
        TestServer.await(() -> TestServer.server().last("AddAppUseTime") != null
                && "2026-12-17 10:00:00".equals(TestServer.server().last("AddAppUseTime").getString("endtime")));
        JSONObject sent = TestServer.server().last("AddAppUseTime");
        assertEquals(begin, sent.getString("begintime"));
        assertEquals("5", sent.getString("userid"));
        assertTrue(sent.getString("source").startsWith("Android@:@"));
        assertEquals(UMConfigure.getUMIDString(BaseApplication.getInstance()), sent.getString("sn"));
    }

    @Test
    public void addOpenAppKeepsGiftAsQrCodeUrl() {
        TestServer.start();
        AppUtils.addOpenApp(BaseApplication.getInstance());
        TestServer.await(() -> BaseApplication.getInstance().getQRCodeUrl() != null);
        assertTrue(BaseApplication.getInstance().getQRCodeUrl().startsWith("http"));
        // A second server shows that resetBaseUrl takes effect for later calls. TestServer.start
        // sets the base URL only when it first creates its server, so the finally block must point
        // Retrofit back explicitly.
        ApiServer other = ApiServer.start();
        try {
            RetrofitClient.resetBaseUrl("http://127.0.0.1:" + other.port() + "/");
            AppUtils.addOpenApp(BaseApplication.getInstance());
            TestServer.await(() -> other.last("AddOpenApp") != null);
        } finally {
            RetrofitClient.resetBaseUrl(TestServer.start());
        }
    }
}
