package app.auth2;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    @Test
    public void bannedAccountDialogShowsOnTheTopActivity() {
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        top.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        DialogHelper.INSTANCE.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartDriver.visibleTexts(dialog.getWindow().getDecorView()).contains(top.getString(R.string.account_banned_title)));
    }
}
