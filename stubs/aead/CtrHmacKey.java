// Stand-in: an AES-CTR-HMAC key.
package aead;

public final class CtrHmacKey {
    public final CtrHmacParams parameters;
    public final common.Slot aesKey;
    public final common.Slot hmacKey;
    public final bytes.ByteSequence outputPrefix;
    public final Integer idRequirement;

    public CtrHmacKey(CtrHmacParams parameters, common.Slot aesKey, common.Slot hmacKey,
            bytes.ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
