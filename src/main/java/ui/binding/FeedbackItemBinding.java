/*
 * Inflates one feedback type row and keeps its round button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of layout/feedback_type_item: one feedback type button. */
public final class FeedbackItemBinding implements ViewBinding {
    private final View rootView;
    public final QMUIRoundButton button;

    private FeedbackItemBinding(View rootView) {
        this.rootView = rootView;
        this.button = rootView.findViewById(R.id.feedback_type_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent and attach go straight to LayoutInflater. With attach false, the row gets the
     * parent's layout params but is left for the caller to add. With attach true, inflate returns
     * the parent itself, so getRoot would give the parent.
     */
    public static FeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FeedbackItemBinding(inflater.inflate(R.layout.feedback_type_item, parent, attach));
    }
}
