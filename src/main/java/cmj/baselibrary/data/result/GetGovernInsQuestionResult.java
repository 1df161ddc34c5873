/*
 * Question record with agid and agname, title, content and add time, plus reply text and reply
 * time; only qid has a getter.
 */
package cmj.baselibrary.data.result;

public class GetGovernInsQuestionResult {
    public int qid;
    public int agid;
    public String agname;
    public String title;
    public String content;
    public String addtime;
    public String reply;
    public String replytime;

    public int getQid() {
        return qid;
    }
}
