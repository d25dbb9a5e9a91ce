package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewDelegate;

import java.util.List;

/**
 * A MultiType item delegate in the form app.recycler's adapters write: createViewHolder and
 * bindViewHolder, and getItems for the list the MultiTypeAdapter holds. Raw, so that it registers
 * for any item class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseItemAdapter extends ItemViewDelegate {
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item);

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolder(holder, item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    public final List<Object> getItems() {
        return (List<Object>) getAdapterItems();
    }
}
