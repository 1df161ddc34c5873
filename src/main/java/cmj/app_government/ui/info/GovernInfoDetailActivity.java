/*
 * Shows one info item. initData requests it by the "infoid" extra. showInfo fills the text views
 * and adds one ImageView per image URL into mImages. Tapping an image runs scanImages. It renders
 * every child of mImages to a PNG in the cache dir and opens the viewer with those paths and the
 * tapped index.
 */
package cmj.app_government.ui.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.app_government.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetGovernInfoDetail;
import cmj.baselibrary.data.result.GetGovernInfoResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.RouteNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

// 郑州号信息详情：点图片时把各图片存成文件，在看图页从点的那张开始看
@RouteNode(path = "/goverment_info_dal", desc = "郑州号详情")
public class GovernInfoDetailActivity extends BaseActivity {

    /**
     * Kept as a field because scanImages uses it to name the cache files.
     */
    private int infoid;
    /**
     * Holds only the image views; scanImages relies on child index matching image index.
     */
    private LinearLayout mImages;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_info_detail;
    }

    @Override
    public void initView() {
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTitle("郑州号");
        mImages = findViewById(R.id.mImages);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        infoid = getIntent().getIntExtra("infoid", 0);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInfoDetail(new ReqGetGovernInfoDetail(infoid),
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInfoResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInfoResult> result) {
                        if (result.size() > 0) showInfo(result.get(0));
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult data) {
                        if (!data.isSuccessRequest()) showToastTips(data.msg);
                    }
                }));
    }

    private void showInfo(GetGovernInfoResult info) {
        ((TextView) findViewById(R.id.mTitle)).setText(info.title);
        ((TextView) findViewById(R.id.mTime)).setText(info.agname + " | " + info.releasetime);
        ((TextView) findViewById(R.id.mContent)).setText(info.content);
        // With no image list, only the text is shown.
        if (info.imgs == null) return;
        for (int i = 0; i < info.imgs.size(); i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sizes are converted from dp: each image is 200dp tall with a 10dp gap above.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(this, 200));
            lp.topMargin = DeviceUtils.dp2px(this, 10);
            mImages.addView(image, lp);
            GlideAppUtil.glide(this, info.imgs.get(i), image, GlideAppUtil.DEFULT_TYPE.XINWENDATU);
            // Copied into an effectively final local so each click lambda keeps its own index.
            int position = i;
            image.setOnClickListener(v -> scanImages(position));
        }
    }

    private void scanImages(int position) {
        // One path per child view, so the file count equals the number of images shown.
        String[] paths = new String[mImages.getChildCount()];
        for (int i = 0; i < paths.length; i++) {
            // Names depend only on infoid and index, so tapping again overwrites the same files.
            File file = new File(getCacheDir(), "govern_info_" + infoid + "_" + i + ".png");
            View view = mImages.getChildAt(i);
            // Captures what the view currently draws, not the source image. Math.max keeps both
            // sizes at least 1, since createBitmap rejects zero; an unmeasured view gives a blank
            // 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // try-with-resources closes the stream even if writing throws. An IOException is only
            // printed, and the path is still added.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            paths[i] = file.getPath();
        }
        // position is the tapped image's index, so the viewer opens on that page.
        startActivity(ScanGovernImageActivity.newsIntent(this, paths, position));
    }
}
