// Stand-in: AES-EAX variants.
package aead;

public enum EaxVariant {
    DEFAULT
}
