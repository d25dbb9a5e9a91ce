/*
 * Bottom picker dialog showing an optional title, a list of strings through ItemAdapter and a
 * cancel button, colored for dark or light mode. initContent, called from the BaseDialog
 * constructor, inflates the layout, raises the bottom container above the navigation bar, colors
 * the views and creates the adapter. Callers then supply items with setItems or setItemsWithColor
 * and register a listener. A row tap forwards the index to that listener and closes the dialog;
 * cancel only closes it.
 */
package app.dialog2;

import app.common.NavigationBarUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BoolRes;
import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.LayoutRes;

import app.config.ThemeManager;

public class PickerDialog extends BaseDialog {
    TextView titleView;
    View topLine;
    RecyclerView recyclerView;
    View bottomLine;
    TextView cancelView;
    LinearLayout bottomContainer;

    String[] items;
    /**
     * These mirror the last values handed to the adapter; -1 means no selection and no highlight
     * color.
     */
    int selectedIndex = -1;
    int selectedColor = -1;

    ItemAdapter adapter;

    ItemAdapter.OnItemClickListener listener;

    public PickerDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(ItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This String overload serves callers passing a String; a null or empty title hides both the
     * title and the line beneath it.
     */
    public void setTitle(String title) {
        // The null check skips the call when the views have not been bound.
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

        }
    }

    @Override
    protected void initContent() {
        setContentView(LayoutRes.dialog_picker);
        titleView = findViewById(DrawableRes.picker_title);
        topLine = findViewById(DrawableRes.picker_top_line);
        recyclerView = findViewById(DrawableRes.picker_list);
        bottomLine = findViewById(DrawableRes.privacy_line);
        cancelView = findViewById(DrawableRes.picker_cancel);
        bottomContainer = findViewById(DrawableRes.picker_bottom);

        // A bottom margin equal to the navigation bar height keeps the buttons clear of the bar,
        // which BaseDialog's window draws behind; the cast requires the container's parent to be a
        // FrameLayout.
        int navigationBarHeight = NavigationBarUtils.getNavigationBarHeightCompat(context);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
        linearParams.setMargins(0, 0, 0, navigationBarHeight);
        bottomContainer.setLayoutParams(linearParams);
        bottomContainer.setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? DimenRes.pickerBottomDark : DimenRes.pickerBottomLight);
        topLine.setBackgroundColor(ThemeManager.INSTANCE.isDarkMode() ? context.getResources().getColor(BoolRes.dialogLineDark) : context.getResources().getColor(BoolRes.pickerLineLight));
        bottomLine.setBackgroundColor(ThemeManager.INSTANCE.isDarkMode() ? context.getResources().getColor(BoolRes.dialogLineDark) : context.getResources().getColor(BoolRes.pickerLineLight));
        // -1 is opaque white.
        titleView.setTextColor(ThemeManager.INSTANCE.isDarkMode() ? -1 : context.getResources().getColor(BoolRes.pickerTitleLight));
        cancelView.setTextColor(ThemeManager.INSTANCE.isDarkMode() ? context.getResources().getColor(BoolRes.pickerCancelDark) : context.getResources().getColor(BoolRes.pickerCancelLight));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is only created here; it is attached to the list in setItems or
        // setItemsWithColor, so no rows appear before one of them is called.
        adapter = new ItemAdapter(context);
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int index) {
                // Without a caller listener a row tap neither reports nor dismisses; with one, the
                // index is reported before the dialog closes.
                if(listener != null) {
                    listener.onClickItem(index);
                    dismiss();
                }
            }
        });
    }

    public void setItems(String[] items, int selected) {
        this.items = items;
        this.selectedIndex = selected;
        // The fields keep the values even when the adapter or list is not yet created.
        if(adapter != null && recyclerView != null) {
            adapter.setItems(items, selected);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A color other than -1 tints the selected title instead of showing the check icon.
     */
    public void setItemsWithColor(String[] items, int selected, int color){
        this.selectedColor = color;
        this.items = items;
        this.selectedIndex = selected;
        if(adapter != null && recyclerView != null) {
            adapter.setItemsWithColor(items, selected, color);
            recyclerView.setAdapter(adapter);
        }
    }
}
