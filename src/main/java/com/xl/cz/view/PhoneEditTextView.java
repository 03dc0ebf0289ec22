/*
 * EditText for phone numbers that attaches a PhoneTextWatcher to itself in every constructor, so
 * the same text handling applies whether the view is inflated or built in code. getPhoneText
 * returns the entered number with every space removed.
 */
package com.xl.cz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.xl.cz.listener.PhoneTextWatcher;

@SuppressLint("AppCompatCustomView")
public class PhoneEditTextView extends EditText {

    public PhoneEditTextView(Context context) {
        super(context);
        this.addTextChangedListener(new PhoneTextWatcher(this));
    }

    public PhoneEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(new PhoneTextWatcher(this));
    }

    public PhoneEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addTextChangedListener(new PhoneTextWatcher(this));
    }

    // 返回去掉空格后的号码
    public String getPhoneText() {
        // Null or empty text returns "" rather than null; otherwise all spaces are removed, so "12
        // 34 5" becomes "12345".
        if (!TextUtils.isEmpty(this.getText())) {
            return this.getText().toString().replace(" ", "");
        } else {
            return "";
        }
    }
}
