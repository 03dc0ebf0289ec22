/*
 * Upper-cases an EditText's text after each edit and moves the cursor to the end. setText
 * re-enters the watcher, and the equality check ends the loop on the second pass.
 */
package com.xl.cz.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * 车牌号字母转大写
 */
public class PlateTextWatcher implements TextWatcher {
    private EditText editText;

    public PlateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Locale.ROOT avoids locale-specific case rules; e.g. 'a12b' becomes 'A12B', and Chinese
        // characters are left unchanged.
        String text = s.toString().toUpperCase(Locale.ROOT);
        if (!text.equals(s.toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
