// Stand-in: AES-EAX parameters.
package aead;

public final class EaxParams {
    public final Integer keySize;
    public final Integer ivSize;
    public final Integer tagSize;
    public final EaxVariant variant;

    public EaxParams(Integer keySize, Integer ivSize, Integer tagSize, EaxVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
