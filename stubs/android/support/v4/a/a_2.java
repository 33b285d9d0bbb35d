package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ContextCompat, written from this app's calls.
 */
public class a_2 {

    /** getDrawable. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
