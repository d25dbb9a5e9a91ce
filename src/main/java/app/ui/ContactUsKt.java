/*
 * Builds and shows a contact-us dialog from remotely configured official accounts. Each JSON entry
 * becomes a feedback item, and a local one-click feedback item is put first. Two fixed lists of
 * (objectId, icon) pairs then pick out and order items for the dialog's two groups, which are
 * padded to four entries. A click on the one-click item opens a login-guarded quick-feedback
 * screen; any other item is passed to FeedbackHelper.
 */
package app.ui;

import app.account.LoginGuard;
import app.account.RemoteConfig;
import app.market.FeedbackHelper;
import app.res.DimenRes;
import app.res.StringRes;

import account.support.ResourceIds;

import app.navigation.ActivityHelper;

import app.router.RoutePostcard;

import app.util.ActivityTransitionUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obvitec.kaiwa.entities.MOJiFeedbackItem;
import com.alvero.hcbase.entities.FeedbackItem;
import com.alvero.hcbase.widget.dialog.ContactUsDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ContactUsKt {
    public static final void showContactUsDialog(@NonNull FeedbackHelper feedbackHelper, @NonNull final FragmentActivity fragmentActivity) {
        List functions1;
        List functions2;
        Intrinsics.checkNotNullParameter(feedbackHelper, "<this>");
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // The order of these pairs sets the order of the first group. An id that matches no item
        // is dropped, not left as a gap.
        functions1 = CollectionsKt.listOf(new Pair[]{
                TuplesKt.to("one_click_feedback", Integer.valueOf(DimenRes.oneClickFeedbackIcon)),
                TuplesKt.to("MOJI_SERIES", Integer.valueOf(DimenRes.mojiSeriesIcon)),
                TuplesKt.to("mojisho.support@mail.shareintelli.com", Integer.valueOf(DimenRes.supportEmailIcon))});
        // Pairs for the second group, matched the same way against each item's objectId.
        functions2 = CollectionsKt.listOf(new Pair[]{
                TuplesKt.to("6697975", Integer.valueOf(DimenRes.account6697975Icon)),
                TuplesKt.to("1077024163", Integer.valueOf(DimenRes.account1077024163Icon)),
                TuplesKt.to("MOJi辞書", Integer.valueOf(DimenRes.mojiDictionaryIcon)),
                TuplesKt.to("EO4PpA", Integer.valueOf(DimenRes.eo4ppaIcon)),
                TuplesKt.to("mojidic", Integer.valueOf(DimenRes.mojidicIcon)),
                TuplesKt.to("zhihu", Integer.valueOf(DimenRes.zhihuIcon))});
        ArrayList objects = new ArrayList();
        JSONArray officialAccounts = RemoteConfig.getInstance().getOfficialAccounts(fragmentActivity);
        // When there are no remote accounts (null or empty array), no dialog is shown at all, not
        // even the one-click item.
        if (officialAccounts != null && officialAccounts.length() > 0) {
            int length = officialAccounts.length();
            for (int i = 0; i < length; i++) {
                // A non-object element gives null here, which makes the null check below throw.
                JSONObject optJSONObject = officialAccounts.optJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(...)");
                FeedbackItem feedbackItem = new MOJiFeedbackItem();
                feedbackItem.loadFrom(optJSONObject);
                objects.add(feedbackItem);
            }
            FeedbackItem feedbackItem = new MOJiFeedbackItem();
            feedbackItem.setSubTitle(fragmentActivity.getString(ResourceIds.oneClickFeedbackSubtitle));
            // Type -1 is the marker the click handler tests to route this item to quick feedback.
            feedbackItem.setType(-1);
            feedbackItem.setLocalItem(true);
            feedbackItem.setImgRes(DimenRes.oneClickFeedbackIcon);
            feedbackItem.setTitle(fragmentActivity.getString(StringRes.oneClickFeedbackTitle));
            feedbackItem.setObjectId("one_click_feedback");
            Unit unit = Unit.INSTANCE;
            // Index 0 puts it ahead of remote items. matchFeedbackItems takes the first item with
            // a given id, so a remote entry that also has the id one_click_feedback is shadowed.
            objects.add(0, feedbackItem);
            if (objects.size() < 1) {
                return;
            }
            // Matching overwrites each matched item's image with its pair's icon. For example,
            // remote ids MOJI_SERIES and zhihu give the groups [one-click, MOJI_SERIES] and
            // [zhihu].
            List matchFeedbackItems = matchFeedbackItems(objects, functions1);
            List matchFeedbackItems2 = matchFeedbackItems(objects, functions2);
            // In that example, sizes 2 and 1 both become 4. The first group always holds the
            // one-click item, so it is never empty.
            padToFour(matchFeedbackItems);
            padToFour(matchFeedbackItems2);
            final class ItemClickHandler extends Lambda implements Function2 {
                ItemClickHandler() {
                    super(2);
                }


                /**
                 * Navigates to /Main/QuickFeedback from the captured activity with the shared
                 * enter and exit animations. Mask 2 marks the null argument as omitted, so the
                 * callee's default applies.
                 */
                private final void openQuickFeedback() {
                    RoutePostcard.navigate$default(
                            ActivityTransitionUtils.setTransitionAnim(ActivityHelper.build("/Main/QuickFeedback"),
                                    ActivityTransitionUtils.enterAnim, ActivityTransitionUtils.exitAnim),
                            fragmentActivity, null, 2, null);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    // The dialog passes the list and a boxed position, which is unboxed here.
                    onItemSelected((List) object, ((Number) object2).intValue());
                    return Unit.INSTANCE;
                }

                public final void onItemSelected(List items, int position) {
                    Intrinsics.checkNotNullParameter(items, "items");
                    // The position indexes the list the dialog passes back. Only type -1 items
                    // take the quick-feedback path.
                    if (((FeedbackItem) items.get(position)).getType() == -1) {
                        LoginGuard loginGuard = LoginGuard.INSTANCE;
                        FragmentActivity hcActivity = fragmentActivity;

                        // The navigation runs only through LoginGuard. Mask 2 marks the 0 as
                        // omitted, so requireLoginOrRun uses its own default.
                        LoginGuard.requireLoginOrRun$default(loginGuard, hcActivity, 0, () -> {
                            openQuickFeedback();
                        }, 2, null);
                    } else {
                        // Copies the item before opening it, using the same list and position.
                        feedbackHelper.copyFeedbackItem(items, position);
                        feedbackHelper.openFeedbackItem(fragmentActivity, (FeedbackItem) items.get(position));
                    }
                }
            }

            new ContactUsDialogFragment(matchFeedbackItems, matchFeedbackItems2, new ItemClickHandler()).show(fragmentActivity.getSupportFragmentManager(), ContactUsDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Lists of size 0, or of 4 or more, stay unchanged. Sizes 1 to 3 get blank local items
     * appended until they hold 4.
     */
    private static final void padToFour(List list) {
        int size = list.size();
        if (1 <= size && size < 4) {
            int size2 = 4 - list.size();
            for (int i = 0; i < size2; i++) {
                FeedbackItem feedbackItem = new MOJiFeedbackItem();
                feedbackItem.setLocalItem(true);
                list.add(feedbackItem);
            }
        }
    }

    /**
     * For each pair in order, finds the first item whose objectId equals the pair's first value.
     * Matched items are changed in place and returned in pair order.
     */
    private static final List matchFeedbackItems(List items, List pairs) {
        ArrayList arrayList = new ArrayList();
        Iterator pairIterator = pairs.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            Iterator itemIterator = items.iterator();
            Object match;
            while (true) {
                if (itemIterator.hasNext()) {
                    match = itemIterator.next();
                    // Every element is cast to MOJiFeedbackItem. areEqual also treats two nulls as
                    // equal.
                    if (Intrinsics.areEqual(((MOJiFeedbackItem) match).getObjectId(), pair.getFirst())) {
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            MOJiFeedbackItem mOJiFeedbackItem = (MOJiFeedbackItem) match;
            if (mOJiFeedbackItem != null) {
                mOJiFeedbackItem.setImgRes(((Number) pair.getSecond()).intValue());
                // Only the one-click item gets these flags; other matched items keep their flags
                // as loaded.
                if (Intrinsics.areEqual(mOJiFeedbackItem.getObjectId(), "one_click_feedback")) {
                    mOJiFeedbackItem.setOneClickFeedBack(true);
                    mOJiFeedbackItem.setLocalItem(true);
                }
                arrayList.add(mOJiFeedbackItem);
            }
        }
        return arrayList;
    }
}
