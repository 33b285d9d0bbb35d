package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Stand-in for MaterialSearchView, written from this app's calls: a search box laid over the
 * toolbar, hidden until its menu item is tapped. The keyboard's search action (or Enter) submits
 * the typed text to the query listener and closes the box; typing reports each change.
 */
public class MaterialSearchView extends FrameLayout {

    /** Hears the box open (b) and close (a). */
    public interface c_2 {
        void a();

        void b();
    }

    /** Hears a submitted query (a) and each text change (b); a true answer keeps the box open. */
    public interface a_2 {
        boolean a(String query);

        boolean b(String newText);
    }

    private final EditText box;
    private c_2 viewListener;
    private a_2 queryListener;
    private boolean open;
    private boolean voiceSearch;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        box = new EditText(context);
        box.setSingleLine(true);
        box.setHint(android.R.string.search_go);
        box.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        box.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                submit();
                return true;
            }
            return false;
        });
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null && open) queryListener.b(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(v -> e());
        bar.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(close, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Makes a tap on this menu item open the box. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        if (open) return;
        open = true;
        setVisibility(VISIBLE);
        box.requestFocus();
        keyboard().showSoftInput(box, 0);
        if (viewListener != null) viewListener.b();
    }

    /** Whether the box is open. */
    public boolean c() {
        return open;
    }

    /** Closes the box, clearing its text. */
    public void e() {
        if (!open) return;
        open = false;
        box.setText(null);
        box.clearFocus();
        keyboard().hideSoftInputFromWindow(box.getWindowToken(), 0);
        setVisibility(GONE);
        if (viewListener != null) viewListener.a();
    }

    private void submit() {
        String query = box.getText().toString();
        if (TextUtils.getTrimmedLength(query) == 0) return;
        if (queryListener == null || !queryListener.a(query)) e();
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setOnSearchViewListener(c_2 listener) {
        viewListener = listener;
    }

    public void setOnQueryTextListener(a_2 listener) {
        queryListener = listener;
    }

    /** The stand-in has no voice search; the flag is kept. */
    public void setVoiceSearch(boolean enabled) {
        voiceSearch = enabled;
    }

    public void setHintTextColor(int color) {
        box.setHintTextColor(color);
    }

    public void setCursorDrawable(int drawableRes) {
        box.setTextCursorDrawable(drawableRes);
    }

    public void setEllipsize(boolean ellipsize) {
        box.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }
}
