// Stand-in for a Google Mobile Ads internal (protobuf-lite's MessageLite; not served here): marks a protobuf message.
package ads.events;

public interface ProtoMessage {
}
