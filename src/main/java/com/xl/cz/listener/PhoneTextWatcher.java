/*
 * Reformats an EditText's digits after every edit: it strips all spaces, reinserts one before the
 * fourth and the eighth character, and then moves the cursor to the end.
 */
package com.xl.cz.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号按 3-4-4 加空格显示
 */
public class PhoneTextWatcher implements TextWatcher {
    private EditText editText;

    public PhoneTextWatcher(EditText editText) {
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
        String phone = s.toString().replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // These are indexes 3 and 7 of the space-free text: '13812345678' becomes '138 1234
            // 5678', and longer input gets no further spaces.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(phone.charAt(i));
        }
        // 格式变化时重设文字，再次回调时已相同
        String text = builder.toString();
        if (!text.equals(s.toString())) {
            editText.setText(text);
            // The cursor always jumps to the end, so an edit in the middle of the number loses its
            // caret position.
            editText.setSelection(text.length());
        }
    }
}
