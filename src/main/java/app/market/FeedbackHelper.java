/*
 * Builds a picker of contact and feedback entries from the official-account list in remote config,
 * then acts on the entry the user picks. showFeedbackDialog loads the items and shows their
 * converted titles in a PickerDialog. On selection it copies a value from the item to the
 * clipboard, then opens the item. Opening depends on type: type 1 passes the object id to
 * DeviceInfo.sendEmail. Other types try the dispatcher (type 2 only), then each schema URI, then
 * the item URL or a fixed fallback page.
 */
package app.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import account.support.ResourceIds;

import app.account.RemoteConfig;
import app.common.DeviceInfo;
import app.common.FeedbackDispatcher;
import app.common.ShareUtils;
import app.dialog2.PickerDialog;
import app.locale.ChineseConverter;
import app.util.ActivityTransitionUtils;

import com.alvero.hcbase.entities.FeedbackItem;
import com.alvero.hcbase.utils.MojiClipboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackHelper {

    public static final FeedbackHelper INSTANCE = new FeedbackHelper();

    private FeedbackHelper() {
    }

    @NotNull
    private String[] getTitleStrings(@NotNull List<FeedbackItem> feedbackItems) {
        String[] titles = new String[feedbackItems.size()];

        for (int i = 0; i < feedbackItems.size(); i++) {
            titles[i] = ChineseConverter.INSTANCE.convert(feedbackItems.get(i).getTitle());
        }
        return titles;
    }

    public static final void showFeedbackDialog(
            @NotNull final Activity activity
    ) {

        final FeedbackHelper helper = INSTANCE;

        // Empty when remote config has no accounts, and in that case no dialog is shown at all.
        final List<FeedbackItem> feedbackItems = helper.loadFeedbackItems(activity);

        if (feedbackItems.isEmpty()) {
            return;
        }

        final PickerDialog pickerDialog = new PickerDialog(activity);

        pickerDialog.setTitle(activity.getResources().getString(ResourceIds.resource2131755657));

        final String[] titles = helper.getTitleStrings(feedbackItems);

        pickerDialog.setItems(titles, -1);

        pickerDialog.setListener(
                index -> onFeedbackItemSelected(feedbackItems, activity, index)
        );

        pickerDialog.show();
    }

    private static final void onFeedbackItemSelected(List $feedbackItems, Activity $activity, int index) {

        final FeedbackHelper helper = INSTANCE;

        // Copying runs first and does not depend on whether any of the launch attempts in
        // openFeedbackItem succeed.
        helper.copyFeedbackItem($feedbackItems, index);

        final FeedbackItem feedbackItem =
                (FeedbackItem) $feedbackItems.get(index);

        helper.openFeedbackItem($activity, feedbackItem);
    }

    public final void copyFeedbackItem(
            List<FeedbackItem> feedbackItems,
            int index
    ) {
        // Does nothing for a null or empty list or an index outside 0..size-1. Type 2 items copy
        // their title and every other type copies its object id; for example, a type 1 item copies
        // getObjectId().
        if (feedbackItems != null && !feedbackItems.isEmpty()) {
            if (index >= 0 && index < feedbackItems.size()) {
                String text;

                if ((feedbackItems.get(index)).getType() == 2) {
                    text = (feedbackItems.get(index)).getTitle();
                } else {
                    text = (feedbackItems.get(index)).getObjectId();
                }
                // One exact title is excluded from copying, but its item is still opened by the
                // caller.
                if (!TextUtils.equals((feedbackItems.get(index)).getTitle(), "微信专属客服")) {
                    MojiClipboardUtils.copyText(text, false);
                }
            }
        }
    }

    @NotNull
    public final List<FeedbackItem> loadFeedbackItems(@NotNull Context context) {

        // Each array entry is wrapped in a new FeedbackItem through loadFrom, keeping array order.
        // A null or empty array yields an empty list, never null.
        final List<FeedbackItem> items = new ArrayList<>();

        final JSONArray offical =
                RemoteConfig.getInstance().getOfficialAccounts(context);

        if (offical != null && offical.length() > 0) {

            final int length = offical.length();

            for (int i = 0; i < length; i++) {

                final JSONObject json = offical.optJSONObject(i);

                final FeedbackItem item = new FeedbackItem();

                item.loadFrom(json);

                items.add(item);
            }
        }

        return items;
    }

    public final void openFeedbackItem(
            @NotNull Activity activity,
            @NotNull FeedbackItem feedbackItem
    ) {
        // Type 1 ends in this branch; the dispatcher, schema and URL steps below apply only to
        // other types.
        if (feedbackItem.getType() == 1) {
            final String objectId = feedbackItem.getObjectId();
            // Third argument left to its default
            DeviceInfo.sendEmail(activity, objectId);
        } else {
            // Only type 2 items are offered to FeedbackDispatcher; if it reports them handled,
            // nothing else is launched.
            if (feedbackItem.getType() == 2 && FeedbackDispatcher.Companion.getInstance().tryHandleFeedback(activity, feedbackItem)) {
                return;
            }
            final List<String> schemas = feedbackItem.getSchemas();
            if (schemas != null && !schemas.isEmpty()) {
                // Schemas are tried in order as VIEW intents. The first that starts without
                // throwing ends the method; one that throws is logged and the next is tried.
                for (String schema : schemas) {
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(schema));
                    try {
                        ActivityTransitionUtils.startActivityCompat(activity, intent);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // Reached when no schema started: the item URL is used if non-empty, otherwise a fixed
            // profile page.
            if (!TextUtils.isEmpty(feedbackItem.getUrl())) {
                ShareUtils.openUrl(activity, feedbackItem.getUrl());
            } else {
                ShareUtils.openUrl(activity, "https://social.example/profile");
            }
        }
    }

}
