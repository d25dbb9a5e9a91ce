/*
 * Wraps an inflated sentence row and resolves its two texts, its two play buttons and their labels
 * once, so each row holder reads them as fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvero.hcbase.widget.AnimRelativeLayout;
import com.obvitec.kaiwa.R;

/** Binding of layout/item_scene: a sentence in Japanese and Chinese with its two play buttons. */
public final class SceneItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView japaneseText;
    public final TextView chineseText;
    /**
     * The buttons and their label TextViews have separate ids. Changing a label means using
     * positiveText or negativeText, not the button.
     */
    public final AnimRelativeLayout positiveButton;
    public final AnimRelativeLayout negativeButton;
    public final TextView positiveText;
    public final TextView negativeText;

    private SceneItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.japaneseText = rootView.findViewById(R.id.scene_japanese);
        this.chineseText = rootView.findViewById(R.id.scene_chinese);
        this.positiveButton = rootView.findViewById(R.id.scene_positive);
        this.negativeButton = rootView.findViewById(R.id.scene_negative);
        this.positiveText = rootView.findViewById(R.id.scene_positive_text);
        this.negativeText = rootView.findViewById(R.id.scene_negative_text);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, or the cast throws. Ids absent from the row leave their
     * fields null.
     */
    public static SceneItemBinding bind(View rootView) {
        return new SceneItemBinding((LinearLayout) rootView);
    }
}
