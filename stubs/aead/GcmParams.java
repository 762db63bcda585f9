// Stand-in: AES-GCM parameters.
package aead;

public final class GcmParams {
    public final Integer keySize;
    public final Integer ivSize;
    public final Integer tagSize;
    public final GcmVariant variant;

    public GcmParams(Integer keySize, Integer ivSize, Integer tagSize, GcmVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
