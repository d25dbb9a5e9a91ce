/*
 * Inflates the subset login layout and exposes its parts as fields. These are the root as
 * background, the more-options and main login buttons, the agreement text and box, the third-party
 * auth list and the terms text.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/layout_subset_login under the names SubsetLoginFragment reads. */
public final class SubsetLoginBinding implements ViewBinding {
    private final View rootView;
    public final View backgroundView;
    public final View optionsButton;
    public final View obvitecButton;
    public final View agreementText;
    public final CheckBox agreementCheckBox;
    public final RecyclerView recyclerViewThirdAuth;
    public final TextView termsText;

    private SubsetLoginBinding(View rootView) {
        this.rootView = rootView;
        // backgroundView is the root itself, not a child, so styling it styles the whole layout.
        this.backgroundView = rootView;
        this.optionsButton = rootView.findViewById(R.id.subset_more_options);
        this.obvitecButton = rootView.findViewById(R.id.subset_login_button);
        this.agreementText = rootView.findViewById(R.id.subset_agreement);
        this.agreementCheckBox = rootView.findViewById(R.id.subset_agreement_box);
        this.recyclerViewThirdAuth = rootView.findViewById(R.id.subset_third_auth);
        this.termsText = rootView.findViewById(R.id.subset_terms);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attach true, inflate returns the parent, which then becomes both rootView and
     * backgroundView. The lookups still find the children inside it.
     */
    public static SubsetLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SubsetLoginBinding(inflater.inflate(R.layout.layout_subset_login, parent, attach));
    }
}
