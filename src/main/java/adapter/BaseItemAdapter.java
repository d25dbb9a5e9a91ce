package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewDelegate;

import java.util.List;

/**
 * Item binder registered on a MultiTypeAdapter: subclasses create their holder and bind an item
 * to it. Raw over ItemViewDelegate so that Java callers can register it for their item class
 * (register(Class<T>, ItemViewDelegate<T, ?>)).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseItemAdapter extends ItemViewDelegate {
    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolder(holder, item);
    }

    public final List<Object> getItems() {
        return getAdapterItems();
    }
}
