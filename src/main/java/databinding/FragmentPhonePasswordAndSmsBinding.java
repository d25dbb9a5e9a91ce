/*
 * Inflates a login form for a phone number that is already known. One EditText, passwordInput,
 * serves both entry modes. Toggle, clear and get-code controls, a failure view, submit and
 * mode-switch buttons and a button for another login method sit around it. Every lookup runs once
 * in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_phone_password_sms (last login by phone: code or password). */
public final class FragmentPhonePasswordAndSmsBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final TextView phoneText;
    /**
     * Nothing in this binding changes passwordInput when the mode changes. Its hint, input type
     * and text are left to callers.
     */
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final ImageView passwordClearButton;
    public final TextView getCodeButton;
    public final View verifyCodeFailView;
    public final TextView submitButton;
    public final TextView switchModeButton;
    public final View otherLoginButton;

    private FragmentPhonePasswordAndSmsBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.pps_title);
        this.phoneText = rootView.findViewById(R.id.pps_phone);
        this.passwordInput = rootView.findViewById(R.id.pps_input);
        this.passwordToggle = rootView.findViewById(R.id.pps_toggle);
        this.passwordClearButton = rootView.findViewById(R.id.pps_clear);
        this.getCodeButton = rootView.findViewById(R.id.pps_get_code);
        // verifyCodeFailView is typed as a plain View, so callers can show or hide it but need a
        // cast for anything more specific.
        this.verifyCodeFailView = rootView.findViewById(R.id.pps_code_fail);
        this.submitButton = rootView.findViewById(R.id.pps_submit);
        this.switchModeButton = rootView.findViewById(R.id.pps_switch);
        this.otherLoginButton = rootView.findViewById(R.id.pps_other);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhonePasswordAndSmsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent, so getRoot gives parent and every lookup
        // searches parent's tree. With attach false, parent may be null and only supplies
        // LayoutParams.
        return new FragmentPhonePasswordAndSmsBinding(inflater.inflate(R.layout.fragment_phone_password_sms, parent, attach));
    }
}
