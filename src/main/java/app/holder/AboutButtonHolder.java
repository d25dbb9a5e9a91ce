/*
 * Binds an About item into a row: the title comes from its string resource and the item's listener
 * goes on the whole row. Binding again replaces the earlier listener.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.AboutItem;
import com.obvitec.kaiwa.R;

/** An About row drawn as a button. */
public class AboutButtonHolder extends RecyclerView.ViewHolder {
    public AboutButtonHolder(View itemView) {
        super(itemView);
    }

    public void bind(AboutItem item) {
        ((TextView) itemView.findViewById(R.id.about_item_title)).setText(item.titleRes);
        itemView.setOnClickListener(item.click);
    }
}
