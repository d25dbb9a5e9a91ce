package app.about;

import analytics.ScreenTracker;

import app.util.ActivityTransitionUtils;

import app.market.MarketLauncher;

import app.res.DimenRes;
import app.res.LayoutRes;
import app.res.StringRes;

// OFF-PATH(share): import app.common.ShareUtils;
// OFF-PATH(share): import app.common.VersionInfo;

import app.navigation.ActivityHelper;

import app.util.ResourceUtils2;

import account.support.ResourceIds;

import app.account.RemoteConfig;

import app.settings.SettingsNavigator;

import app.sheet.ActionSheetDialog;

import app.base.BaseLayoutRes;

import app.holder.AboutButtonHolder;
import app.holder.AboutItemHolder;
import app.holder.AboutSpaceHolder;

import app.header.AboutHeaderHolder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.AboutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the About list. Rows come from loadItems, and each row's view type is its AboutItem
 * itemType.
 */
public class AboutAdapter extends RecyclerView.Adapter {

    private List items;

    /**
     * Sheet action that opens the default app market. It returns null rather than Unit.INSTANCE.
     */
    private static kotlin.Unit openRatingPage(View view) {
        MarketLauncher.INSTANCE.openDefaultMarket(view.getContext());
        return null;
    }

    private static kotlin.Unit openQuickFeedback(View view) {
        ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/Main/QuickFeedback"), view.getContext());
        return null;
    }

    /**
     * The sheet's first action opens the market and the second opens quick feedback. The title and
     * labels are resolved each time the sheet is shown.
     */
    private static void showFeedbackMenu(View view) {
        new ActionSheetDialog(view.getContext(), () -> openRatingPage(view), () -> openQuickFeedback(view), DimenRes.feedbackSheet, ResourceUtils2.getFormattedString(ResourceIds.feedbackSheetTitle), ResourceUtils2.getFormattedString(ResourceIds.feedbackSheetRate), ResourceUtils2.getFormattedString(ResourceIds.feedbackSheetFeedback)).show();
    }

    /**
     * Shares the version text, then logs "my_shareApp" against the clicked view.
     */
    private static void shareApp(View view) {
        // OFF-PATH(share): ShareUtils.shareText(view.getContext(), VersionInfo.getVersionText());
        ScreenTracker.trackViewEvent(view, "my_shareApp");
    }

    private static void openRatingPageFromMenu(View view) {
        MarketLauncher.INSTANCE.openDefaultMarket(view.getContext());
    }

    /**
     * The view's context must be an Activity. A wrapped context would throw ClassCastException
     * here.
     */
    private static void openAppSettings(View view) {
        SettingsNavigator.openSettings((Activity) view.getContext());
    }

    private static void openComplaint(View view) {
        ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/Complaint/ComplaintActivity"), view.getContext());
    }

    @Override
    public int getItemCount() {
        // Before loadItems runs there is no list, so the list shows zero rows.
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        AboutItem item = getItem(position);
        if (item != null) {
            return item.itemType;
        }
        // Only reached while items is unset. The default type is 0, which is the plain item row.
        return super.getItemViewType(position);
    }

    /**
     * Returns null only when items is unset. An out-of-range position still throws from List.get.
     */
    public AboutItem getItem(int position) {
        List list = this.items;
        if (list != null) {
            return (AboutItem) list.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AboutItem item = getItem(position);
        // Dispatches on the holder's own type, which onCreateViewHolder chose, so each cast
        // matches the holder built there.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 0) {
            ((AboutItemHolder) holder).bind(item);
            return;
        }
        if (itemViewType == 1) {
            ((AboutHeaderHolder) holder).bind();
        } else if (itemViewType == 2) {
            ((AboutButtonHolder) holder).bind(item);
        } else if (itemViewType == 3 || itemViewType == 4) {
            ((AboutSpaceHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        if (viewType == 0) {
            return new AboutItemHolder(LayoutInflater.from(context).inflate(BaseLayoutRes.aboutItem, viewGroup, false));
        }
        if (viewType == 1) {
            return new AboutHeaderHolder(LayoutInflater.from(context).inflate(LayoutRes.aboutHeader, viewGroup, false));
        }
        // Any type outside 0 to 4 falls back to a plain item row, so an unknown type still
        // renders.
        if (viewType != 2) {
            return (viewType == 3 || viewType == 4) ? new AboutSpaceHolder(LayoutInflater.from(context).inflate(BaseLayoutRes.aboutSpace, viewGroup, false)) : new AboutItemHolder(LayoutInflater.from(context).inflate(BaseLayoutRes.aboutItem, viewGroup, false));
        }
        return new AboutButtonHolder(LayoutInflater.from(context).inflate(BaseLayoutRes.aboutButton, viewGroup, false));
    }

    /**
     * Rows are the header (type 1) first, then item rows (type 0) in display order. This method
     * does not notify the adapter, so a list already on screen won't refresh until a notify call.
     */
    public void loadItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AboutItem(1, 0, null));
        arrayList.add(new AboutItem(0, StringRes.aboutFeedback, view -> showFeedbackMenu(view)));
        arrayList.add(new AboutItem(0, StringRes.aboutShareApp, view -> shareApp(view)));
        // The rate row is only added when the remote config allows it, so every later row shifts
        // by one position.
        if (RemoteConfig.getInstance().isAllowed()) {
            arrayList.add(new AboutItem(0, ResourceIds.aboutRateApp, view -> openRatingPageFromMenu(view)));
        }
        arrayList.add(new AboutItem(0, ResourceIds.aboutSettings, view -> openAppSettings(view)));
        arrayList.add(new AboutItem(0, ResourceIds.aboutComplaint, view -> openComplaint(view)));
        this.items = arrayList;
    }
}
