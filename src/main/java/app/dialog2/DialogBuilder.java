/*
 * Builds a themed dialog from one inflated layout with a title, a message and up to two buttons.
 * create() must run first, because it inflates the views and creates the Dialog that the setters
 * and show() dereference. Setters record in flags which parts were set, and show() turns those
 * flags into view visibility before displaying. Colors and backgrounds follow ThemeManager's
 * dark-mode setting as read during create().
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.support.ResourceIds;

import app.base.BoolRes;
import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.LayoutRes;
import app.base.StringRes;

import app.config.ThemeManager;

public class DialogBuilder {
    /**
     * These flags are read only by updateVisibility. Each becomes true in its matching setter and
     * none is ever reset.
     */
    private boolean titleSet = false;
    private boolean positiveSet = false;
    private boolean neutralSet = false;

    private Context context;
    protected Dialog dialog;
    private TextView titleView;
    private LinearLayout panel;
    private TextView neutralButton;
    private TextView messageView;
    private TextView positiveButton;
    private View divider;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Runs from show(), so it reflects every setter called before that point. The title follows
     * titleSet. The neutral button is only ever made visible, never hidden, so without a neutral
     * button its visibility comes from the layout.
     */
    private void updateVisibility() {
        if (!this.titleSet) {
            this.titleView.setVisibility(View.GONE);
        }

        if (this.titleSet) {
            this.titleView.setVisibility(View.VISIBLE);
        }

        // With no button configured, the positive button is hidden but still gets a listener that
        // only dismisses.
        if (!this.positiveSet && !this.neutralSet) {
            this.positiveButton.setVisibility(View.GONE);
            this.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder.this.dialog.dismiss();
                }
            });
        }
        if (this.positiveSet && this.neutralSet) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.neutralButton.setVisibility(View.VISIBLE);
        }
        if (this.positiveSet && !this.neutralSet) {
            this.positiveButton.setVisibility(View.VISIBLE);
        }
        if (!this.positiveSet && this.neutralSet) {
            this.neutralButton.setVisibility(View.VISIBLE);
        }
    }

    public DialogBuilder create() {
        // With a null parent, the inflater does not apply the layout params of the layout file's
        // root view.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.dialog_common, null);

        this.titleView = (TextView) view.findViewById(DrawableRes.tv_title);
        this.panel = (LinearLayout) view.findViewById(DrawableRes.ll_panel);
        this.neutralButton = (TextView) view.findViewById(DrawableRes.tv_neutral);
        this.messageView = (TextView) view.findViewById(DrawableRes.tv_message);
        this.positiveButton = (TextView) view.findViewById(DrawableRes.tv_positive);
        final View divider1 = view.findViewById(DrawableRes.first_divider);
        this.divider = view.findViewById(DrawableRes.second_divider);
        this.dialog = new Dialog(this.context, StringRes.dialog_theme);
        this.dialog.setContentView(view);

        // Dark mode is read again for each view, so every color reflects the setting at the moment
        // create() runs.
        this.panel.setBackgroundResource(ThemeManager.instance.isDarkMode() ? DimenRes.bg_dialog_dark : DimenRes.bg_dialog_light);
        TextView textView = this.titleView;
        ThemeManager themeManager = ThemeManager.instance;
        boolean isDark = themeManager.isDarkMode();
        int colorRes = BoolRes.text_light;
        if (isDark) {
            colorRes = BoolRes.text_dark;
        }
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes));
        TextView textView2 = this.messageView;
        int colorRes2 = BoolRes.text_light;
        if (themeManager.isDarkMode()) {
            colorRes2 = BoolRes.text_dark;
        }
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes2));
        divider1.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, themeManager.isDarkMode() ? BoolRes.divider_dark : BoolRes.divider_light));
        this.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, themeManager.isDarkMode() ? BoolRes.divider_dark : BoolRes.divider_light));
        return this;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * These getters return null until create() has run.
     */
    public TextView getNeutralButton() {
        return this.neutralButton;
    }

    public TextView getPositiveButton() {
        return this.positiveButton;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Wraps Dialog.setCanceledOnTouchOutside and needs the Dialog from create().
     */
    public DialogBuilder setCancelableOnTouchOutside(boolean z) {
        this.dialog.setCanceledOnTouchOutside(z);
        return this;
    }

    public DialogBuilder setCancelable(boolean z) {
        this.dialog.setCancelable(z);
        return this;
    }

    public DialogBuilder setDefaultNeutralButton() {
        // A null listener means the neutral button, labeled with default_neutral_text, only
        // dismisses.
        return setNeutralButton(null);
    }

    public DialogBuilder setNeutralButton(OnClickListener onClickListener) {
        return setNeutralButton(this.context.getResources().getString(ResourceIds.default_neutral_text), onClickListener);
    }

    /**
     * The wrapper runs the caller's listener and then always dismisses, so a listener cannot keep
     * the dialog open. A null listener just dismisses.
     */
    public DialogBuilder setNeutralButton(CharSequence charSequence, final OnClickListener onClickListener) {
        this.neutralSet = true;
        this.neutralButton.setText(charSequence);
        this.neutralButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                DialogBuilder.this.dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Works like the CharSequence overload, except the label is read from string resource i.
     */
    public DialogBuilder setPositiveButton(int i, final OnClickListener onClickListener) {
        this.positiveSet = true;
        this.positiveButton.setText(this.context.getResources().getString(i));
        this.positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                DialogBuilder.this.dialog.dismiss();
            }
        });
        return this;
    }

    public DialogBuilder setPositiveButton(OnClickListener onClickListener) {
        return setPositiveButton(this.context.getResources().getString(ResourceIds.default_positive_text), onClickListener);
    }

    /**
     * Calling a button setter again replaces both its label and its click listener.
     */
    public DialogBuilder setPositiveButton(CharSequence charSequence, final OnClickListener onClickListener) {
        this.positiveSet = true;
        this.positiveButton.setText(charSequence);
        this.positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                DialogBuilder.this.dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Title setters only set the text and titleSet; show() applies the visibility.
     */
    public DialogBuilder setTitle(int i) {
        this.titleSet = true;
        this.titleView.setText(this.context.getResources().getString(i));
        return this;
    }

    public DialogBuilder setTitle(CharSequence charSequence) {
        this.titleSet = true;
        this.titleView.setText(charSequence);
        return this;
    }

    public DialogBuilder setTitle(String str) {
        this.titleSet = true;
        this.titleView.setText(str);
        return this;
    }

    /**
     * Unlike the other setters, the message setters do nothing if called before create(), since
     * messageView is still null then. They make the message visible at once rather than in show(),
     * and return void, so they cannot be chained.
     */
    public void setMessage(int id) {
        if (this.messageView != null) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.context.getResources().getString(id));
        }
    }

    public void setMessage(CharSequence charSequence) {
        if (this.messageView != null) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(charSequence);
        }
    }

    /**
     * Applies the flags to the views, then shows the dialog. Calling show() before create() throws
     * a NullPointerException on the null views.
     */
    public void show() {
        updateVisibility();
        this.dialog.show();
    }
}
