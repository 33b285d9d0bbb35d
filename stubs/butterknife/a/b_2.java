package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stand-in for ButterKnife's Utils under its shrunk name, written from this app's _ViewBinding
 * calls: a(source, id, who) finds a required view, a(source, id, who, Class) also casts it.
 */
public final class b_2 extends Utils {
    private b_2() {
    }

    public static View a(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }
}
