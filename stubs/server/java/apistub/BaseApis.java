/* Part of the stand-in for the publisher's API server: the calls of the shared base (news columns,
   banners, sub-columns, list ads, app opening and usage time, ad reading gold). */
package apistub;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.filter;
import static apistub.ApiServer.ok;
import static apistub.ApiServer.page;

class BaseApis {
    static void register(ApiServer s) {
        // data = [[banners of the column]]; topnum "5-0" caps the count at 5
        s.add("getPlaceList", req -> {
            JSONArray rows = filter(s.table("banner"), "cateid", req.get("cateid"));
            String top = req.getString("topnum");
            int max = top == null || top.isEmpty() ? rows.size() : Integer.parseInt(top.split("-")[0]);
            return ok(Collections.singletonList(page(rows, 1, max)));
        });
        s.add("getColumnNewsList", req -> ok(page(filter(s.table("news"), "column", req.get("coulmntype")),
                req.getIntValue("pageindex"), req.getIntValue("pagesize"))));
        s.add("getNextColumnList", req -> ok(filter(s.table("column"), "parent", req.get("cateid"))));
        s.add("getNewsAdList", req -> ok(filter(s.table("newsad"), "adcolumnid", req.get("adcolumnid"))));
        s.add("AddOpenApp", req -> ok(new JSONArray(), "", "http://127.0.0.1/qrcode/app.png"));
        s.add("AddAppUseTime", req -> ok(new JSONArray()));
        s.add("readAdGold", req -> {
            String user = req.getString("userid");
            return user == null || user.isEmpty() ? fail("请先登录") : ok(new JSONArray(), "阅读广告获得10金币", null);
        });
    }
}
