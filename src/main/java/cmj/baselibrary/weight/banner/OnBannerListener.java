/*
 * Click callback from Banner; position is the item's index in the list passed to update.
 */
package cmj.baselibrary.weight.banner;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
