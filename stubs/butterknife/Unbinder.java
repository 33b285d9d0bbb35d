package butterknife;

/**
 * Stand-in for ButterKnife's Unbinder, written from this app's calls: what a _ViewBinding
 * returns. Bindings override unbind() or its shrunk name a(); unbind() runs either.
 */
public interface Unbinder {
    /** A binding that holds nothing, for targets without a _ViewBinding class. */
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
        a();
    }

    default void a() {
    }
}
