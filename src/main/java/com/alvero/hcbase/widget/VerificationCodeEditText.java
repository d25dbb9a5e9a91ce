/*
 * A numeric text field capped at six characters that forwards every edit to one listener and
 * signals completion when the text reaches exactly six. The constructors fix the input type and
 * the length filter, and an internal TextWatcher reads the finished text in afterTextChanged. The
 * listener may be set at any time, but edits made while it is null are not replayed.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.config.ThemeColors;

/**
 * Entry for a verification code of fixed length: reports each change, and the code once all its
 * digits are typed.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    public interface TextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    private static final int CODE_LENGTH = 6;
    private TextInputListener textInputListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters given in XML, so the cap is always six; the text can
        // never pass six, which is why completion is tested by equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textInputListener == null) {
                    return;
                }
                String text = s.toString();
                textInputListener.onTextInputChanged(text, text.length());
                // Fires on every edit that ends at six: typing a sixth digit after 12345 gives
                // changed(123456, 6) then completed(123456), and deleting then retyping one digit
                // fires completed again.
                if (text.length() == CODE_LENGTH) {
                    textInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setTextInputListener(TextInputListener listener) {
        this.textInputListener = listener;
    }

    public void applyTheme() {
        setTextColor(ThemeColors.instance.getAccentColor(getContext()));
    }
}
