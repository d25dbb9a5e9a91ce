/*
 * Shows a single-choice PickerDialog with an empty title and forwards the tapped index, boxed as
 * an Integer, to a Kotlin callback; the dialog is shown before being returned.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import app.dialog2.PickerDialog;

public abstract class ChoiceDialogs {
    static final PickerDialog showChoiceDialog(Context context, String[] options, int selectedIndex, Function1 callback) {
        PickerDialog dialog = new PickerDialog(context);
        dialog.setItems(options, selectedIndex);
        dialog.setTitle("");
        dialog.setListener(i -> showChoiceDialog$lambda$0(callback, i));
        dialog.show();
        return dialog;
    }

    /**
     * Boxes the int index because Function1 takes an Object argument.
     */
    private static final void showChoiceDialog$lambda$0(Function1 function1, int i) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(Integer.valueOf(i));
    }
}
