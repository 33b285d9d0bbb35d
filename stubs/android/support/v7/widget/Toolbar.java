package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the support library's Toolbar, written from this app's calls: the framework Toolbar. */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** inflateMenu. */
    public void a(int menuRes) {
        inflateMenu(menuRes);
    }
}
