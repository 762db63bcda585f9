// Stand-in: HMAC hash types.
package mac;

public enum HashType {
    SHA1, SHA224, SHA256, SHA384, SHA512
}
