package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog, written from this app's calls: the app only
 * uses its Builder (a_2), which builds a framework alert dialog.
 */
public class d_2 {

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** setTitle. */
        public a_2 a(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** setMessage. */
        public a_2 b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** setPositiveButton. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** show. */
        public AlertDialog c() {
            return show();
        }
    }
}
