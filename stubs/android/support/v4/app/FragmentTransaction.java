package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction, written from this app's calls: it hands
 * on to a framework transaction.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add: puts the fragment's view into the container, over what is there. */
    public FragmentTransaction a(int containerViewId, j fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** replace: the fragments in the container give way to this one. */
    public FragmentTransaction b(int containerViewId, j fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** addToBackStack. */
    public FragmentTransaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit. */
    public int c() {
        return transaction.commit();
    }
}
