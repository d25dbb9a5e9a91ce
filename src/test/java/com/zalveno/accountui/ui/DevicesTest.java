/*
 * Tests the device list reached from the security settings, with AppFlags switched on to show its
 * row and reset after each test. One phone logs in twice so the server holds two devices.
 * logOutSecondRow checks the current device is first and cannot be removed, then removes the other
 * one and confirms. The first removal passes through a code check whose result 101 is handed back
 * to the list. A removal after a further login then ends with one device and no check.
 * serverDevices and codes read server state to confirm each step.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import account.viewmodel.DeviceManageViewModel;
import api.account.VerificationCode;

import app.cloud.CloudApi;
import app.common.AppFlags;
import app.config.ThemeColors;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account's devices, this one first; logging one out by code (a wrong one refused), then by the stored key. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private static int serverDevices() throws Exception {
        // Counts the entries of "list" in the account/devices response.
        return ((List<?>) ((Map<?, ?>) StubServer.call(new CloudApi("account/devices"), HttpMethod.GET).result).get("list")).size();
    }

    private static int codes() throws Exception {
        // Counts the codes the server has issued, so a new send shows as growth in this number.
        return StubServer.control("codes", null).getJSONArray("codes").length();
    }

    @After
    public void flagOff() {
        // AppFlags.enabled is static, so it is cleared here to keep it from leaking into other
        // tests.
        AppFlags.enabled = false;
    }

    /** Opens the list from the security screen's devices row (shown only with the app's feature switch on). */
    private AccountDevicesManagerActivity openDevices() {
        AppFlags.enabled = true;
        Activity security = d.launch(new Intent(d.app(), AccountAndSecuritySettingsActivity.class));
        ((PreferenceFragmentCompat) ((FragmentActivity) security).getSupportFragmentManager().getFragments().get(0))
                .findPreference("account_devices_manager").performClick();
        return (AccountDevicesManagerActivity) d.launch(d.nextStarted());
    }

    /** Opens the list, checks this device is first, taps the other one's Log out and confirms. */
    private AccountDevicesManagerActivity logOutSecondRow() {
        AccountDevicesManagerActivity page = openDevices();
        RecyclerView list = page.getBinding().recyclerView;
        assertTrue(d.settle(() -> list.getAdapter().getItemCount() == 2));
        // measure(0, 0) is UNSPECIFIED in both dimensions; the fixed 480x800 layout after it makes
        // both rows children 0 and 1.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_self).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_remove).getVisibility());
        list.getChildAt(1).findViewById(R.id.tv_remove).performClick();
        d.newDialog().findViewById(R.id.dialog_btn_positive).performClick();
        return page;
    }

    @Test
    public void devicesListedThisOneFirstAndOneLoggedOut() throws Exception {
        d.startProviders();
        AccountSessionTest.loginByPhone("13700000021");
        StubServer.call(new VerificationCode(), HttpMethod.POST, "email", "devices@kaiwa.test");
        // The e-mail is bound with a code, so the check screen has a second method to switch to;
        // the login that follows adds the second device.
        StubServer.call(new CloudApi("account/bindings/email"), HttpMethod.PUT, "email", "devices@kaiwa.test", "code", StubServer.lastCode());
        AccountSessionTest.loginByPhone("13700000021");
        AccountDevicesManagerActivity page = logOutSecondRow();
        // the hint and a row's time read on the page's background
        int background = ThemeColors.INSTANCE.getBackgroundColor(page);
        // 4.5 is the WCAG AA minimum contrast ratio for normal text.
        assertTrue(ColorUtils.calculateContrast(page.getBinding().tvHint.getCurrentTextColor(), background) >= 4.5);
        TextView time = page.getBinding().recyclerView.getChildAt(0).findViewById(R.id.tv_time);
        assertTrue(ColorUtils.calculateContrast(time.getCurrentTextColor(), background) >= 4.5);
        // no key stored yet: the code check
        Intent verify = d.nextStarted();
        LogoutDeviceVerifyActivity check = (LogoutDeviceVerifyActivity) d.launch(verify);
        // Snapshot taken before the tap, so the send is detected by count rather than by comparing
        // code values.
        int sent = codes();
        check.getViewBinding().tvSendCode.performClick();
        assertTrue(d.settle(() -> { try { return codes() > sent; } catch (Exception e) { return false; } }));
        String code = StubServer.lastCode();
        List<Boolean> results = new ArrayList<>();
        new ViewModelProvider(check).get(DeviceManageViewModel.class).getVerifyResult().observeForever(r -> results.add(r.getFirst()));
        // Any code other than the issued one is wrong; choosing 111111 when the issued code is
        // 000000 avoids matching it by chance.
        check.getViewBinding().etCode.setText(code.equals("000000") ? "111111" : "000000");
        check.getViewBinding().btnCheck.performClick();
        assertTrue(d.settle(() -> results.size() == 1));
        // the phone's code is refused as the e-mail's
        check.getViewBinding().tvChangeVerMethod.performClick();
        check.getViewBinding().etCode.setText(code);
        check.getViewBinding().btnCheck.performClick();
        assertTrue(d.settle(() -> results.size() == 2));
        // Both attempts failed, the check page stayed open and both devices remain on the server.
        assertEquals(List.of(false, false), results);
        assertFalse(check.isFinishing());
        assertEquals(2, serverDevices());
        // Switching back to the phone method lets the same code pass, which finishes the check
        // with result 101 and removes a device.
        check.getViewBinding().tvChangeVerMethod.performClick();
        check.getViewBinding().etCode.setText(code);
        check.getViewBinding().btnCheck.performClick();
        assertTrue(d.settle(check::isFinishing));
        assertEquals(101, shadowOf(check).getResultCode());
        assertEquals(1, serverDevices());
        // The result is handed to the list page by hand, which must then reload to one row.
        shadowOf(page).receiveResult(verify, 101, null);
        assertTrue(d.settle(() -> page.getBinding().recyclerView.getAdapter().getItemCount() == 1));

        // a new login; the key the check gave logs out the last one without asking again
        AccountSessionTest.loginByPhone("13700000021");
        // The second removal is expected to complete without another check screen, leaving one
        // device.
        AccountDevicesManagerActivity again = logOutSecondRow();
        assertTrue(d.settle(() -> again.getBinding().recyclerView.getAdapter().getItemCount() == 1));
        assertEquals(1, serverDevices());
    }
}
