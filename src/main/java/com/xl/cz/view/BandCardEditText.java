/*
 * Bank card input box that regroups the digits into blocks of four as the user types. Once the
 * text is in that form, it tells an optional BankCardListener the bank name for the digits, or
 * calls failure when none is found. The watcher runs after every change, including its own
 * setText, so formatting and lookup happen in two passes. getBankCardText gives back the digits
 * without spaces.
 */
package com.xl.cz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.xl.cz.util.BankUtils;

/**
 * 银行卡号输入框：每四位加空格，并按卡号告知银行名称
 */
@SuppressLint("AppCompatCustomView")
public class BandCardEditText extends EditText {

    private BankCardListener bankCardListener;

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped first so any grouping is rebuilt from scratch; for example,
                // 6222021234567 becomes 6222 0212 3456 7.
                String card = s.toString().replace(" ", "");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < card.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        builder.append(' ');
                    }
                    builder.append(card.charAt(i));
                }
                // 格式变化时重设文字，由再次回调告知银行
                String text = builder.toString();
                if (!text.equals(s.toString())) {
                    // setText fires this watcher again with the formatted text, which then matches
                    // and falls through to the lookup; returning here keeps the listener from
                    // being told twice.
                    setText(text);
                    setSelection(text.length());
                    return;
                }
                if (bankCardListener != null) {
                    // With fewer than six digits the name is empty, so the listener gets failure.
                    String bankName = card.length() >= 6 ? BankUtils.getNameOfBank(card.toCharArray(), 0) : "";
                    if (TextUtils.isEmpty(bankName)) {
                        bankCardListener.failure();
                    } else {
                        bankCardListener.success(bankName);
                    }
                }
            }
        });
    }

    // 返回去掉空格后的卡号
    public String getBankCardText() {
        return getText().toString().replace(" ", "");
    }

    public void setBankCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    public interface BankCardListener {
        void success(String bankName);

        void failure();
    }
}
