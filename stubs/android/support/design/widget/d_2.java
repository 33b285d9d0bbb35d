package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v4.app.o;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's BottomSheetDialogFragment under its shrunk name (the app
 * extends it as BottomSheetDialogFragment, a subclass of this), written from this app's calls: a
 * framework DialogFragment whose dialog shows its content as a sheet along the bottom of the
 * window. The content's parent is the sheet, laid out in a CoordinatorLayout with a
 * BottomSheetBehavior. setupDialog runs once the dialog is made, before the fragment's view.
 */
public class d_2 extends j {
    private int style;

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
        this.style = style;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(getActivity(), getTheme());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        if (getDialog() != null) {
            setupDialog(getDialog(), style);
        }
        return inflater;
    }

    /** Called with the new dialog and this fragment's style; the framework already applied it. */
    public void setupDialog(Dialog dialog, int style) {
    }

    /** show. */
    public void a(o manager, String tag) {
        show(manager.manager, tag);
    }

    /** dismiss. */
    public void b() {
        dismiss();
    }

    /** getDialog. */
    public Dialog c() {
        return getDialog();
    }

    /** setCancelable. */
    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** The dialog: a sheet at the bottom; a tap beside it cancels when cancelable. */
    static class SheetDialog extends Dialog {
        private final CoordinatorLayout root;
        private final FrameLayout sheet;
        private boolean cancelable = true;
        private boolean wrapped;

        SheetDialog(Context context, int theme) {
            super(context, theme);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            root = new CoordinatorLayout(getContext());
            sheet = new FrameLayout(getContext());
            sheet.setBackgroundColor(Color.WHITE);
            sheet.setClickable(true);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.setBehavior(new BottomSheetBehavior());
            root.addView(sheet, params);
            root.setOnClickListener(v -> {
                if (cancelable) {
                    cancel();
                }
            });
        }

        @Override
        public void setCancelable(boolean flag) {
            super.setCancelable(flag);
            cancelable = flag;
        }

        /** The view becomes the sheet's only content. */
        @Override
        public void setContentView(View view) {
            sheet.removeAllViews();
            sheet.addView(view);
            if (!wrapped) {
                wrapped = true;
                super.setContentView(root);
                // After the window's decor is made, which sizes a floating dialog to its content.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
