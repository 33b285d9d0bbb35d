package android.support.annotation;

/** Stand-in for the support annotation UiThread, written from this app's uses: a marker for readers and tools. */
public @interface UiThread {
}
