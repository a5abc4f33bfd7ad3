/*
 * An EditText preset for one-line search input that turns the keyboard action key into search.
 */
package com.welrarix.commonui.searchbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Single-line search field.
 */
public class SearchBar extends EditText {

    public SearchBar(Context context) {
        // Every constructor ends in the three-argument one with the platform edit-text style.
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The default hint is set only when the layout gave none, so a hint from the layout wins.
        if (getHint() == null) {
            setHint("搜索");
        }
    }
}
