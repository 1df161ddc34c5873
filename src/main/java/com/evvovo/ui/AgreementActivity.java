package com.evvovo.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetAgreementResult;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.WebUtil;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.web.AppWebJavaScript;
import cmj.baselibrary.weight.web.TDownloadListener;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.evvovo.R;
import com.evvovo.ui.contract.AgreementActivityContract;
import com.evvovo.ui.presenter.AgreementActivityPresenter;

import java.util.List;

@RouteNode(path = "/agreement",desc = "agreement")
public class AgreementActivity extends BaseActivity implements AgreementActivityContract.View  {
    private AgreementActivityContract.Presenter mPresenter;
    private View mHeadView,mCopyright;
    private TopHeadView mTopHeadView;
    private TWebView mWebView;
    private View mTelLayout;
    private TextView mTel;
    /**
     * Filled by the router's Autowired injection. It picks the extra views in initData and picks
     * which list entry updateView shows.
     */
    @Autowired
    int type;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_agreement;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only types 1 and 8 change the layout. Any other type keeps the default views.
        switch (type){
            case 1://关于
                ((TextView)mHeadView.findViewById(R.id.version)).setText("当前版本："+DeviceUtils.getVersionName(this));
                mHeadView.setVisibility(View.VISIBLE);
                break;
            case 8://联系我们
                mTelLayout.setVisibility(View.VISIBLE);
                // Adds 10dp of bottom padding to the WebView, converted to pixels for this screen.
                mWebView.setPadding(0,0,0,DeviceUtils.dp2px(this,10));
                mCopyright.setVisibility(View.VISIBLE);
                break;
        }
        // The presenter gets the type so it can load the matching content. The activity keeps no
        // reference here; the field is set only in setPresenter.
        new AgreementActivityPresenter(this,type);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        mCopyright = findViewById(R.id.mCopyright);
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mHeadView = findViewById(R.id.mHeadView);
        mWebView = findViewById(R.id.mWebView);
        mTelLayout = findViewById(R.id.mTelLayout);
        mTel = findViewById(R.id.mTel);
        WebUtil.setWebView(mWebView,this);
        TDownloadListener downloadListener=new TDownloadListener();
        mWebView.setDownloadListener(downloadListener);
        mWebView.setWebChromeClient(new TWebChromeClient(this));
        TWebViewClient webViewClient = new TWebViewClient(this,mWebView,false);
        mWebView.setWebViewClient(webViewClient);
        // Pages in the WebView can call AppWebJavaScript through the JavaScript name
        // "jsInterfaceGo".
        mWebView.addJavascriptInterface(new AppWebJavaScript(this, mWebView), "jsInterfaceGo");
    }
    @Override
    public View getStatueLayout(int drawableId) {
        return null;
    }
    @Override
    public void onBackPressed() {
        // Back first moves through the WebView's own page history. The activity closes only when
        // there is no earlier page.
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history before the WebView is detached and destroyed.
            // The field is then nulled, so a repeat call skips this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateView() {
        // Every branch reads index 0 or size-1, so the list must hold at least one entry.
        List<GetAgreementResult> list = mPresenter.getData();
        switch (type){
            case 2:
            case 8:
                // Types 2 and 8 take the title and body from the last entry. With three entries,
                // that is index 2.
                mTopHeadView.setTitle(list.get(list.size()-1).getTitle());
                mWebView.loadData(list.get(list.size()-1).getBodys());
                if (type==8){//联系我们
                    // For type 8, the first entry is the phone row. For example, title "Tel" and
                    // body "123" show "Tel： 123", and a tap opens the dialer with tel:123.
                    mTel.setText(list.get(0).getTitle()+"： "+list.get(0).getBodys());
                    mTel.setOnClickListener(v ->
                            startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse( "tel:" + list.get(0).getBodys())))
                    );
                }
                break;
            default:
                // Every other type, including 1, uses the first entry.
                mTopHeadView.setTitle(list.get(0).getTitle());
                mWebView.loadData(list.get(0).getBodys());
                break;
        }

    }
    @Override
    public void setPresenter(AgreementActivityContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

}
