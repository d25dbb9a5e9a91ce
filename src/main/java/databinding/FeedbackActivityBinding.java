/*
 * Inflates the feedback screen with no parent and exposes its title, an options container, the
 * text input, a RecyclerView of types, submit and clear views and a count text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/feedback_activity. */
public final class FeedbackActivityBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final View optionsContainer;
    public final EditText inputEditText;
    public final RecyclerView typeList;
    public final View submitButton;
    public final View clearButton;
    /**
     * countText is a separate TextView that nothing here links to inputEditText. Callers must keep
     * it current themselves, for example from a TextWatcher on the input.
     */
    public final TextView countText;

    private FeedbackActivityBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.feedback_title_text);
        this.optionsContainer = rootView.findViewById(R.id.feedback_options_container);
        this.inputEditText = rootView.findViewById(R.id.feedback_input);
        this.typeList = rootView.findViewById(R.id.feedback_type_list);
        this.submitButton = rootView.findViewById(R.id.feedback_submit);
        this.clearButton = rootView.findViewById(R.id.feedback_clear);
        this.countText = rootView.findViewById(R.id.feedback_count);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FeedbackActivityBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied until the caller puts
        // getRoot() into a window or a parent.
        return new FeedbackActivityBinding(inflater.inflate(R.layout.feedback_activity, null, false));
    }
}
