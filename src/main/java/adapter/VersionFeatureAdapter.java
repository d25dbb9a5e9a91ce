/*
 * Binds VersionFeatureEntity items to rows inflated from version_feature_item. The title is set as
 * given, and the detail is wrapped in a SpannableString so that the highlight keyword can take the
 * entity's colour. The holder looks up both text views once, when it is created.
 */
package adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.VersionFeatureEntity;
import com.drakeet.multitype.ItemViewBinder;
import com.obvitec.kaiwa.R;

/** A row of the "what's new" sheet: the feature's title and its detail, the keyword in its colour. */
public class VersionFeatureAdapter extends ItemViewBinder<VersionFeatureEntity, VersionFeatureAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new ViewHolder(inflater.inflate(R.layout.version_feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, VersionFeatureEntity item) {
        holder.title.setText(item.getTitle());
        SpannableString detail = new SpannableString(item.getDetail());
        String keyword = item.getDetailHighLightKeyword();
        // Only the first match is coloured; an empty or absent keyword gives -1 and plain text.
        // For example, detail "Faster sync" with keyword "sync" gives start 7 and a span from 7 to
        // 11.
        int start = TextUtils.isEmpty(keyword) ? -1 : item.getDetail().indexOf(keyword);
        // The colour string goes through Color.parseColor, so it must be a form that method
        // accepts, such as "#RRGGBB". A string it cannot parse throws.
        if (start >= 0 && !TextUtils.isEmpty(item.getDetailHighLightColor())) {
            detail.setSpan(new ForegroundColorSpan(Color.parseColor(item.getDetailHighLightColor())),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.detail.setText(detail);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        /**
         * The views are found once per holder, so binding does not search the view tree again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.version_feature_item_title);
            detail = itemView.findViewById(R.id.version_feature_item_detail);
        }
    }
}
