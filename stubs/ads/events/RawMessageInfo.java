// Stand-in for a Google Mobile Ads internal (protobuf-lite's RawMessageInfo; not served here): a message's field layout.
package ads.events;

public final class RawMessageInfo {
    private final ProtoMessage defaultInstance;
    private final String info;
    private final Object[] objects;

    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
