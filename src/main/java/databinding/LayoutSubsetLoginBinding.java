/*
 * Inflates the login page, optionally into a parent. Holds the main sign-in button, a RecyclerView
 * for third-party entries, a warning line, a more-options view and an agreement row split into its
 * container, CheckBox and terms text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/layout_subset_login (this app's login page). */
public final class LayoutSubsetLoginBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final TextView tvWarning;
    public final View subsetLoginButton;
    public final RecyclerView recyclerViewThirdAuth;
    public final View moreOptions;
    public final View agreementView;
    /**
     * Only the CheckBox keeps the agreement state. agreementView and termsText are separate views,
     * so a tap on them changes nothing unless callers pass it to the box.
     */
    public final CheckBox agreementCheckBox;
    public final TextView termsText;

    private LayoutSubsetLoginBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.subset_title);
        this.tvWarning = rootView.findViewById(R.id.subset_warning);
        this.subsetLoginButton = rootView.findViewById(R.id.subset_login_button);
        this.recyclerViewThirdAuth = rootView.findViewById(R.id.subset_third_auth);
        this.moreOptions = rootView.findViewById(R.id.subset_more_options);
        this.agreementView = rootView.findViewById(R.id.subset_agreement);
        this.agreementCheckBox = rootView.findViewById(R.id.subset_agreement_box);
        this.termsText = rootView.findViewById(R.id.subset_terms);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutSubsetLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent, so rootView is parent and the lookups search
        // all of parent. With attach false, parent only lends LayoutParams.
        return new LayoutSubsetLoginBinding(inflater.inflate(R.layout.layout_subset_login, parent, attach));
    }
}
