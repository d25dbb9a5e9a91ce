/*
 * Two view helpers. bindButtonToInputs keeps a button clickable only while every bound input has
 * text. It does this with one shared array of the latest Editables, which a separate watcher on
 * each input updates. setScrollbarThumbTint tints a view's scrollbar thumbs. On API 29 and later
 * it reads the thumbs through public getters; on older versions it reaches them by reflection into
 * View's internal scroll cache.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class InputUtils {
    public static final void bindButtonToInputs(View button, EditText... editTextList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "button");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editTextList, "editTexts");

            // One slot per input holds its latest Editable, starting from the text it holds when
            // bound. A null or empty slot counts as empty. E.g. with 3 inputs, after edits in two
            // of them, the third still counts as non-empty if it already held text.
            Editable[] values = new Editable[editTextList.length];
            // The button's state is not set here; it changes only after the first edit in any
            // bound input. With zero inputs, no watcher is added and the button is left as it is.
            int i = 0;
            for(int v = editTextList.length; i < v; ++i) {
                EditText editText = editTextList[i];
                values[i] = editText.getText();
                // A per-iteration copy of the loop index, so each watcher writes to its own slot.
                int index = i;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
                        // The edited slot is replaced first, then every slot is rechecked, so the
                        // decision always covers all inputs and not just the one that changed.
                        values[index] = s;
                        ArrayList nonEmptyValues = new ArrayList();
                        Editable[] array = values;
                        int i = 0;
                        for(int v = array.length; i < v; ++i) {
                            Editable editable = array[i];
                            boolean isEmpty = false;
                            if(editable == null || editable.length() == 0) {
                                isEmpty = true;
                            }
                            if(!isEmpty) {
                                nonEmptyValues.add(editable);
                            }
                        }
                        // Clickable only when every slot is non-empty; e.g. with 3 inputs of which
                        // 2 have text, 2 != 3, so the button is disabled and drawn at 0.2 alpha.
                        boolean clickable = nonEmptyValues.size() == values.length;
                        button.setClickable(clickable);
                        float alpha = clickable ? 1.0f : 0.2f;
                        button.setAlpha(alpha);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
                    }
                });
            }
    }

    public static final void setScrollbarThumbTint(View $this$setScrollbarThumbTint, int color) {
        Field scrollBarField2;
        Object scrollCache2;
        Field scrollCacheField2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$setScrollbarThumbTint, "<this>");
        Drawable horizontalScrollThumbDrawable = null;
        Drawable verticalScrollThumbDrawable = null;
        // API 29 added public getters for both thumb drawables, so no reflection is needed there.
        if(Build.VERSION.SDK_INT >= 29) {
            horizontalScrollThumbDrawable = $this$setScrollbarThumbTint.getHorizontalScrollbarThumbDrawable();
            verticalScrollThumbDrawable = $this$setScrollbarThumbTint.getVerticalScrollbarThumbDrawable();
        }
        else {

            // Before API 29 the thumb drawables are only reachable through the hidden scroll cache
            try {
                // These private fields and methods may be absent or renamed on some builds. Any
                // failure, including a null scroll cache that trips the null check, lands in the
                // catch, and the tint is then skipped for any thumb that was not reached.
                scrollCacheField2 = View.class.getDeclaredField("mScrollCache");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollCacheField2, "getDeclaredField(...)");
                scrollCacheField2.setAccessible(true);
                scrollCache2 = scrollCacheField2.get($this$setScrollbarThumbTint);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollCache2, "get(...)");
                scrollBarField2 = scrollCache2.getClass().getDeclaredField("scrollBar");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollBarField2, "getDeclaredField(...)");
                scrollBarField2.setAccessible(true);
                Object scrollBar = scrollBarField2.get(scrollCache2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollBar, "get(...)");
                Method verticalThumbDrawableMethod = scrollBar.getClass().getDeclaredMethod("getVerticalThumbDrawable");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(verticalThumbDrawableMethod,"getDeclaredMethod(...)");
                Method horizontalThumbDrawableMethod = scrollBar.getClass().getDeclaredMethod("getHorizontalThumbDrawable");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(horizontalThumbDrawableMethod,"getDeclaredMethod(...)");
                verticalThumbDrawableMethod.setAccessible(true);
                horizontalThumbDrawableMethod.setAccessible(true);
                Object invoke = verticalThumbDrawableMethod.invoke(scrollBar, null);
                horizontalScrollThumbDrawable = invoke instanceof Drawable ? (Drawable)invoke : null;
                Object invoke2 = horizontalThumbDrawableMethod.invoke(scrollBar, null);
                verticalScrollThumbDrawable = invoke2 instanceof Drawable ? (Drawable)invoke2 : null;
            } catch (Exception e) {
                e.printStackTrace();
                verticalScrollThumbDrawable = null;
            }
        }
        // Each thumb is tinted on its own, and a null one is skipped, so a view with only one
        // scrollbar still gets its tint.
        if(horizontalScrollThumbDrawable != null) {
            horizontalScrollThumbDrawable.setTint(color);
        }
        if(verticalScrollThumbDrawable != null) {
            verticalScrollThumbDrawable.setTint(color);
        }

    }
}
