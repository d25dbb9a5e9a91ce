/*
 * A preference that shows extra text in the row's TextView with id Ids.textView. setText stores
 * the text and calls notifyChanged, which leads to a rebind where onBindViewHolder copies it into
 * the view. A layout without that view shows nothing and raises no error.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.Ids;

public final class TextViewPreference extends Preference {
    private CharSequence text;
    private TextView textView;

    public TextViewPreference(@NotNull Context context) {
        super(context);
    }

    public final void setText(@Nullable CharSequence charSequence) {
        this.text = charSequence;
        // Triggers a rebind so a row already on screen picks up the new text.
        notifyChanged();
    }

    public TextViewPreference(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(@NotNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView textView = (TextView) holder.itemView.findViewById(Ids.textView);
        this.textView = textView;
        if (textView != null) {
            // A null text is passed through to the view unchanged.
            textView.setText(this.text);
        }
    }
}
