/* Stand-in for the share / sign-in library's UMWeb: a web page to share (nothing is shared here). */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
