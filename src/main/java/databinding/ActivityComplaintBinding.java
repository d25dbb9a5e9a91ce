/*
 * Inflates the complaint layout with no parent and exposes its title, content text and contact
 * view for the activity to fill in and wire up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/activity_complaint. */
public final class ActivityComplaintBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final TextView contentText;
    /**
     * contactButton is typed as a plain View, so only View methods such as setOnClickListener work
     * without a cast.
     */
    public final View contactButton;

    private ActivityComplaintBinding(View root) {
        this.rootView = root;
        this.titleText = root.findViewById(R.id.complaint_title);
        this.contentText = root.findViewById(R.id.complaint_content);
        this.contactButton = root.findViewById(R.id.complaint_contact);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityComplaintBinding inflate(LayoutInflater inflater) {
        return new ActivityComplaintBinding(inflater.inflate(R.layout.activity_complaint, null, false));
    }
}
