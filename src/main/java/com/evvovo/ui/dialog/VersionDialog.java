/*
 * Shows an update prompt with a title, a description and two buttons, in a dialog with no title
 * bar and a transparent background. getIntance stores both texts in the arguments, and
 * onCreateView fills them in and forwards button taps to the listener. Neither button dismisses
 * the dialog itself, so closing it is left to the listener.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvovo.R;

public class VersionDialog extends DialogFragment {

    public interface OnVersionClickListener {
        void OnUpdate();

        void OnNever();
    }

    /**
     * Not saved with the arguments, so a dialog recreated by the system ignores both buttons until
     * a listener is set again.
     */
    private OnVersionClickListener mListener;

    public static VersionDialog getIntance(String desc, String title) {
        VersionDialog dialog = new VersionDialog();
        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnVersionClickListener(OnVersionClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.app_dialog_version, container, false);
        String title = getArguments().getString("title");
        // A null or empty title keeps the layout's own text, while the description is always set,
        // so a null desc shows as empty.
        if (!TextUtils.isEmpty(title)) ((TextView) view.findViewById(R.id.app_version_title)).setText(title);
        ((TextView) view.findViewById(R.id.app_version_desc)).setText(getArguments().getString("desc"));
        // Without a listener, taps on either button do nothing.
        view.findViewById(R.id.app_version_update).setOnClickListener(v -> {
            if (mListener != null) mListener.OnUpdate();
        });
        view.findViewById(R.id.app_version_never).setOnClickListener(v -> {
            if (mListener != null) mListener.OnNever();
        });
        return view;
    }
}
