/*
 * Video item with thumbnail, video URL, title, news id and video id. It has setters for building
 * items locally but no getters, so reads use the public fields.
 */
package cmj.baselibrary.data.result;

public class GetVideoListResult {
    public String thumbnail;
    public String videourl;
    public String title;
    public String newsid;
    public String videoid;

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
