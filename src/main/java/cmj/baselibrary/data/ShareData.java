/*
 * Parcelable holder for the title, description, image and link of a share. Its four strings are
 * written to a Parcel and read back in the same order. getShareUrl does not return the stored link
 * as it is: it removes the isapp=1 flag and, for a logged-in user, adds an encrypted suid
 * parameter.
 */
package cmj.baselibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.network.Algorithm;

/**
 * 分享
 */

public class ShareData implements Parcelable {
    // 分享标题
    private String shareTitle;
    // 分享描述
    private String shareNotes;
    // 分享图标
    private String shareImg;
    // 分享链接
    private String shareUrl;

    public ShareData() {
    }

    public ShareData(String shareTitle, String shareNotes, String shareImg, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareNotes = shareNotes;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
    }

    /**
     * Fields are read in the same order that writeToParcel writes them. Changing the order in one
     * place but not the other would put values in the wrong fields.
     */
    protected ShareData(Parcel in) {
        shareTitle = in.readString();
        shareNotes = in.readString();
        shareImg = in.readString();
        shareUrl = in.readString();
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareNotes() {
        return shareNotes;
    }

    public void setShareNotes(String shareNotes) {
        this.shareNotes = shareNotes;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * A null link gives "" rather than null, so callers can use the result directly.
     */
    public String getShareUrl() {
        if(shareUrl == null) {
            return "";
        }
        // A local copy is edited, so the stored field keeps its original value and each call
        // rebuilds the link from it.
        String shareUrl = this.shareUrl;

        //去掉url中的isapp=1标识
        if(shareUrl.contains("&isapp=1")) {
            // Only one form is removed. The "&isapp=1" form is checked first, so a query parameter
            // that is not the first one is removed without changing the "?" of the query.
            shareUrl = shareUrl.replace("&isapp=1", "");
        } else if(shareUrl.contains("?isapp=1")) {
            shareUrl = shareUrl.replace("?isapp=1", "");
        }

        //登录用户附加加密的用户标识
        if(BaseApplication.getInstance().isLogin()) {
            try {
                String suid = Algorithm.DesEncrypt(String.valueOf(BaseApplication.getInstance().getUserId_2()), "YOUR_DES_KEY");
                shareUrl += shareUrl.contains("?") ? "&" : "?";
                shareUrl += "suid=" + suid;
            } catch (Exception e) {
                // If encryption throws, no suid is added. The link is still returned, with isapp
                // removed.
                e.printStackTrace();
            }
        }

        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order read by the Parcel constructor.
        dest.writeString(shareTitle);
        dest.writeString(shareNotes);
        dest.writeString(shareImg);
        dest.writeString(shareUrl);
    }
}
