/*
 * Supplies a context whose cloned layout inflater builds views through its own factory and gives
 * each TextView the asset font named by the configured attribute, or else the default font path,
 * caching each loaded typeface by path.
 */
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Calligraphy's CalligraphyContextWrapper, written from this app's calls: a context
 * whose layout inflater creates each view itself and gives every TextView the asset font its
 * font attribute names, or else the default font of {@link CalligraphyConfig}.
 */
public class CalligraphyContextWrapper extends ContextWrapper {
    private static final String TAG = "Calligraphy";
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
                    return create(tag, context, attrs);
                }

                @Override
                public View onCreateView(String tag, Context context, AttributeSet attrs) {
                    return create(tag, context, attrs);
                }
            });
        }
        return inflater;
    }

    /** Creates the view for a layout tag (fragments are left to the activity) and sets its font. */
    private View create(String tag, Context context, AttributeSet attrs) {
        if ("fragment".equals(tag)) return null;
        View view = null;
        try {
            if (tag.indexOf('.') >= 0) {
                view = inflater.createView(context, tag, null, attrs);
            } else {
                for (int i = 0; view == null && i < PREFIXES.length; i++) {
                    try {
                        view = inflater.createView(context, tag, PREFIXES[i], attrs);
                    } catch (ClassNotFoundException e) {
                        // try the next package
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            throw new InflateException("Class not found " + tag, e);
        }
        if (view instanceof TextView) {
            Typeface font = font(context, attrs);
            if (font != null) {
                Typeface old = ((TextView) view).getTypeface();
                ((TextView) view).setTypeface(font, old == null ? Typeface.NORMAL : old.getStyle());
            }
        }
        return view;
    }

    private static Typeface font(Context context, AttributeSet attrs) {
        CalligraphyConfig config = CalligraphyConfig.get();
        if (config == null) return null;
        String path = null;
        if (config.attrId != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{config.attrId});
            path = values.getString(0);
            values.recycle();
        }
        if (path == null) path = config.fontPath;
        if (path == null) return null;
        synchronized (FONTS) {
            if (!FONTS.containsKey(path)) {
                Typeface font = null;
                try {
                    font = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    Log.w(TAG, "Can't load font asset " + path, e);
                }
                FONTS.put(path, font);
            }
            return FONTS.get(path);
        }
    }
}
