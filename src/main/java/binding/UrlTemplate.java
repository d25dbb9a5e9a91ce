/*
 * View binding for the fragment_phone_password layout. inflate inflates it into the given parent.
 * The constructor then resolves, by id, the phone and password inputs, their clear and toggle
 * controls, the country code picker and three dividers.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_phone_password (phone number and password), as PhonePasswordFragment names it. */
public final class UrlTemplate implements ViewBinding {
    private final View rootView;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final ImageView phoneClearView;
    public final ImageView passwordToggleView;
    public final View countryCodeButton;
    public final TextView countryCodeView;
    public final View phoneDivider;
    public final View passwordDivider;
    public final View countryCodeDivider;

    private UrlTemplate(View rootView) {
        this.rootView = rootView;
        this.phoneInput = rootView.findViewById(R.id.pp_phone);
        this.passwordInput = rootView.findViewById(R.id.pp_password);
        this.phoneClearView = rootView.findViewById(R.id.pp_phone_clear);
        this.passwordToggleView = rootView.findViewById(R.id.pp_password_toggle);
        // countryCodeButton is a plain View, so any view class works for it in the layout; only
        // countryCodeView must be a TextView.
        this.countryCodeButton = rootView.findViewById(R.id.pp_country_button);
        this.countryCodeView = rootView.findViewById(R.id.pp_country_code);
        this.phoneDivider = rootView.findViewById(R.id.pp_phone_divider);
        this.passwordDivider = rootView.findViewById(R.id.pp_password_divider);
        this.countryCodeDivider = rootView.findViewById(R.id.pp_country_divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UrlTemplate inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns the parent rather than the layout's root.
        // getRoot() is then the parent, and the lookups run over its whole subtree.
        return new UrlTemplate(inflater.inflate(R.layout.fragment_phone_password, parent, attach));
    }
}
