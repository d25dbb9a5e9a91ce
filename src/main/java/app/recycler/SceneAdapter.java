/*
 * Binds practice sentence rows. Each row shows a converted Chinese sentence, the Japanese
 * sentence, and two buttons. Both buttons send the item's Japanese sentence to the Function2 given
 * at construction, with true from the positive button and false from the negative one. Backgrounds
 * are picked between plain and _dark drawables through pickByMode, and all four texts use the
 * theme's accent color from ThemeColors.
 */
package app.recycler;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SceneItemBinding;

import com.obvitec.kaiwa.entities.SceneEntity;
import com.alvero.hcbase.widget.AnimRelativeLayout;

import app.config.ThemeColors;

import app.locale.ChineseConverter;

import kotlin.jvm.functions.Function2;

import res.DrawableRes;
import app.res.LayoutRes;

import app.ui.ColorUtilsKt;

public final class SceneAdapter extends BaseItemAdapter {
    private final Function2 onSentenceClick;

    /**
     * The callback receives the Japanese sentence first and a boolean second, and only
     * SceneAdapter's click handlers invoke it.
     */
    public SceneAdapter(Function2 callback) {
        this.onSentenceClick = callback;
    }

    private static final void onPositiveClick(SceneAdapter adapter, SceneEntity item, View view) {
        adapter.onSentenceClick.invoke(item.getSentenceJP(), true);
    }

    private static final void onNegativeClick(SceneAdapter adapter, SceneEntity item, View view) {
        adapter.onSentenceClick.invoke(item.getSentenceJP(), false);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindScene((SceneViewHolder) holder, (SceneEntity) item);
    }

    /**
     * Every visual property and both listeners are set again on each bind, so nothing from a
     * recycled row's earlier sentence remains.
     */
    public void bindScene(SceneViewHolder holder, SceneEntity item) {
        SceneItemBinding binding = holder.getBinding();
        // The array only groups the two button labels so that one loop can color both.
        TextView[] labels = new TextView[2];
        binding.getRoot().setBackgroundResource(ColorUtilsKt.pickByMode(DrawableRes.bg_scene_item, DrawableRes.bg_scene_item_dark));
        // Only the Chinese sentence passes through ChineseConverter before it is shown. The
        // Japanese sentence is shown exactly as stored.
        binding.chineseText.setText(ChineseConverter.INSTANCE.convert(item.getSentenceCN()));
        TextView chineseText = binding.chineseText;
        ThemeColors themeColors = ThemeColors.instance;
        Context chineseContext = chineseText.getContext();
        chineseText.setTextColor(themeColors.getAccentColor(chineseContext));
        binding.japaneseText.setText(item.getSentenceJP());
        TextView japaneseText = binding.japaneseText;
        Context japaneseContext = japaneseText.getContext();
        japaneseText.setTextColor(themeColors.getAccentColor(japaneseContext));
        labels[0] = binding.positiveText;
        labels[1] = binding.negativeText;
        for (TextView label : labels) {
            ThemeColors labelColors = ThemeColors.instance;
            Context labelContext = label.getContext();
            label.setTextColor(labelColors.getAccentColor(labelContext));
        }
        // Both buttons get the same background, chosen between bg_scene_button and its _dark
        // variant.
        AnimRelativeLayout[] buttons = {binding.positiveButton, binding.negativeButton};
        for (AnimRelativeLayout button : buttons) {
            button.setBackgroundResource(ColorUtilsKt.pickByMode(DrawableRes.bg_scene_button, DrawableRes.bg_scene_button_dark));
        }
        // Both listeners capture this bind's item. They differ only in the boolean they pass, so
        // the caller tells the two buttons apart by that flag.
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SceneAdapter.onPositiveClick(SceneAdapter.this, item, view);
            }
        });
        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SceneAdapter.onNegativeClick(SceneAdapter.this, item, view);
            }
        });
    }

    @Override
    public SceneViewHolder createViewHolder(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_scene, parent, false);
        return new SceneViewHolder(inflate);
    }

    public static final class SceneViewHolder extends RecyclerView.ViewHolder {
        private final SceneItemBinding binding;

        public SceneViewHolder(View itemView) {
            super(itemView);
            SceneItemBinding bind = SceneItemBinding.bind(itemView);
            this.binding = bind;
        }

        public final SceneItemBinding getBinding() {
            return this.binding;
        }
    }
}
