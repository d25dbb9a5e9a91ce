/*
 * Inflates the code-entry layout, optionally attaches it, and resolves six child views, including
 * a VerificationCodeEditText, into final fields for the screen's use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.VerificationCodeEditText;
import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_phone_verification (SMS code sent to a phone). */
public final class FragmentPhoneVerificationBinding implements ViewBinding {
    private final View rootView;
    public final TextView accentTextView;
    public final TextView phoneHintView;
    public final VerificationCodeEditText codeInput;
    public final TextView countdownView;
    public final TextView sendCodeButton;
    public final TextView tvVerifyCodeFail;

    /**
     * Views are found once; any missing id leaves a null field.
     */
    private FragmentPhoneVerificationBinding(View rootView) {
        this.rootView = rootView;
        this.accentTextView = rootView.findViewById(R.id.pv_title);
        this.phoneHintView = rootView.findViewById(R.id.pv_phone_hint);
        this.codeInput = rootView.findViewById(R.id.pv_code_input);
        this.countdownView = rootView.findViewById(R.id.pv_countdown);
        this.sendCodeButton = rootView.findViewById(R.id.pv_send_code);
        this.tvVerifyCodeFail = rootView.findViewById(R.id.pv_code_fail);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhoneVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing parent with attach false lets the root take layout params from it without adding
        // it yet.
        View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
        // Unlike AccountCenterBinding and DictMainLoginBinding, a null parent with attach true is
        // tolerated here. The view is just not added, and the caller must place it.
        if (attach && parent != null) {
            parent.addView(root);
        }
        return new FragmentPhoneVerificationBinding(root);
    }
}
