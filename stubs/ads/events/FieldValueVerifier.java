// Stand-in for a Google Mobile Ads internal (protobuf-lite's enum verifier; not served here): type and instance only.
package ads.events;

public final class FieldValueVerifier {
    public static final FieldValueVerifier INSTANCE = new FieldValueVerifier();

    private FieldValueVerifier() {
    }
}
