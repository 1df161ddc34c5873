/* Part of the stand-in for the publisher's API server: the government module's calls (questions to
   institutions, asking one, 郑州号 info and the institution list). */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static apistub.ApiServer.fail;
import static apistub.ApiServer.filter;
import static apistub.ApiServer.ok;
import static apistub.ApiServer.page;

class GovernmentApis {
    static void register(ApiServer s) {
        // agid 0: all questions, newest first
        s.add("getGovernQuestionList", req -> {
            JSONArray rows = s.table("govern_question");
            if (req.getIntValue("agid") != 0) rows = filter(rows, "agid", req.get("agid"));
            return ok(page(rows, req.getIntValue("pageindex"), req.getIntValue("pagesize")));
        });
        s.add("getGovernQuestionDetail", req -> one(filter(s.table("govern_question"), "qid", req.get("qid")), "问题不存在"));
        s.add("addGovernQuestion", req -> {
            String title = req.getString("title"), content = req.getString("content");
            if (title == null || title.isEmpty() || content == null || content.isEmpty()) return fail("标题和内容不能为空");
            JSONArray rows = s.table("govern_question");
            int qid = 0;
            for (Object r : rows) qid = Math.max(qid, ((JSONObject) r).getIntValue("qid"));
            JSONArray ins = filter(s.table("govern_institution"), "agid", req.getIntValue("agid"));
            JSONObject row = new JSONObject();
            row.put("qid", qid + 1);
            row.put("agid", req.getIntValue("agid"));
            row.put("agname", ins.isEmpty() ? "市民问政" : ins.getJSONObject(0).getString("agname"));
            row.put("title", title);
            row.put("content", content);
            row.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.put("reply", "");
            row.put("replytime", "");
            rows.add(0, row);
            return ok(new JSONArray(), "提问成功", null);
        });
        s.add("getGovernInfoList", req -> ok(page(s.table("govern_info"), req.getIntValue("pageindex"), req.getIntValue("pagesize"))));
        s.add("getGovernInfoDetail", req -> one(filter(s.table("govern_info"), "infoid", req.get("infoid")), "信息不存在"));
        s.add("getInstitutionList", req -> ok(filter(s.table("govern_institution"), "classid", req.getIntValue("classid"))));
    }

    private static JSONObject one(JSONArray rows, String missing) {
        return rows.isEmpty() ? fail(missing) : ok(rows);
    }
}
