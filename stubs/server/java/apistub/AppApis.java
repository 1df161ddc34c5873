/* Part of the stand-in for the publisher's API server: the app module's calls (start-up ads, version
   info, agreement pages by type). */
package apistub;

import static apistub.ApiServer.filter;
import static apistub.ApiServer.ok;

class AppApis {
    static void register(ApiServer s) {
        s.add("getStartAdList", req -> ok(s.table("app_ads")));
        s.add("getVersion", req -> ok(filter(s.table("app_version"), "source", req.getString("source"))));
        // type 1 关于, 8 联系我们 (first row the phone line), 10 隐私政策, 11 用户协议
        s.add("getAgreement", req -> ok(filter(s.table("app_agreement"), "type", req.get("type"))));
    }
}
