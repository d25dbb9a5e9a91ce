/*
 * Inflates the form for a phone number and an SMS code, optionally into a parent. Keeps each input
 * with its underline, the phone clear icon, the country-code picker, the get-code button and two
 * dividers, all looked up once.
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

/** Binding of layout/fragment_phone_message (phone number and SMS code). */
public final class FragmentPhoneMessageBinding implements ViewBinding {
    private final View rootView;
    public final EditText phoneEdit;
    public final EditText codeEdit;
    public final ImageView phoneClearView;
    /**
     * countryCodeButton is a plain View that receives taps. The code it shows lives in
     * countryCodeText, a separate view that callers update themselves.
     */
    public final View countryCodeButton;
    public final TextView countryCodeText;
    /**
     * getCodeButton is a TextView, so callers can change its label directly.
     */
    public final TextView getCodeButton;
    public final View phoneLine;
    public final View codeLine;
    public final View topDivider;
    public final View bottomDivider;

    private FragmentPhoneMessageBinding(View rootView) {
        this.rootView = rootView;
        this.phoneEdit = rootView.findViewById(R.id.pm_phone);
        this.codeEdit = rootView.findViewById(R.id.pm_code);
        this.phoneClearView = rootView.findViewById(R.id.pm_phone_clear);
        this.countryCodeButton = rootView.findViewById(R.id.pm_country_button);
        this.countryCodeText = rootView.findViewById(R.id.pm_country_code);
        this.getCodeButton = rootView.findViewById(R.id.pm_get_code);
        this.phoneLine = rootView.findViewById(R.id.pm_phone_line);
        this.codeLine = rootView.findViewById(R.id.pm_code_line);
        this.topDivider = rootView.findViewById(R.id.pm_top_divider);
        this.bottomDivider = rootView.findViewById(R.id.pm_bottom_divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhoneMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent, so rootView is parent and the lookups search
        // all of parent. With attach false, parent only lends LayoutParams and may be null.
        return new FragmentPhoneMessageBinding(inflater.inflate(R.layout.fragment_phone_message, parent, attach));
    }
}
