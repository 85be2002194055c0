// Stand-in for the app maker's da.Crypto: decodes nothing, each hidden value is handed back as it is.
package da;

public final class Crypto {
    public static final Crypto INSTANCE = new Crypto();

    private Crypto() {
    }

    public String decodeSet(String pkg, String key, String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public String decodeString(String pkg, String key, String value) {
        return value;
    }

    public String decodeValue(String pkg, String key, String value) {
        return value;
    }
}
