// Stand-in for a Google Mobile Ads internal (protobuf-lite's GeneratedMessageLite; not served here): keeps default instances, answers dispatchMethod.
package ads.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageBase<M extends GeneratedMessageBase<M, B>, B> {
    private static final Map<Class<?>, GeneratedMessageBase<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static <T extends GeneratedMessageBase<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    /** Answers the message's generated operations (new instance, builder, default instance, ...). */
    public abstract Object dispatchMethod(int methodToInvoke, Object arg1, Object arg2);
}
