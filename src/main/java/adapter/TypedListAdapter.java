package adapter;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/** A MultiTypeAdapter whose items are replaced by submitList (a copy, so later edits need a resubmit). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TypedListAdapter extends MultiTypeAdapter {
    public <T> void register(Class<T> clazz, BaseItemAdapter binder) {
        super.register(clazz, binder);
    }

    public void submitList(List<?> list) {
        setItems(new ArrayList<Object>(list));
    }
}
