// Stand-in: AES-CTR-HMAC parameters.
package aead;

public final class CtrHmacParams {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final CtrHmacVariant variant;

    public CtrHmacParams(int aesKeySize, int hmacKeySize, CtrHmacVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.variant = variant;
    }
}
