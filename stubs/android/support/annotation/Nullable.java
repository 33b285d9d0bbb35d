package android.support.annotation;

/** Stand-in for the support annotation Nullable, written from this app's uses: a marker for readers and tools. */
public @interface Nullable {
}
