package android.support.design.widget;

/**
 * Stand-in for the design library's BottomSheetBehavior, written from this app's calls: the
 * sheet opens expanded, showing all of its content, so the peek height (the height it would show
 * when collapsed) is only kept.
 */
public class BottomSheetBehavior extends CoordinatorLayout.Behavior {
    private int peekHeight;

    /** setPeekHeight. */
    public void a(int peekHeight) {
        this.peekHeight = peekHeight;
    }
}
