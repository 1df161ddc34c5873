/* Stand-in for the share / sign-in library's SHARE_MEDIA: the platforms this app uses. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, SINA, QQ, WEIXIN_CIRCLE
}
