/*
 * Adapts news rows for a RecyclerView, mixing in ad rows and inline video playback. Ads are
 * converted into news rows and inserted at fixed intervals by setNewData and setAdListData. Ad
 * rows are remembered, so they can be removed when the ads change and labelled as ads. Video rows
 * get their own layout, a play button handled by ListPlayLogic, and a title click forwarded to a
 * separate listener. Other rows are labelled with a category name or a release time.
 */
package cmj.app_news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cmj.app_news.R;
import cmj.app_news.data.CateType;
import cmj.app_news.play.ListPlayLogic;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 新闻列表：视频（linktype 5）用大图行并可就地播放，广告作为行插在新闻之间
public class NewsListAdapter extends BaseQuickAdapter<GetNewsListResult, BaseViewHolder> {
    private static final int TYPE_VIDEO = 5;
    private static final int AD_STEP = 5; // 每 5 条新闻后插一条广告

    /**
     * Looked up by getLabel; replacing it redraws every row label.
     */
    private ArrayList<CateType> mCateTypes = new ArrayList<>();
    /**
     * The synthetic ad rows currently inserted; getLabel and the removal of old ads both depend on
     * this list.
     */
    private final List<GetNewsListResult> mAdRows = new ArrayList<>();
    /**
     * Receives title clicks inside video rows.
     */
    private OnItemClickListener mInnerListener;
    private final ListPlayLogic mListPlayLogic;

    public NewsListAdapter(List<GetNewsListResult> data, RecyclerView recyclerView) {
        super(R.layout.news_item_news, data);
        // The play logic watches this same RecyclerView for rows that leave the screen.
        mListPlayLogic = new ListPlayLogic(recyclerView);
    }

    public void setCateTypes(ArrayList<CateType> cateTypes) {
        mCateTypes = cateTypes;
        notifyDataSetChanged();
    }

    public void setOnInnerItemClickListener(OnItemClickListener listener) {
        mInnerListener = listener;
    }

    public ListPlayLogic getListPlayLogic() {
        return mListPlayLogic;
    }

    // 广告行点击走 veer（广告地址）或 schemepath；linktype -1 不匹配任何新闻类型
    public void setAdListData(List<GetNewsAdListResult> ads) {
        // The old ad rows are taken out first, so repeated calls replace ads instead of stacking
        // them.
        getData().removeAll(mAdRows);
        mAdRows.clear();
        if (ads != null) {
            for (GetNewsAdListResult ad : ads) {
                GetNewsListResult row = new GetNewsListResult();
                row.newsid = String.valueOf(ad.adid);
                row.title = ad.title;
                row.breviaryimges = ad.imgurl;
                row.veer = ad.url;
                row.schemepath = ad.schemepath;
                row.linktype = -1;
                mAdRows.add(row);
            }
        }
        insertAds(getData());
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<GetNewsListResult> data) {
        // Works on a copy, so inserting ads never changes the caller's list; null becomes an empty
        // list.
        List<GetNewsListResult> rows = data == null ? new ArrayList<>() : new ArrayList<>(data);
        insertAds(rows);
        super.setNewData(rows);
    }

    private void insertAds(List<GetNewsListResult> rows) {
        // With no news rows, no ads are shown either.
        if (rows.isEmpty()) return;
        for (int k = 0; k < mAdRows.size(); k++) {
            // Each earlier ad shifts later positions by one: ads go at indexes 5, 11, 17 and so
            // on. With 7 news rows the first ad goes at 5 and the second is appended at index 8,
            // because min caps the index at the current size.
            rows.add(Math.min(rows.size(), (k + 1) * AD_STEP + k), mAdRows.get(k));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Ad rows (linktype -1) and all other non-video rows use view type 0, the default layout.
        return getItem(position).linktype == TYPE_VIDEO ? TYPE_VIDEO : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any type other than video uses the layout given to the constructor.
        if (viewType != TYPE_VIDEO) return super.onCreateDefViewHolder(parent, viewType);
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_item_video, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListResult item) {
        helper.setText(R.id.mTitle, item.title);
        helper.setText(R.id.mLabel, getLabel(item));
        boolean video = helper.getItemViewType() == TYPE_VIDEO;
        GlideAppUtil.glide(mContext, item.breviaryimges, helper.getView(R.id.mImage),
                video ? GlideAppUtil.DEFULT_TYPE.XINWENDATU : GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO);
        if (video) {
            // Plays in this row's video container, moving the shared player here if it is
            // elsewhere.
            helper.getView(R.id.mPlay).setOnClickListener(v -> mListPlayLogic.play(helper, item));
            helper.getView(R.id.mTitle).setOnClickListener(v -> {
                // Subtracts the header count so the position indexes the data list, as a normal
                // item click does.
                if (mInnerListener != null) mInnerListener.onItemClick(this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
            });
        }
    }

    private String getLabel(GetNewsListResult item) {
        // Ads are checked first, then the category matching articletype, compared as text;
        // otherwise the formatted release time is used.
        if (mAdRows.contains(item)) return "广告";
        for (CateType type : mCateTypes) {
            if (String.valueOf(type.type).equals(item.articletype)) return type.name;
        }
        return TimeType.time(item.releasetime);
    }
}
