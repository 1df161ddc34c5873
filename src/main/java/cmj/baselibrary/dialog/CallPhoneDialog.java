/*
 * Confirmation dialog that shows a phone number; the call button opens the dialer prefilled with
 * it rather than placing the call, and cancel only dismisses.
 */
package cmj.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import cmj.baselibrary.R;

public class CallPhoneDialog extends Dialog {
    public CallPhoneDialog(Context context, String phone) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_call_phone);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.mPhone)).setText(phone);
        findViewById(R.id.mCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.mCall).setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer and needs no call permission; the number gets
            // the tel: prefix to form the URI.
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            dismiss();
        });
    }
}
