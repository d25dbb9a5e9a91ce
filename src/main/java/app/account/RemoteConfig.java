/*
 * Reads app settings from the current Parse config and refreshes it through MojiParseConfigHelper
 * when the last fetch is older than three hours. Each getter first calls refreshIfStale, then
 * reads whatever config is current at that moment. It falls back to a built-in value when the key
 * is empty or unreadable, and official accounts fall back to the bundled feedback.json asset.
 * isAllowed checks the app's version code against a per-channel list of blocked builds. The fetch
 * time is kept in memory and persisted in NormalSettings, so the window spans restarts.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import app.base.CoreApplication;
import app.config.AppConfig;
import app.keys.ConfigKeys;
import app.prefs.NormalSettings;

import com.alvero.hcbase.account.MojiParseConfigHelper;
import com.parse.ParseConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 远程配置（Parse Config）
 */

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    /**
     * 3 hours is 10,800,000 ms.
     */
    private static final long CONFIG_TTL_MS = TimeUnit.HOURS.toMillis(3);
    private long lastFetchTime = 0;


    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * True only when the list under key holds an Integer equal to appBuild; elements of other
     * numeric types compare unequal. A missing list, an empty list, a read error or no current
     * config all give false.
     */
    private boolean containsFlag(String key, int appBuild) {
        ParseConfig config = ParseConfig.getCurrentConfig();
        if (config != null) {
            List blackBuilds = null;
            try {
                blackBuilds = config.getList(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (blackBuilds != null && blackBuilds.size() > 0) {
                for (int i = 0; i < blackBuilds.size(); i++) {
                    Object next = blackBuilds.get(i);
                    if (Integer.valueOf(appBuild).equals(next)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Unit onConfigFetched(long time, Boolean isSuccess, String msg) {
        // Called from the fetch callback with the time captured when the request started, so the
        // next window is measured from the request, whether or not it succeeded.
        lastFetchTime = time;
        NormalSettings.getInstance().setParseConfigLastUpdateTime(lastFetchTime);
        isSuccess.booleanValue();
        return null;
    }

    /**
     * Returns null when the asset cannot be opened, read or parsed; the error is only printed.
     */
    public static JSONArray loadFeedbackJson(Context context) {
        JSONArray feedback = null;
        InputStream input = null;
        BufferedSource source = null;
        try {
            input = context.getResources().getAssets().open("feedback.json");
            source = Okio.buffer(Okio.source(input));
            String json = source.readUtf8();
            feedback = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (source != null) {
                    source.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return feedback;
    }

    public void refreshIfStale() {
        refresh(false);
    }

    public void refresh(boolean forceRefresh) {
        // Zero means this process has not fetched yet, so the persisted time is loaded once.
        if (lastFetchTime == 0) {
            lastFetchTime = NormalSettings.getInstance().getParseConfigLastUpdateTime();
        }
        long now = System.currentTimeMillis();
        // A non-forced call fetches only after more than three hours; at exactly three hours it
        // still returns early.
        if (!forceRefresh && (now - lastFetchTime <= CONFIG_TTL_MS)) {
            return;
        }
        MojiParseConfigHelper.INSTANCE.fetchConfig(new Function2() {
            @Override
            public Object invoke(Object isSuccess, Object msg) {
                // now is the time taken before the request, not the time the reply arrived.
                return onConfigFetched(now, (Boolean) isSuccess, (String) msg);
            }
        });
    }

    public String getAboutUsUrl() {
        refreshIfStale();
        ParseConfig config = ParseConfig.getCurrentConfig();
        String val = "";
        if (config != null) {
            try {
                val = config.getString("aboutUsUrl", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty stored value counts as missing, so the built-in address is returned.
        return TextUtils.isEmpty(val) ? "https://company.example/about-us/" : val;
    }

    public String getCustomerServiceMail() {
        refreshIfStale();
        ParseConfig config = ParseConfig.getCurrentConfig();
        String val = "";
        if (config != null) {
            try {
                val = config.getString("customerServiceMail", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TextUtils.isEmpty(val) ? "support@company.example" : val;
    }

    public JSONArray getOfficialAccounts(Context context) {
        refreshIfStale();
        ParseConfig config = ParseConfig.getCurrentConfig();
        JSONArray officialAccounts = null;
        if (config != null) {
            // The config value wins; the asset is read only when the key is absent, and the result
            // may still be null.
            officialAccounts = config.getJSONArray("OfficialAccounts");
        }
        if (officialAccounts == null) {
            officialAccounts = loadFeedbackJson(context);
        }
        return officialAccounts;
    }

    // 帮助页地址
    public String getObviTecHelpUrl() {
        refreshIfStale();
        ParseConfig config = ParseConfig.getCurrentConfig();
        String val = "";
        if (config != null) {
            try {
                val = config.getString("obviTecHelpUrl", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TextUtils.isEmpty(val) ? "https://company.example/help/" : val;
    }

    /** 当前版本号不在渠道对应的配置列表中时返回 true */
    public boolean isAllowed() {
        int i = AppConfig.getInstance().getVersionCode();
        String j = AppConfig.getInstance().getChannelCode();

        try{
            // The channel code picks the config key. For example, version code 120 on a channel
            // whose list contains 120 returns false. Any exception here returns true.
            return !containsFlag((String) ConfigKeys.KEYS.get(j), i);
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public String toString() {
        // Calling the getters here may start a config refresh as a side effect.
        Context context = CoreApplication.getContext();
        StringBuffer sb = new StringBuffer();
        sb.append(" getAboutUsUrl: " + getAboutUsUrl() + " \n");
        sb.append(" getFeedbackJson: " + getOfficialAccounts(context) + " \n");
        return sb.toString();
    }
}
