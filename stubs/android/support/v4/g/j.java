package android.support.v4.g;

import android.util.Pair;

/**
 * Stand-in for the support library's Pair, written from this app's calls: the framework's Pair.
 */
public class j<F, S> extends Pair<F, S> {

    public j(F first, S second) {
        super(first, second);
    }

    /** create. */
    public static <A, B> j<A, B> a(A first, B second) {
        return new j<>(first, second);
    }
}
