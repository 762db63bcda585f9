// Stand-in: AES-CTR-HMAC variants.
package aead;

public enum CtrHmacVariant {
    TINK, CRUNCHY, NO_PREFIX
}
