/*
 * Inflates one form that serves two modes, optionally into a parent. Keeps the account and
 * password inputs with their clear and show icons, a code field with its send button, an agreement
 * row, a title, a submit button and two dividers. All fourteen lookups run once in the
 * constructor, and callers decide which views each mode shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/reset_password (register by e-mail, or reset the password). */
public final class ResetPasswordBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleView;
    public final EditText userNameView;
    public final ImageView clearUserNameView;
    public final EditText etVerifyCode;
    public final TextView sendCodeView;
    public final EditText passwordView;
    public final ImageView clearPasswordView;
    /**
     * showPasswordView is only an ImageView. Making it show or hide the password means callers
     * change passwordView's input type or transformation method themselves.
     */
    public final ImageView showPasswordView;
    public final View agreementLayout;
    public final CheckBox agreementCheckBox;
    public final TextView agreementTextView;
    public final TextView submitBtn;
    public final View firstDivider;
    public final View secondDivider;

    private ResetPasswordBinding(View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.rp_title);
        this.userNameView = rootView.findViewById(R.id.rp_user);
        this.clearUserNameView = rootView.findViewById(R.id.rp_user_clear);
        this.etVerifyCode = rootView.findViewById(R.id.rp_code);
        this.sendCodeView = rootView.findViewById(R.id.rp_send_code);
        this.passwordView = rootView.findViewById(R.id.rp_password);
        this.clearPasswordView = rootView.findViewById(R.id.rp_password_clear);
        this.showPasswordView = rootView.findViewById(R.id.rp_password_show);
        // agreementLayout, agreementCheckBox and agreementTextView are three separate views, and
        // only the CheckBox keeps a checked state.
        this.agreementLayout = rootView.findViewById(R.id.rp_agreement);
        this.agreementCheckBox = rootView.findViewById(R.id.rp_agreement_box);
        this.agreementTextView = rootView.findViewById(R.id.rp_agreement_text);
        this.submitBtn = rootView.findViewById(R.id.rp_submit);
        this.firstDivider = rootView.findViewById(R.id.rp_first_divider);
        this.secondDivider = rootView.findViewById(R.id.rp_second_divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent, so getRoot gives parent and every lookup
        // searches parent's tree. With attach false, parent may be null and only supplies
        // LayoutParams.
        return new ResetPasswordBinding(inflater.inflate(R.layout.reset_password, parent, attach));
    }
}
