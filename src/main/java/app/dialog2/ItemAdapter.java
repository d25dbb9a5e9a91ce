/*
 * Shows a string array in a RecyclerView as a single-choice list. Each row has a title, a check
 * icon or highlight color for the selected index, and a divider except after the last row. Callers
 * pass items, selection and optional color through setItems or setItemsWithColor, which request a
 * full rebind. A row click reports its position to the registered listener. The value -1 means
 * "none" for both the selected index and the highlight color.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BoolRes;
import app.base.DrawableRes;
import app.base.LayoutRes;

import app.config.ThemeManager;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private Context context;

    String[] items;
    /**
     * -1 means no row is selected.
     */
    int selectedIndex = -1;
    OnItemClickListener listener;
    /**
     * -1 means no highlight color and the check icon is used instead; opaque white 0xFFFFFFFF is
     * also -1, so passing white behaves as no color.
     */
    int selectedColor = -1;
    public ItemAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener{
        void onClickItem(int index);
    }
    /**
     * selectedColor is left as it was, so calling this after setItemsWithColor keeps the earlier
     * highlight color.
     */
    public void setItems(String[] items, int select){
        this.selectedIndex = select;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemsWithColor(String[] items, int select, int color){
        selectedColor = color;
        setItems(items, select);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder viewHolder, final int position) {
        // Runs only when items is non-null, because getItemCount reports 0 for a null array.
        viewHolder.titleView.setText(items[position]);
        // The check mark is shown only with a selection and no color. Otherwise it is hidden.
        if (selectedIndex != -1 && selectedColor == -1) {
            viewHolder.iconView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        // The divider uses the dark line color in dark mode and the picker's light line color
        // otherwise.
        viewHolder.divider.setBackgroundColor(ThemeManager.INSTANCE.isDarkMode() ? context.getResources().getColor(BoolRes.dialogLineDark) : context.getResources().getColor(BoolRes.pickerLineLight));
        if(selectedColor == -1){
            // Without a highlight color, every title is white in dark mode or the light title
            // color otherwise.
            viewHolder.titleView.setTextColor(ThemeManager.INSTANCE.isDarkMode() ? 0xFFFFFFFF : context.getResources().getColor(BoolRes.pickerTitleLight));
        } else {
            // With a highlight color, only the selected row is tinted; for selectedIndex 2, rows
            // 0, 1 and 3 keep the default title color.
            if(selectedIndex == position) {
                viewHolder.titleView.setTextColor(selectedColor);
            } else {
                viewHolder.titleView.setTextColor(ThemeManager.INSTANCE.isDarkMode() ? 0xFFFFFFFF : context.getResources().getColor(BoolRes.pickerTitleLight));
            }
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // the bound position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
        // For 3 items, rows 0 and 1 show the divider and row 2 hides it.
        viewHolder.divider.setVisibility(position == items.length - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_picker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Holds the divider, title and icon views found once per inflated row, so binding does no view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        View divider;
        TextView titleView;
        ImageView iconView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            divider = itemView.findViewById(DrawableRes.picker_item_divider);
            titleView = itemView.findViewById(DrawableRes.picker_item_title);
            iconView = itemView.findViewById(DrawableRes.picker_item_icon);
        }
    }
}
