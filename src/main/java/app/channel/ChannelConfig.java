package app.channel;

/** The distribution channel; big channels (app stores with their own update flow) skip the update check. */
public final class ChannelConfig {
    public static final ChannelConfig instance = new ChannelConfig();

    private ChannelConfig() {
    }

    public static ChannelConfig getInstance() {
        return instance;
    }

    public boolean isBigChannel() {
        return false;
    }
}
