package android.support.design.widget;

/**
 * Stand-in for the design library's BottomSheetDialogFragment, written from this app's calls:
 * the sheet fragment itself is d_2, its shrunk name, which the app also keeps references as.
 */
public class BottomSheetDialogFragment extends d_2 {
}
