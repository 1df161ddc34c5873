/*
 * Shows a dialog with no title bar and two choices, male and female, whose click handling comes
 * entirely from the caller. The two listeners are read only when onCreateView builds the view, so
 * they must be set before the dialog is shown.
 */
package cmj.app_mine.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cmj.app_mine.R;

public class NotifySexDialog extends DialogFragment {

    private View.OnClickListener mMaleListener;
    private View.OnClickListener mFemaleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar here, before the returned view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.mine_dialog_notify_sex, container, false);
        // A null listener leaves the button without a click action.
        view.findViewById(R.id.mine_sex_male).setOnClickListener(mMaleListener);
        view.findViewById(R.id.mine_sex_female).setOnClickListener(mFemaleListener);
        return view;
    }

    /**
     * Must be called before the view is created; a later call does not reach the button.
     */
    public void choiceMaleClickListener(View.OnClickListener listener) {
        mMaleListener = listener;
    }

    public void choiceFemaleClickListener(View.OnClickListener listener) {
        mFemaleListener = listener;
    }
}
