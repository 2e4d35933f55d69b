package sd.util;

import java.io.IOException;

/**
 * Encodes a header parameter value in the extended form of RFC 2231:
 * charset'language'%XX..., e.g. encode("UTF-8", null, "a b") gives UTF-8''a%20b.
 */
public class RFC2231Encoder {

	private static final String HEX = "0123456789ABCDEF";

	public String encode(String charset, String lang, String s) throws IOException {
		// An unknown charset throws UnsupportedEncodingException, which is an IOException. A null
		// s throws NullPointerException.
		byte[] bytes = s.getBytes(charset);
		StringBuilder sb = new StringBuilder();
		sb.append(charset).append('\'');
		if (lang != null) sb.append(lang);
		sb.append('\'');
		for (byte b : bytes) {
			// The mask keeps bytes 0x80-0xFF positive, so they index HEX correctly. For example, é
			// in UTF-8 is C3 A9 and comes out as %C3%A9.
			int c = b & 0xff;
			if (isAttrChar(c)) {
				sb.append((char) c);
			} else {
				sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 0xf));
			}
		}
		return sb.toString();
	}

	// attribute-char of RFC 2231: printable ASCII but for space, specials, '*', '\'' and '%'
	private static boolean isAttrChar(int c) {
		return c > 32 && c < 127 && "()<>@,;:\\\"/[]?=*'%".indexOf(c) < 0;
	}
}
