/*
 * Request body for posting a question: user id, agid, title and content.
 */
package cmj.baselibrary.data.request;

public class ReqAddGovernQuestion {
    public String userid;
    public int agid;
    public String title;
    public String content;
}
