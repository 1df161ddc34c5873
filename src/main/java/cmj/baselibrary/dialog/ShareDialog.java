/*
 * Bottom-sheet share dialog. newsIntent stores a ShareData in the arguments bundle, and
 * onCreateView reads it back and wires one button per share platform plus copy and cancel. Each
 * platform button builds a UMWeb from the share URL, title and notes, starts a ShareAction and
 * dismisses at once; result and cancel arrive later as toasts through the listener. onStart makes
 * the window full width and anchors it to the bottom.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import cmj.baselibrary.R;
import cmj.baselibrary.data.ShareData;

public class ShareDialog extends DialogFragment {
    private ShareData mData;

    /**
     * Arguments are kept when the fragment is recreated; ShareData must be Parcelable for
     * putParcelable.
     */
    public static ShareDialog newsIntent(ShareData data) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before content is attached, so it sits in onCreateView rather than onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mData = getArguments().getParcelable("data");
        View view = inflater.inflate(R.layout.base_dialog_share, container, false);
        view.findViewById(R.id.mShareWechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        view.findViewById(R.id.mShareCircle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        view.findViewById(R.id.mShareQQ).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        view.findViewById(R.id.mShareSina).setOnClickListener(v -> share(SHARE_MEDIA.SINA));
        view.findViewById(R.id.mShareCopy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the URL is copied, as plain text labelled "url".
            cm.setPrimaryClip(ClipData.newPlainText("url", mData.getShareUrl()));
            Toast.makeText(getActivity(), "链接已复制", Toast.LENGTH_SHORT).show();
            dismiss();
        });
        view.findViewById(R.id.mShareCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling is applied once the dialog exists: transparent background, bottom
        // gravity, full width and height wrapping the content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void share(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(mData.getShareUrl());
        web.setTitle(mData.getShareTitle());
        web.setDescription(mData.getShareNotes());
        // The application context is captured for the toasts because the dialog dismisses before
        // the result arrives, and getActivity returns null once the fragment is detached.
        Context context = getActivity().getApplicationContext();
        new ShareAction(getActivity()).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
        // Dismisses right after starting the share, without waiting for the platform.
        dismiss();
    }
}
