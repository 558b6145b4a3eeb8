// Stand-in for the JDK-internal sun.misc.BASE64Encoder, which today's JDKs no longer ship:
// Base64 in lines of 76 characters joined by "\n", handed on to java.util.Base64.
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }
}
