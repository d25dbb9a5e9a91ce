/*
 * Gives typed access to the views of the edit_form layout, whose root is a LinearLayout. inflate
 * creates the layout and passes its root to bind. bind looks up thirteen children in a fixed order
 * and builds the binding only when all of them exist. The first missing child ends the lookup and
 * is named in a NullPointerException. getRoot returns the root. Several field names differ from
 * their layout ids, so check the lookups in bind before renaming anything.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitec.kaiwa.R;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final EditText firstInput;
    /**
     * Bound to the child with id edit_form_view_mover.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Bound to the child with id memorise_root, and cast to ImageView there.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText secondInput;
    /**
     * Bound to memorise_word_hide_panel. rightPanel is bound to memorise_word_lock_panel.
     */
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    /**
     * Bound to password_label. valueView is bound to password_value.
     */
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;

    /**
     * Private, and called only from bind once all thirteen views are found. Argument order must
     * match the call in bind, and several parameters share a type: three Views, two EditTexts and
     * four TextViews. Swapping two of the same type would still compile but would bind the wrong
     * views.
     */
    private EditFormBinding(@NonNull LinearLayout rootView,
        @NonNull EditText firstInput,
        @NonNull EditText secondInput,
        @NonNull View divider1,
        @NonNull View divider2,
        @NonNull View divider3,
        @NonNull LinearLayout container,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @NonNull ImageView iconView,
        @NonNull RelativeLayout leftPanel,
        @NonNull RelativeLayout rightPanel,
        @NonNull TextView labelView,
        @NonNull TextView valueView) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so parent only supplies layout params. It is added
        // manually when attachToParent is true, which requires a non-null parent.
        final View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Example: if both inputs and all three dividers exist but edit_form_view_mover does not,
        // id holds R.id.edit_form_view_mover at the break. The message names that id, and the
        // later ids are never checked.
        missingId: {
            id = R.id.edit_form_first_input;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.edit_form_second_input;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.edit_form_top_divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.edit_form_top_divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.edit_form_top_divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.edit_form_view_mover;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // item_title_view is also looked up by ProfileItemBinding. Resource ids are shared
            // across layouts, so this lookup is scoped only by rootView.
            id = R.id.item_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.item_subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.memorise_root;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.memorise_word_hide_panel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.memorise_word_lock_panel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.password_label;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.password_value;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayout.
            return new EditFormBinding((LinearLayout) rootView, firstInput, secondInput, divider1,
                divider2, divider3, container, titleView, subtitleView, iconView, leftPanel,
                rightPanel, labelView, valueView);
        }
        // This is reached only through a break, with id holding the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
