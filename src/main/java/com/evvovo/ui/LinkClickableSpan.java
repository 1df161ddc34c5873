/*
 * Clickable span that wraps a URLSpan. A click passes the span's URL to the UI router, which opens
 * it from the fragment's activity. The text is drawn in the base red light color with no
 * underline.
 */
package com.evvovo.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.evvovo.R;

/**
 * 支持超链接点击的类
 */
class LinkClickableSpan extends ClickableSpan {

    private final URLSpan urlSpan;
    private final GuideSpecialFragment fragment;

    LinkClickableSpan(GuideSpecialFragment fragment, URLSpan urlSpan) {
        this.fragment = fragment;
        this.urlSpan = urlSpan;
    }

    @Override
    public void onClick(View widget) {
        UIRouter.getInstance().openUri(fragment.getActivity(), urlSpan.getURL(), null);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(fragment.getResources().getColor(R.color.base_red_light));
        ds.setUnderlineText(false);//去掉下划线
    }

}
