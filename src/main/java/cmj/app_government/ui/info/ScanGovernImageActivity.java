/*
 * Full-screen pager over image file paths passed in the launching Intent. newsIntent packs the
 * paths and the start position; initData fills the adapter, jumps to the start page and keeps
 * mPosition and the "n/total" title in step with paging. The header's share action saves the
 * current image into a zzpublish folder on external storage.
 */
package cmj.app_government.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import cmj.app_government.R;
import cmj.app_government.adapter.ScanGovernImagesAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.FileUtils;
import cmj.baselibrary.weight.HackyViewPager;
import cmj.baselibrary.weight.TopHeadView;

import java.io.File;

public class ScanGovernImageActivity extends BaseActivity {

    private static final String BASE_POSITION = "position";
    private static final String BASE_URL = "Base_url";
    private TopHeadView mTopHeadView;
    private HackyViewPager mViewPager;
    private ScanGovernImagesAdapter mAdapter;
    private String[] mPaths;
    private int mPosition = 0;

    /**
     * position is zero-based; initData falls back to 0 when it is absent.
     */
    public static Intent newsIntent(Context context, String[] paths, int position) {
        Intent intent = new Intent();
        intent.putExtra(BASE_URL, paths);
        intent.putExtra(BASE_POSITION, position);
        intent.setClass(context, ScanGovernImageActivity.class);
        return intent;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPaths = getIntent().getStringArrayExtra(BASE_URL);
        mPosition = getIntent().getIntExtra(BASE_POSITION, 0);
        // Null or empty paths leave the pager empty and the title unset; mAdapter and mTopHeadView
        // must already be set by initView.
        if (mPaths != null && mPaths.length > 0) {
            mAdapter.notifyDataSet(mPaths);
            // The title is one-based, e.g. position 0 of 3 paths shows "1/3".
            mTopHeadView.setTitle((mPosition + 1) + "/" + mPaths.length);
            mViewPager.setCurrentItem(mPosition, false);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mPosition = position;
                    mTopHeadView.setTitle((position + 1) + "/" + mPaths.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_scan_info_iamge;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        // The share button saves the file; the save is posted to a new Handler, so it runs after
        // the click returns, on the same thread.
        mTopHeadView.setTopShareListener(view -> {
            //保存图片至zzpublish文件夹下
            new Handler().post(() -> {
                File file = new File(mPaths[mPosition]);
                if (file.exists()) {
                    // A ".bin" file is renamed to ".png" first, e.g. a.bin becomes a.png, and
                    // mPaths is updated so later saves find the renamed file.
                    if (file.getName().endsWith(".bin")) {
                        String png = file.getName().replace(".bin", ".png");
                        FileUtils.rename(file, png);
                        file = new File(file.getParent(), png);
                        mPaths[mPosition] = file.getPath();
                    }
                    File dest = new File(Environment.getExternalStorageDirectory() + "/zzpublish/");
                    // mkdir creates only the last folder level.
                    if (!dest.exists()) {
                        dest.mkdir();
                    }
                    // A toast appears only when the copy succeeds; a failed copy shows nothing.
                    if (FileUtils.copyFile(file, dest)) {
                        showToastTips("保存至/zzpublish/" + file.getName());
                    }
                } else {
                    showToastTips("保存失败");
                }
            });
        });
        mViewPager = findViewById(R.id.mViewPager);
        // The adapter's callback is left empty.
        mAdapter = new ScanGovernImagesAdapter((view, x, y) -> {

        });
        mViewPager.setAdapter(mAdapter);
    }

}
