package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.accountui.ui.fragment.AccountCenterFragment;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import api.account.Profile;
import app.base.DrawableRes;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.resources.R;

/** The account center lists the user's profile, saves the gender chosen in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    @BeforeClass
    public static void start() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Test
    public void showsNicknameAndSavesGender() throws Exception {
        AccountSessionTest.loginByPhone("13800005601");
        StubServer.call(new Profile(), HttpMethod.PUT, "nickname", "Hana");
        AccountSessionTest.loginByPhone("13800005601");
        RouteMapKt.addRouteItem(new RouteItem("/AccountCenter/AccountCenterFragment", AccountCenterFragment.class.getName(), "", ""));
        AccountCenterActivity activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.account_center_list);
        layout(list);
        assertTrue(texts(list).contains("|Hana|"));

        list.getChildAt(4).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(DrawableRes.M0);
        layout(options);
        options.getChildAt(1).performClick();
        for (int i = 0; i < 300 && !Integer.valueOf(2).equals(gender()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, gender());
    }

    private static Object gender() throws Exception {
        Object g = ((Map<?, ?>) StubServer.call(new Profile(), HttpMethod.GET).result).get("gender");
        return g == null ? null : ((Number) g).intValue();
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
