/*
 * Decides at launch whether to go straight to MainActivity or to show the privacy dialog and then
 * the guide. When the versionCode saved in SPUtils equals the installed version, it opens
 * MainActivity and finishes. Otherwise it shows PrivacyProtocolDialog under a fixed tag and
 * listens to it: accepting adds GuideSpecialFragment to the content container, and cancelling
 * finishes the activity.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.os.Bundle;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;

import com.evvovo.R;

public class GuideActivity extends BaseActivity {

    private static final String TAG_PRIVACY = "privacy";

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_guide;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (SPUtils.getInstance().getInt("versionCode", 0) == DeviceUtils.getVersionCode(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // After recreation the fragment manager restores the dialog as a new instance without a
        // listener, so the dialog is looked up by tag and the listener is attached again.
        PrivacyProtocolDialog dialog = (PrivacyProtocolDialog) getSupportFragmentManager().findFragmentByTag(TAG_PRIVACY);
        // With saved state but no restored dialog, as when it was already dismissed, nothing new
        // is shown.
        if (dialog == null && savedInstanceState == null) {
            dialog = new PrivacyProtocolDialog();
            dialog.show(getSupportFragmentManager(), TAG_PRIVACY);
        }
        if (dialog != null) listen(dialog);
    }

    private void listen(PrivacyProtocolDialog privacy) {
        privacy.setOnDialogSureClickListener(new PrivacyProtocolDialog.OnDialogClickListener() {
            @Override
            public void OnDialogSureClick() {
                privacy.dismiss();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.app_guide_content, new GuideSpecialFragment()).commit();
            }

            @Override
            public void OnDialogCancleClick() {
                privacy.dismiss();
                finish();
            }
        });
    }
}
