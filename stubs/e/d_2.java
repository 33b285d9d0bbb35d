package e;

/** Stand-in for Retrofit 2's Callback, written from this app's calls: told on the main thread of the response, or of the failure (I/O error, unreadable body). */
public interface d_2<T> {
    void a(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
