package cmj.baselibrary.weight.banner;

/**
 * 轮播图点击回调，position 为被点的图在 update() 所给列表中的下标
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
