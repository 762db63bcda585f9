// Stand-in: AES-GCM variants.
package aead;

public enum GcmVariant {
    DEFAULT
}
