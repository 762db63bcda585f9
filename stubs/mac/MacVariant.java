// Stand-in: HMAC variants.
package mac;

public enum MacVariant {
    DEFAULT
}
