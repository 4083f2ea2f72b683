// Stand-in for androidx DialogFragment, on the framework's DialogFragment.
package s1;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;

public class n_2 extends DialogFragment {
    public void m() {
        dismiss();
    }

    public Dialog o() {
        return getDialog();
    }

    public void v(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Returns a plain Activity here, while androidx returns a FragmentActivity.
     */
    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
