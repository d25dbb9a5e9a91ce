/*
 * Gives typed access to the views of the settings_item layout, whose root is a LinearLayout.
 * inflate creates the layout and passes its root to bind. bind looks up seven children in a fixed
 * order and builds the binding only if each is present. The first absent id is turned into a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    /**
     * Bound to the child with id settings_item_value_view_1 and held as a plain View.
     */
    @NonNull
    public final View separator;
    /**
     * Bound to the child with id password_hint_view.
     */
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout panel;
    @NonNull
    public final TextView valueView;

    /**
     * Private, and used only by bind. Parameter order differs from the field order, and three
     * parameters are plain Views, so a swapped argument would still compile.
     */
    private SettingsItemBinding(@NonNull LinearLayout rootView,
        @NonNull View divider1,
        @NonNull View divider2,
        @NonNull TextView labelView,
        @NonNull ImageView iconView,
        @NonNull RelativeLayout panel,
        @NonNull TextView valueView,
        @NonNull View separator) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.labelView = labelView;
        this.iconView = iconView;
        this.panel = panel;
        this.valueView = valueView;
        this.separator = separator;
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. When attachToParent is true the root is
        // added here, so parent must not be null in that case.
        final View root = inflater.inflate(R.layout.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Example: if activity_divide_1, activity_divide_2 and password_hint_view exist but
        // settings_item_icon does not, id holds R.id.settings_item_icon at the break, and that id
        // is reported.
        missingId: {
            id = R.id.activity_divide_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.activity_divide_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.password_hint_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.settings_item_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.settings_item_panel;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.settings_item_value_view;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.settings_item_value_view_1;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayout.
            return new SettingsItemBinding((LinearLayout) rootView, divider1, divider2, labelView,
                iconView, panel, valueView, separator);
        }
        // This is reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
