/*
 * Guide page fragment with an image and a start button. Tapping start saves the installed version
 * code under "versionCode" through SPUtils. It then opens MainActivity with AGREEMENT set to true
 * and finishes the host activity.
 */
package com.evvovo.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;

import com.evvovo.R;

/**
 * 功能：引导页专门的Fragment
 */

public class GuideSpecialFragment extends BaseFragment {
    private AppCompatImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_guide_special;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The image id is read only from savedInstanceState. A missing key reads as 0, and ids of
        // 0 or below leave the layout's image.
        if (savedInstanceState!=null){
            int  res = savedInstanceState.getInt(BaseConstant.DATA_KEY);
            if (res>0){
                 mImageView.setImageResource(res);
            }
        }
    }

    @Override
    public void initView() {
        mImageView= contentView.findViewById(R.id.mImageView);
        ImageView mStart = contentView.findViewById(R.id.mStart);

        mStart.setOnClickListener(v -> {
            SPUtils.getInstance().put(versionCodeKey,DeviceUtils.getVersionCode(mActivity));
            Bundle bundle=new Bundle();
            bundle.putBoolean("AGREEMENT",true);
            ActivityUtil.startActivity(bundle,MainActivity.class);
            mActivity.finish();
        });
    }

    private String versionCodeKey="versionCode";


}
