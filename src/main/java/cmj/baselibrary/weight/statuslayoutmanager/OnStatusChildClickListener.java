/*
 * Declares callbacks for clicks on children of the empty, error and customer status views.
 */
package cmj.baselibrary.weight.statuslayoutmanager;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
