/*
 * Exposes the share dialog's platform list and action list, found once in the inflated
 * share_dialog layout; inflate() builds the binding and getRoot() returns the view to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvitec.kaiwa.R;

/** Binding of layout/share_dialog. */
public final class ShareDialogBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView platformList;
    public final RecyclerView actionList;

    private ShareDialogBinding(View rootView) {
        this.rootView = rootView;
        this.platformList = rootView.findViewById(R.id.share_platform_list);
        this.actionList = rootView.findViewById(R.id.share_action_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When attach is true the inflater returns parent, so getRoot() yields the parent and both
     * lookups run over its whole tree.
     */
    public static ShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ShareDialogBinding(inflater.inflate(R.layout.share_dialog, parent, attach));
    }
}
