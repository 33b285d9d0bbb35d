package android.support.annotation;

/** Stand-in for the support annotation CallSuper, written from this app's uses: a marker for readers and tools. */
public @interface CallSuper {
}
