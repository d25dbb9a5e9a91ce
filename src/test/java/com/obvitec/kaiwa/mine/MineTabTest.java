/*
 * Tests the Mine tab of the main screen. It covers the header logged out and logged in, the rows
 * and buttons that open feedback, settings and the account centre, and a pull refresh that picks
 * up a changed profile. It also covers the contact sheet surviving a rotation by closing and
 * reopening, and how a privilege card row shows its price. mineTab is public and static so other
 * tests can reach the tab the same way. openContactUs returns the sheet only after its lists have
 * rows, so callers can read them at once.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.account.Profile;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

import com.alvero.hcbase.widget.dialog.ContactUsDialogFragment;
import com.drakeet.multitype.MultiTypeAdapter;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.entities.MinePrivilegeCardEntity;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.FeedbackActivity;
import com.obvitec.kaiwa.ui.MainActivity;
import com.obvitec.kaiwa.ui.fragment.MineFragment;
import com.zalveno.accountui.ui.AccountCenterActivity;
import com.zalveno.accountui.ui.SettingsActivity;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;
import com.parse.ParseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    /** Starts the app, agrees to the privacy notice and switches to the Mine tab. */
    public static MainActivity mineTab(StartDriver d) {
        MainActivity main = (MainActivity) d.start("Agree");
        // tab_three switches to the Mine tab, and the fragment found under MINE_TAG confirms which
        // fragment is showing.
        main.findViewById(R.id.tab_three).performClick();
        d.settle(() -> main.findViewById(R.id.mine_name_text) != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MINE_TAG") instanceof MineFragment);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheHeaderOffersLoginAndTheFeedbackRowAndSettingsOpenTheirScreens() {
        AccountManager.INSTANCE.logout(); // a session an earlier test class left running must not count here
        MainActivity main = mineTab(d);
        assertEquals("Log in / Sign up", text(main, R.id.mine_name_text));
        assertEquals(View.GONE, main.findViewById(R.id.mine_uid).getVisibility());
        View[] row = new View[1];
        d.settle(() -> (row[0] = StartDriver.find(main.findViewById(R.id.mine_list), TextView.class, "Feedback")) != null);
        ((View) row[0].getParent()).performClick();
        assertEquals(FeedbackActivity.class.getName(), d.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.mine_settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), d.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInByPhoneTheHeaderShowsTheUserAndOffersToSetAPasswordAndAPullRefreshesIt() throws Exception {
        MainActivity main = mineTab(d);
        AccountSessionTest.loginByPhone("13900000021");
        // The header shows the user's unionId2 after the "UID: " prefix.
        String uid = "UID: " + AccountManager.INSTANCE.getUser().getUnionId2();
        assertTrue(d.settle(() -> text(main, R.id.mine_uid).equals(uid)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_uid).getVisibility());
        assertEquals("Set password", text(main, R.id.mine_action_button));

        // Changes the nickname and brief on the server directly, so only a refresh can bring them
        // to the screen.
        StubServer.call(new Profile(), HttpMethod.PUT, "nickname", "Hana", "brief", "Learning every day");
        ((MineFragment) main.getSupportFragmentManager().findFragmentByTag("MINE_TAG")).refresh(true);
        assertTrue(d.settle(() -> {
            // Each check also advances the main looper by 200 ms, letting delayed work from the
            // refresh run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(main, R.id.mine_brief_text).equals("Learning every day");
        }));
        // The refresh updated the name as well as the brief.
        assertEquals("Hana", text(main, R.id.mine_name_text));
        main.findViewById(R.id.mine_info_container).performClick();
        assertEquals(AccountCenterActivity.class.getName(), d.nextStarted().getComponent().getClassName());
    }

    /** Taps the Mine list's "Contact us" row and returns the sheet once its lists show. */
    private ContactUsDialogFragment openContactUs(MainActivity main) {
        View[] row = new View[1];
        d.settle(() -> (row[0] = StartDriver.find(main.findViewById(R.id.mine_list), TextView.class, "Contact us")) != null);
        ((View) row[0].getParent()).performClick();
        ContactUsDialogFragment[] sheet = new ContactUsDialogFragment[1];
        // The sheet counts as shown only once the fragment exists, has a view, and holds a row
        // with one of the account names.
        assertTrue(d.settle(() -> (sheet[0] = (ContactUsDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ContactUsDialogFragment")) != null && sheet[0].getView() != null
                && StartDriver.find(sheet[0].getView(), TextView.class, "Zhihu") != null));
        return sheet[0];
    }

    @Test
    public void contactUsListsTheOfficialAccountsFromRemoteConfigAndATapCopiesAndOpensOne() {
        MainActivity main = mineTab(d);
        // The official accounts come from the remote config. Waiting for them first means the
        // sheet has rows to show.
        assertTrue(d.settle(() -> ParseConfig.getCurrentConfig().getJSONArray("OfficialAccounts") != null));
        openContactUs(main);
        // rotated while open: the screen comes back and the sheet, restored without its lists, closes
        MainActivity rotated = (MainActivity) d.controllers().get(d.controllers().size() - 1).recreate().get();
        assertTrue(d.settle(() -> rotated.getSupportFragmentManager().findFragmentByTag("ContactUsDialogFragment") == null));
        // The recreated screen is switched back to the Mine tab before the sheet is opened again.
        rotated.findViewById(R.id.tab_three).performClick();
        View sheetView = openContactUs(rotated).getView();
        assertTrue(StartDriver.visibleTexts(sheetView).containsAll(java.util.List.of("Quick feedback", "Weibo")));
        ((View) StartDriver.find(sheetView, TextView.class, "Weibo").getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) rotated.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap copies the account's id to the clipboard and opens a page whose link ends in
        // that same id.
        assertEquals("6697975", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(d.nextStarted().getDataString().endsWith("/pages/weibo/6697975"));
    }

    @Test
    public void aPrivilegeCardRowShowsThePriceOfferWithItsPriceOrThePlaceholder() {
        MainActivity main = mineTab(d);
        RecyclerView list = main.findViewById(R.id.mine_list);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // One card has a price and one has an empty price. The expected texts show an empty price
        // as the same prefix followed by "-", and each card row also shows a "Get" label.
        adapter.setItems(List.of(new MinePrivilegeCardEntity("\uffe568"), new MinePrivilegeCardEntity("")));
        adapter.notifyDataSetChanged();
        // The visible texts must equal this list exactly and in order, so no other text may show
        // in the list.
        assertTrue(d.settle(() -> StartDriver.visibleTexts(list)
                .equals(List.of("Privilege \uffe568", "Get", "Privilege \uffe5-", "Get"))));
    }
}
