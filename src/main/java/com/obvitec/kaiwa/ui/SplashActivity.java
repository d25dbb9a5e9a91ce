/*
 * Splash screen that prepares services, obtains privacy consent on first run and then routes to
 * the next screen. onCreate shows the layout, sets launchFlag and applies the current ui mode.
 * awaitPrerequisites initialises services and loads the Chinese conversion mappings. onReady
 * either shows a non-cancelable PrivacyDialog, whose PrivacyListener continues the flow, or, when
 * consent is already stored, starts the audio player and forwards at once.
 */
package com.obvitec.kaiwa.ui;

import baseres.BaseStrings;

import app.config.AppConfig;
import app.config.ThemeManager;

import app.locale.ChineseConverter;

import databinding.ActivitySplashBinding;

import app.dialog2.PrivacyDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import service.ServiceInitializer;

import app.prefs.NormalSettings;
import settings.PrivacySettings;

import app.tts.SpeechLanguage;
import com.alvero.hcbase.audioplayer.AudioPlayerManager;

import util.TextFormatter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvero.hcbase.ui.BaseSplashActivity;

import java.util.Arrays;

public final class SplashActivity extends BaseSplashActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Becomes 1 once a splash has been created in this process.
     */
    public static int launchFlag = 0;

    public static final int $stable = 8;

    private ActivitySplashBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class PrivacyListener implements PrivacyDialog.Listener {
        public PrivacyListener() {
        }

        @Override
        public void onAgree() {
            // Storing consent makes onReady skip the dialog on later launches.
            PrivacySettings.getInstance().setPrivacyAgreed(true);
            NormalSettings.getInstance().setPrivacyFlag(true);
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.INSTANCE;
            SplashActivity splashActivity = SplashActivity.this;
            SpeechLanguage[] speechLanguages = SpeechLanguage.values();
            // The audio player starts with every speech language, as on the already-agreed path in
            // onReady.
            audioPlayerManager.init(splashActivity, Arrays.copyOf(speechLanguages, speechLanguages.length));
            SplashActivity.launchNext(SplashActivity.this);
        }

        @Override
        public void onBrowse() {
            // Declining leaves privacyAgreed false and closes the splash without launching
            // anything, so the dialog appears again next time.
            NormalSettings.getInstance().setPrivacyFlag(false);
            SplashActivity.this.finish();
        }
    }

    /**
     * Static entry used by PrivacyListener to reach the private launch method.
     */
    public static final void launchNext(SplashActivity splashActivity) {
        splashActivity.launchNextActivity();
    }

    private final void launchNextActivity() {
        // The launching intent is reused, so its extras and data travel on to the target screen.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent(this, getMainActivityClass());
        } else {
            boolean booleanExtra = intent.getBooleanExtra("GO_TO_FACADE_UI", false);
            boolean booleanExtra2 = intent.getBooleanExtra("GO_TO_ORIGIN_ACTIVITY", false);
            String stringExtra = intent.getStringExtra("ORIGIN_CLASS");
            // The facade flag takes priority: with both GO_TO_FACADE_UI and GO_TO_ORIGIN_ACTIVITY
            // true, FacadeActivity opens.
            if (booleanExtra) {
                intent.setClass(this, FacadeActivity.class);
            } else if (!booleanExtra2 || TextUtils.isEmpty(stringExtra) || !isExportedActivity(stringExtra)) {
                intent.setClass(this, getMainActivityClass());
            } else {
                Intrinsics.checkNotNull(stringExtra);
                intent.setClassName(this, stringExtra);
            }
        }
        // setFlags first replaces whatever flags the intent carried; CLEAR_TASK with NEW_TASK then
        // makes the target the root of a fresh task above nothing.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private boolean isExportedActivity(String className) {
        try {
            // An unknown class name throws NameNotFoundException, which counts as not exported.
            ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(this, className), 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public Object awaitPrerequisites(Continuation<? super Unit> continuation) {
        // Runs synchronously and returns Unit at once, so the continuation never suspends.
        ServiceInitializer.INSTANCE.init(this);
        ChineseConverter.INSTANCE.loadMappings();
        return Unit.INSTANCE;
    }

    @Override
    protected void onReady() {
        if (!PrivacySettings.getInstance().isPrivacyAgreed()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            // Picks the night or day privacy text and formats it with two arguments built from the
            // agreement and policy titles.
            String string = getResources().getString(
                    ThemeManager.instance.isNightMode() ? BaseStrings.privacy_content_night : BaseStrings.privacy_content,
                    TextFormatter.format(AppConfig.getInstance().getFeedbackUrl(), getResources().getString(BaseStrings.agreement_title)),
                    TextFormatter.format(AppConfig.getInstance().getStorageDir(), getResources().getString(BaseStrings.policy_title)));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            privacyDialog.setContent(string);
            privacyDialog.setListener(new PrivacyListener());
            // Back cannot dismiss the dialog, so the user must agree or browse.
            privacyDialog.setCancelable(false);
            try {
                privacyDialog.show();
                return;
            } catch (Exception e10) {
                e10.printStackTrace();
                return;
            }
        }
        // Consent is already stored, so the dialog is skipped and launch continues directly.
        NormalSettings.getInstance().setPrivacyFlag(true);
        AudioPlayerManager.INSTANCE.init(this, SpeechLanguage.values());
        launchNextActivity();
    }

    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivitySplashBinding splashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(splashBinding, "inflate(...)");
        this.binding = splashBinding;
        if (splashBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            splashBinding = null;
        }
        setContentView(splashBinding.getRoot());
        launchFlag = 1;
        // Syncs the theme manager with the configuration's current ui mode before onReady picks
        // the night or day text.
        ThemeManager.instance.applyUiMode(getResources().getConfiguration().uiMode);
    }
}
