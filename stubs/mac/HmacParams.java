// Stand-in: HMAC parameters.
package mac;

public final class HmacParams {
    public final Integer keySizeBytes;
    public final Integer tagSizeBytes;
    public final MacVariant variant;
    public final HashType hashType;

    public HmacParams(Integer keySizeBytes, Integer tagSizeBytes, MacVariant variant, HashType hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
