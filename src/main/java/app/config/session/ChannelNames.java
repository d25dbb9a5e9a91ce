package app.config.session;

import java.util.LinkedHashMap;

/**
 * The app's distribution channels (the codes app.market.MarketLauncher maps to stores), code to
 * name, in code order.
 */
public final class ChannelNames {
    private ChannelNames() {
    }

    public static LinkedHashMap<String, String> getChannelMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("10000", "Official");
        map.put("10001", "Coolapk");
        map.put("10002", "Google Play");
        map.put("10003", "Xiaomi");
        map.put("10004", "Huawei");
        map.put("10005", "OPPO");
        map.put("10006", "Samsung");
        map.put("10007", "Tencent");
        map.put("10008", "vivo");
        map.put("10009", "Other");
        map.put("10013", "Honor");
        return map;
    }
}
