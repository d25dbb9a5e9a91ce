/*
 * View binding for the set_up_password layout, whose root must be a LinearLayout. inflate casts
 * the inflated root, the constructor resolves the form's children by id, and getRoot returns the
 * typed root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiToolbar;
import com.obvitec.kaiwa.R;

/** Binding of layout/set_up_password: the set or change password form. */
public final class SetUpPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView submitButton;
    public final MojiToolbar toolbar;
    public final EditText passwordEdit;
    public final ImageView passwordToggle;
    public final ImageView clearButton;
    public final TextView titleView;
    public final View dividerLine;
    public final TextView hintView;

    private SetUpPasswordBinding(LinearLayout root) {
        rootView = root;
        // Lookups search the whole root subtree; an id that is absent from the layout leaves its
        // field null.
        submitButton = root.findViewById(R.id.set_password_submit);
        toolbar = root.findViewById(R.id.set_password_toolbar);
        passwordEdit = root.findViewById(R.id.set_password_edit);
        passwordToggle = root.findViewById(R.id.set_password_toggle);
        clearButton = root.findViewById(R.id.set_password_clear);
        titleView = root.findViewById(R.id.set_password_title);
        dividerLine = root.findViewById(R.id.set_password_divider);
        hintView = root.findViewById(R.id.set_password_hint);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SetUpPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater returns the parent rather than the layout's root.
        // The cast then needs the parent to be a LinearLayout, and getRoot returns that parent.
        return new SetUpPasswordBinding((LinearLayout) inflater.inflate(R.layout.set_up_password, parent, attach));
    }
}
