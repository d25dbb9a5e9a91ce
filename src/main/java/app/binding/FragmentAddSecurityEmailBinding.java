/*
 * Inflates its form layout, adds it to parent on request, and caches ten child views as final
 * fields for the screen to use. They run from a MojiToolbar to the two inputs and their divider
 * lines.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.MojiToolbar;
import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_add_security_email: the bind or change e-mail form. */
public final class FragmentAddSecurityEmailBinding implements ViewBinding {
    private final View rootView;
    public final MojiToolbar toolbar;
    public final TextView tipText;
    public final EditText emailInput;
    public final ImageView emailClearButton;
    public final View emailDivider;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final View codeDivider;
    public final TextView submitButton;
    public final View footerView;

    /**
     * Each lookup runs once here, and ids absent from the layout leave null fields. The toolbar
     * view must be a MojiToolbar in the layout, or the assignment fails with a ClassCastException.
     */
    private FragmentAddSecurityEmailBinding(View root) {
        rootView = root;
        toolbar = root.findViewById(R.id.add_email_toolbar);
        tipText = root.findViewById(R.id.add_email_tip);
        emailInput = root.findViewById(R.id.add_email_email);
        emailClearButton = root.findViewById(R.id.add_email_clear);
        emailDivider = root.findViewById(R.id.add_email_email_line);
        codeInput = root.findViewById(R.id.add_email_code);
        sendCodeButton = root.findViewById(R.id.add_email_send);
        codeDivider = root.findViewById(R.id.add_email_code_line);
        submitButton = root.findViewById(R.id.add_email_submit);
        footerView = root.findViewById(R.id.add_email_footer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent gives the root its layout params even with attach false. When attach is true, parent
     * must be non-null, since the root is added to it directly.
     */
    public static FragmentAddSecurityEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_add_security_email, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new FragmentAddSecurityEmailBinding(root);
    }
}
