/*
 * Builds a two-choice dialog from the dialog_action_sheet layout. The constructor inflates the
 * layout and fills in the icon and title. It then wires both buttons through bind, so each button
 * dismisses the dialog before running its own function.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvitec.kaiwa.R;

import kotlin.jvm.functions.Function0;

/** A sheet with an icon, a title and two actions; a tap runs its action and closes the sheet. */
public class ActionSheetDialog extends Dialog {
    public ActionSheetDialog(Context context, Function0<?> first, Function0<?> second, int icon,
                             String title, String firstText, String secondText) {
        super(context, R.style.BaseDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        ((ImageView) view.findViewById(R.id.action_sheet_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.action_sheet_title)).setText(title);
        bind(view.findViewById(R.id.action_sheet_first), firstText, first);
        bind(view.findViewById(R.id.action_sheet_second), secondText, second);
        setContentView(view);
    }

    private void bind(TextView button, String text, Function0<?> action) {
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissed before the action runs, so the sheet closes even if the action throws;
            // whatever the action returns is dropped.
            dismiss();
            action.invoke();
        });
    }
}
