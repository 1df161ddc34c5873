/*
 * Modal privacy-consent dialog. It shows HTML text with links to the user agreement and the
 * privacy policy, and those links open through UIRouter. Cancel and OK are passed to a listener if
 * one is set. Without a listener, either button only dismisses the dialog. onStart sizes the
 * window and blocks back-press and outside-touch dismissal, so the user has to press a button.
 */
package cmj.baselibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.constant.OpenPageUrl;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.ScreenUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 隐私协议自定义布局对话框
 */

public class PrivacyProtocolDialog extends DialogFragment {
    /**
     * Set through setOnDialogSureClickListener. It should be set before the user can press a
     * button, because a click with no listener only dismisses.
     */
    private OnDialogClickListener mListener;
    private TextView mContent, mCancle, mSure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.base_dialog_privacy_protocol_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContent = view.findViewById(R.id.mContent);
        mCancle = view.findViewById(R.id.mCancle);
        // When a listener is set, the dialog does not dismiss itself. The listener has to call
        // dismiss if the dialog should close.
        mCancle.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.OnDialogCancleClick();
            } else {
                dismiss();
            }
        });
        mSure = view.findViewById(R.id.mSure);
        mSure.setOnClickListener(v -> {
            if (null !=  mListener) {
                mListener.OnDialogSureClick();
            } else {
                dismiss();
            }
        });
        mContent.setText(getClickableHtml("请您务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款内容，包括但不限于：为了向您提供即时讯息，内容分享等服务，我们需要收集您的设备信息，操作日志等个人信息。您可以在设置中查看、变更、删除个人信息并管理你的授权。" +
                "<br>您可阅读<a href=\"" + OpenPageUrl.SCHEME + OpenPageUrl.HOST_APP + OpenPageUrl.PATH_AGREEMENT + "?type=11" + "\">《用户协议》</a>和<a href=\"" +
                OpenPageUrl.SCHEME + OpenPageUrl.HOST_APP + OpenPageUrl.PATH_AGREEMENT + "?type=10" + "\">《隐私政策》</a>了解详细信息。如您同意，请点击“同意”开始接受我们的服务。"));
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a colored box from flashing over a link when it is tapped.
        mContent.setHighlightColor(Color.TRANSPARENT);

        // Optional colors come from the fragment arguments as strings such as "#FF0000".
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (getArguments() != null && getArguments().containsKey("leftColor")) {
            mCancle.setTextColor(Color.parseColor(getArguments().getString("leftColor")));
        }
        if (getArguments() != null && getArguments().containsKey("rightColor")) {
            mSure.setTextColor(Color.parseColor(getArguments().getString("rightColor")));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show, without
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width minus 120dp, which leaves 60dp on each side. For example,
        // a 1080px screen at density 3 gives 1080 - 360 = 720px.
        params.width = ScreenUtils.getScreenWidth() - DeviceUtils.dp2px(getActivity(), 120);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //点击空白和返回按钮都不会消失
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key. All other keys return false and
        // are handled as usual.
        getDialog().setOnKeyListener(((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK));
    }

    public interface OnDialogClickListener {
        /**
         * 确定按钮的点击事件
         */
        void OnDialogSureClick();

        void OnDialogCancleClick();
    }

    public void setOnDialogSureClickListener(OnDialogClickListener listener) {//确定按钮的点击事件的回调
        mListener = listener;
    }

    /**
     * 定制超链接点击事件
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The new span uses the same start, end and flags as the URLSpan, so it covers exactly the
        // same link text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UIRouter.getInstance().openUri(getActivity(), urlSpan.getURL(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in base_red_light without an underline. This replaces the
                // default URLSpan look.
                ds.setColor(getResources().getColor(R.color.base_red_light));
                ds.setUnderlineText(false);
            }
        };

        // The URLSpan is removed after the new span is added, so a tap runs only the router click
        // and not the default URL handling.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects every link span in the converted text. Each one is replaced in place by
        // setLinkClickable.
        URLSpan urls[] = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan urlSpan : urls) {
            setLinkClickable(clickableHtmlBuilder, urlSpan);
        }

        return clickableHtmlBuilder;
    }
}
