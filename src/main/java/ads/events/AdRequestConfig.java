/*
 * Protobuf-style message holding an ad slot config, device info and a timeout that defaults to
 * 1000 ms. One default instance is built and registered with the base class when the class loads.
 * dispatchMethod then hands the base class new instances, builders, the schema or that default on
 * request.
 */
package ads.events;

public final class AdRequestConfig extends GeneratedMessageBase<AdRequestConfig, AdRequestConfigBuilder> implements ProtoMessage {
    private static final AdRequestConfig defaultInstance;
    private AdSlotConfig adSlotConfig_;
    private int bitField0_;
    private DeviceInfo deviceInfo_;
    private int timeoutMs_ = 1000;

    static {
        AdRequestConfig adRequestConfig = new AdRequestConfig();
        defaultInstance = adRequestConfig;
        GeneratedMessageBase.registerDefaultInstance(AdRequestConfig.class, adRequestConfig);
    }

    // 0: initialized check, 2: message info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dispatchMethod(int methodToInvoke, Object arg1, Object arg2) {
        // Shifts to zero-based, so methodToInvoke 1 returns the marker byte 1 and 6 returns the
        // default instance. The value 2, anything above 6, and zero or below fall through to null.
        int index = methodToInvoke - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return index != 5 ? null : defaultInstance;
                }
                return new AdRequestConfigBuilder();
            }
            return new AdRequestConfig();
        } else {
            Object[] objects = {"", "", FieldValueVerifier.INSTANCE, "", ""};
            return new RawMessageInfo(defaultInstance, "", objects);
        }
    }

    public static AdRequestConfig getDefaultInstance() {
        return defaultInstance;
    }
}
