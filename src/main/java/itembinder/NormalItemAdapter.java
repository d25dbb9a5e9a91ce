/*
 * Inflates and binds one row of the Mine tab's list from a MineNormalItemEntity, setting its icon,
 * arrow image and title, and sends a tap to an action chosen by the entity's funcType string.
 * createViewHolder runs once per holder and bindViewHolder for each item shown, so a reused holder
 * gets its views and click listener set again for its new item.
 */
package itembinder;

import adapter.BaseItemAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.market.FeedbackHelper;
import app.market.MarketLauncher;
import app.ui.ContactUsKt;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.entities.MineNormalItemEntity;
import com.obvitec.kaiwa.ui.FeedbackActivity;
import com.obvitec.kaiwa.ui.RecommendsActivity;

/**
 * A row of the Mine tab's list: icon, title and arrow. A tap acts on the row's funcType.
 */
public final class NormalItemAdapter extends BaseItemAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_normal, parent, false);
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row's views are
        // looked up again on each bind rather than kept in the holder.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast needs every item given to this binder to be a MineNormalItemEntity; anything
        // else throws ClassCastException.
        MineNormalItemEntity entity = (MineNormalItemEntity) item;
        View root = holder.itemView;
        ((ImageView) root.findViewById(R.id.mine_item_icon)).setImageResource(entity.getIconResId());
        ((ImageView) root.findViewById(R.id.mine_item_arrow)).setImageResource(entity.getIconResDark());
        ((TextView) root.findViewById(R.id.mine_item_title)).setText(entity.getSummaryResId());
        // The lambda captures this item's entity, and setting it on each bind replaces the
        // listener left from the holder's previous item.
        root.setOnClickListener(v -> onItemClick(v.getContext(), entity.getFuncType()));
    }

    private void onItemClick(Context context, String funcType) {
        // A funcType with no matching case does nothing, while a null funcType throws
        // NullPointerException, because a switch on a String calls its hashCode.
        switch (funcType) {
            case "store":
                RecommendsActivity.Companion.start(context);
                break;
            case "score":
                MarketLauncher.INSTANCE.openDefaultMarket(context);
                break;
            case "contact":
                // The cast needs the row's context to be a FragmentActivity; a view inflated from
                // any other context throws ClassCastException here.
                ContactUsKt.showContactUsDialog(FeedbackHelper.INSTANCE, (FragmentActivity) context);
                break;
            case "feedback":
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }
}
