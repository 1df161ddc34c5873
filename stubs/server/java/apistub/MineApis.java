/* Part of the stand-in for the publisher's API server: the mine module's calls (unread notice numbers
   with the contact phone, third-party login and phone binding, sex, the user centre lists, gold orders). */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.filter;
import static apistub.ApiServer.ok;
import static apistub.ApiServer.page;

class MineApis {
    static void register(ApiServer s) {
        Map<String, String> codes = new HashMap<>();
        // a user without a row (or logged out, userid "") gets the "" row: no unread, the contact phone
        s.add("getUserNoticeNum", req -> {
            JSONArray rows = filter(s.table("mine_notice"), "userid", req.getString("userid"));
            return ok(rows.isEmpty() ? filter(s.table("mine_notice"), "userid", "") : rows);
        });
        // a bound openid logs in; an unknown one answers no user (the app then binds a phone)
        s.add("otherLogin", req -> ok(filter(s.table("mine_user"), "openid", req.get("openid")), "请绑定手机号", null));
        s.add("sendPhoneCode", req -> {
            String phone = req.getString("phone");
            if (phone == null || phone.isEmpty()) return fail("请输入手机号");
            codes.put(phone, "123456");
            return ok(new JSONArray(), "验证码已发送", null);
        });
        // binds the openid to the user with this phone, or to a new user
        s.add("bindPhone", req -> {
            String phone = req.getString("phone");
            if (phone == null || !String.valueOf(req.getString("code")).equals(codes.get(phone))) return fail("验证码错误");
            JSONArray users = s.table("mine_user");
            JSONArray found = filter(users, "account", phone);
            JSONObject user = found.isEmpty() ? new JSONObject() : found.getJSONObject(0);
            if (found.isEmpty()) {
                user.put("userid", String.valueOf(2000 + users.size()));
                user.put("locke", req.getString("nickname"));
                user.put("headimg", req.getString("headimg"));
                user.put("account", phone);
                user.put("glevel", 1);
                user.put("sex", 1);
                user.put("referralcode", "ZZ" + user.getString("userid"));
                user.put("referralurl", "http://127.0.0.1/invite.html");
                users.add(user);
            }
            user.put("openid", req.getString("openid"));
            user.put("platform", req.getString("platform"));
            return ok(Collections.singletonList(user));
        });
        s.add("updateUserSex", req -> {
            JSONArray found = filter(s.table("mine_user"), "userid", req.get("userid"));
            if (found.isEmpty()) return fail("用户不存在");
            found.getJSONObject(0).put("sex", req.getIntValue("sex"));
            return ok(new JSONArray());
        });
        s.add("getUserDynamic", req -> ok(page(filter(filter(s.table("mine_dynamic"), "userid", req.get("userid")), "type", req.get("type")),
                req.getIntValue("pageindex"), req.getIntValue("pagesize"))));
        s.add("getGoldOrderList", req -> ok(filter(s.table("mine_goldorder"), "userid", req.get("userid"))));
    }
}
