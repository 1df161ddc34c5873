/*
 * Shows an ad image in a dialog with no title and a transparent background. getIntance stores the
 * image URL in the arguments so it survives recreation, and onCreateView loads it with
 * GlideAppUtil. Tapping the image dismisses the dialog and then calls the click listener; the
 * close button only dismisses.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cmj.baselibrary.util.GlideAppUtil;

import com.evvovo.R;

public class ScreenAdDialog extends DialogFragment {

    public interface OnAdClickListener {
        void onAdClick();
    }

    /**
     * Not kept in the arguments, so after the system recreates the dialog this is null until set
     * again, and image taps then only dismiss.
     */
    private OnAdClickListener mListener;

    public static ScreenAdDialog getIntance(String imgUrl) {
        ScreenAdDialog dialog = new ScreenAdDialog();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.app_dialog_screen_ad, container, false);
        ImageView image = view.findViewById(R.id.app_ad_image);
        GlideAppUtil.glide(getActivity(), getArguments().getString("imgUrl"), image, GlideAppUtil.DEFULT_TYPE.XINWENDATU);
        image.setOnClickListener(v -> {
            // Dismissal comes first, so the dialog is already closing when the listener runs.
            dismiss();
            if (mListener != null) mListener.onAdClick();
        });
        view.findViewById(R.id.app_ad_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
