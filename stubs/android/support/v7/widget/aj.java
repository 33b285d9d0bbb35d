package android.support.v7.widget;

/**
 * Stand-in for the support library's default item animator, written from this app's calls:
 * RecyclerView shows rows without animation, so it holds nothing.
 */
public class aj {
}
