// Stand-in for appcompat's AlertDialog; its builder a_3 is the framework's AlertDialog.Builder.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    public static class a_3 extends AlertDialog.Builder {
        public a_3(Context context) {
            super(context);
        }

        public a_3 l(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a_3 f(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_3 g(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public a_3 j(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /**
         * Returns the framework AlertDialog, whereas appcompat's builder returns its own
         * AlertDialog type.
         */
        public AlertDialog m() {
            return show();
        }
    }
}
