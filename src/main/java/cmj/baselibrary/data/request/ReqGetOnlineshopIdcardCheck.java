/*
 * Request body for an ID-card check. It carries the user id and a site id that has no setter, so
 * it is always "10023".
 */
package cmj.baselibrary.data.request;

public class ReqGetOnlineshopIdcardCheck {
	
	private String userid;
	private String siteid = "10023";
	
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
