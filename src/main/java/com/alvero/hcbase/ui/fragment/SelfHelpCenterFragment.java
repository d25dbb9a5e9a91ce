/*
 * Builds a settings screen of debug options whose values live in the NormalSettings and
 * MojidicSettings singletons. Once the view exists, initSetting looks up each preference by key.
 * Three switches toggle stored flags, one row opens ForTestActivity, and one picker saves a server
 * type and logs the account out. A second picker, set up in initChannelPreference, saves a debug
 * channel code and hands it to gotoMarket, which shows a toast and opens the market for that
 * channel. initPreferenceMap and getXmlID give the base class the same keys and one of two XML
 * resources, chosen by the stored server type.
 */
package com.alvero.hcbase.ui.fragment;

import com.zalveno.base.account.AccountManager;

import account.support.ResourceIds;

import app.config.session.ChannelNames;

import app.dialog2.ItemAdapter;

import app.dialog2.PickerDialog;

import app.market.MarketLauncher;

import res.XmlIds;

import app.prefs.MojidicSettings;

import app.prefs.NormalSettings;

import app.toast.ToastUtils2;

import app.util.ActivityTransitionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.alvero.hcbase.ui.ForTestActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 自助中心
 */
public class SelfHelpCenterFragment extends HCSettingFragment {
    private SwitchPreference ossEnableHttpsPreference; //oss主站https开关
    private SwitchPreference ossEnableNewsHttpsPreference; //oss资讯https开关
    private Preference configCenterPreference; //配置中心
    private Preference serverTypePreference; //服务器类型
    private Preference channelPreference; //切换channel
    private SwitchPreference viewCheckerPreference; //View 检查器

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSetting();
    }

    private void initSetting() {
        ossEnableHttpsPreference = findPreference("self_help_center_page_oss_enable_https");
        // Every lookup can return null, and each block is skipped when it does. A key missing from
        // whichever XML getXmlID chose leaves that row unwired.
        if (ossEnableHttpsPreference != null){
            //获取保存的状态
            ossEnableHttpsPreference.setChecked(NormalSettings.getInstance().isOssEnableHttps());
            // A SwitchPreference flips its own checked state on click. This listener does not read
            // the switch: it negates the stored flag. The two agree only because setChecked above
            // seeded the switch from that same flag. Returning true marks the click as handled.
            ossEnableHttpsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //保存设置
                    boolean isEnable = NormalSettings.getInstance().isOssEnableHttps();
                    NormalSettings.getInstance().setOssEnableHttps(!isEnable);
                    return true;
                }
            });
        }

        ossEnableNewsHttpsPreference = findPreference("self_help_center_page_oss_enable_https_news");
        if (ossEnableNewsHttpsPreference != null) {
            //获取保存的状态
            ossEnableNewsHttpsPreference.setChecked(NormalSettings.getInstance().isOssEnableHttpsNews());
            ossEnableNewsHttpsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //保存设置
                    boolean isEnable = NormalSettings.getInstance().isOssEnableHttpsNews();
                    NormalSettings.getInstance().setOssEnableHttpsNews(!isEnable);
                    return true;
                }
            });
        }

        configCenterPreference = findPreference("setting_self_help_center_page_config_center");
        if (configCenterPreference != null) {
            configCenterPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // A destroyed activity cannot start the next screen, so the click returns
                    // false and is reported as unhandled.
                    if (isActivityDestroyed())
                        return false;
                    Intent intent = new Intent(getBaseCompatActivity(), ForTestActivity.class);
                    ActivityTransitionUtils.startActivityCompat(requireActivity(), intent);
                    return true;
                }
            });
        }

        serverTypePreference = findPreference("setting_self_help_center_page_server_type");
        if (serverTypePreference != null) {
            serverTypePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed())
                        return false;
                    //选择
                    PickerDialog dialog = new PickerDialog(getBaseCompatActivity());
                    //选项
                    final int[] serverTypes = new int[]{-1, 2, 1, 3};
                    // serverTypes and items line up by index: the label at items[i] stands for the
                    // stored value serverTypes[i]. Reordering one array without the other saves
                    // the wrong type.
                    final int[] items = new int[]{
                        ResourceIds.resource2131755777,
                        ResourceIds.resource2131755779,
                        ResourceIds.resource2131755775,
                        ResourceIds.resource2131755776,
                    };
                    //item文字
                    String[] titles = new String[items.length];
                    for (int i=0; i<items.length; i++) {
                        titles[i] = getResources().getString(items[i]);
                    }
                    //选中第几个
                    int selectId = 0;
                    // selectId becomes the position whose value equals the stored type, so a
                    // stored 1 selects index 2. A stored value outside {-1, 2, 1, 3} leaves
                    // selectId at 0, the -1 entry.
                    int curValue = NormalSettings.getInstance().getParseServerType();
                    for (int i=0; i<serverTypes.length; i++){
                        int value = serverTypes[i];
                        if (value == curValue) {
                            selectId = i;
                        }
                    }
                    dialog.setItems(titles, selectId);
                    // A pick saves serverTypes[position] and then logs out. Nothing here reloads
                    // the screen, so getXmlID's release-or-test choice takes effect only when it
                    // is next called.
                    dialog.setListener(new ItemAdapter.OnItemClickListener() {
                        @Override
                        public void onClickItem(int position) {
                            //保存
                            NormalSettings.getInstance().setParseServerType(serverTypes[position]);
                            AccountManager.INSTANCE.logout();
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        }

        viewCheckerPreference = findPreference("setting_self_help_center_view_checker");
        if (viewCheckerPreference != null) {
            // The switch is seeded from the stored flag so that the listener below, which negates
            // that flag, stays in step with it.
            viewCheckerPreference.setChecked(NormalSettings.getInstance().isKeyViewCheckEnable());
            viewCheckerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //保存设置
                    boolean isEnable = NormalSettings.getInstance().isKeyViewCheckEnable();
                    NormalSettings.getInstance().setKeyViewCheckEnable(!isEnable);

                    return true;
                }
            });
        }

        initChannelPreference();
    }

    /**
     * Wires the channel picker. The dialog lists channel display names, and a pick saves the
     * matching channel code and calls gotoMarket.
     */
    private void initChannelPreference() {
        channelPreference = findPreference("setting_self_help_center_page_channel_type");
        if (channelPreference != null) {
            channelPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    PickerDialog dialog = new PickerDialog(getBaseCompatActivity());
                    //选项
                    LinkedHashMap<String, String > channelsMap = ChannelNames.getChannelMap();
                    // Keys are channel codes and values are display names. The key array and the
                    // value array of a LinkedHashMap share its iteration order, so dialog position
                    // i maps back to finalChannelList[i].
                    String[] finalChannelList = channelsMap.keySet().toArray(new String[]{});
                    String currentChannel = MojidicSettings.getInstance().getLastDebugChannelCode();
                    // index counts keys until it reaches the saved debug code. A saved code that
                    // is the third key gives index 2.
                    int index = 0;
                    for (Object o1 : channelsMap.keySet()) {
                        if (o1.equals(currentChannel)) {
                            break;
                        }
                        index++;
                    }
                    dialog.setItems(channelsMap.values().toArray(new String[]{}), index);
                    dialog.setListener(new ItemAdapter.OnItemClickListener() {
                        @Override
                        public void onClickItem(int position) {
                            //保存
                            MojidicSettings.getInstance().setLastDebugChannelCode(finalChannelList[position]);
                            // gotoMarket reads the code back from settings, so it must run after
                            // the setter above.
                            gotoMarket();
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        }
    }

    /**
     * Looks up the display name for the saved debug channel code, toasts it, and opens the market
     * for that code. It takes no argument, so whatever code is stored at call time is the one
     * used.
     */
    private void gotoMarket() {
        if (isActivityDestroyed()) {
            return;
        }

        String channelCodeStr = MojidicSettings.getInstance().getLastDebugChannelCode();
        ToastUtils2.show(getBaseCompatActivity(), "当前渠道：" + ChannelNames.getChannelMap().get(channelCodeStr));
        MarketLauncher.INSTANCE.openMarketForChannel(getBaseCompatActivity(), channelCodeStr);
    }

    /**
     * Pairs each of the six keys that initSetting and initChannelPreference look up with the class
     * it is read as. The three toggles are SwitchPreference and the three entry rows are plain
     * Preference.
     */
    @Override
    protected HashMap<String, Class<? extends Preference>> initPreferenceMap() {
        HashMap<String, Class<? extends Preference>> map = new HashMap<>();
        map.put("self_help_center_page_oss_enable_https", SwitchPreference.class);
        map.put("self_help_center_page_oss_enable_https_news", SwitchPreference.class);
        map.put("setting_self_help_center_page_config_center", Preference.class);
        map.put("setting_self_help_center_page_server_type", Preference.class);
        map.put("setting_self_help_center_page_channel_type", Preference.class);
        map.put("setting_self_help_center_view_checker", SwitchPreference.class);
        return map;
    }

    /**
     * Exactly 1 selects the release XML. Every other stored value, including the picker's -1, 2
     * and 3, selects the test XML.
     */
    @Override
    protected int getXmlID() {
        if (NormalSettings.getInstance().getParseServerType() == 1)
            return XmlIds.xmlren_release_hc_settings_self_help_center;
        else
            return XmlIds.xmlren_test_hc_settings_self_help_center;
    }
}
