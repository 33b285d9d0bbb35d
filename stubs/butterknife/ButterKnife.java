package butterknife;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for ButterKnife, written from this app's calls: bind finds the target's generated
 * {@code <TargetClass>_ViewBinding} class by name (or its nearest superclass's) and constructs it
 * with the target and the view to search, which fills the target's fields and routes its clicks.
 */
public final class ButterKnife {
    private static final String TAG = "ButterKnife";

    private ButterKnife() {
    }

    /** Binds an activity against its window's decor view. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = binding.getConstructor(cls, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to find binding constructor for " + binding.getName(), e);
            }
        }
        Log.d(TAG, "No binding found for " + target.getClass().getName());
        return Unbinder.EMPTY;
    }

    public static Unbinder a(Activity target) {
        return bind(target);
    }

    public static Unbinder a(Object target, View source) {
        return bind(target, source);
    }
}
