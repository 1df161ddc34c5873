/*
 * Common order request body. It holds a user id, an order id and two fixed values: site id "10023"
 * and source "Android". Neither fixed value has a setter.
 */
package cmj.baselibrary.data.request;

public class ReqOrederCommon {

	private String siteid = "10023";
	private String source = "Android";
	private String userid;
	private String orderid;

    public String getSource() {
        return source;
    }

    public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getSiteid() {
		return siteid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	

}
