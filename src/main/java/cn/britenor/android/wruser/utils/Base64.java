/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using two lookup
 * tables built in static initializers. The encoder turns each 3 input bytes into 4 characters and
 * pads a final 1 or 2 bytes. The decoder first squeezes whitespace out of the text, then needs a
 * length that is a multiple of 4. It returns null on a bad character, misplaced padding or nonzero
 * leftover bits.
 */
package cn.britenor.android.wruser.utils;

/**
 * 
 * @ClassName: Base64 
 * @Description: base64加解密工具类
 */
public final class Base64 {
	/**
	 * 填充的字符
	 */
	private static char pad_char = '=';
	/**
	 * decode表
	 */
	private static byte[] decode_table;
	static {
		decode_table = new byte[128];
		// 首先填充一些特殊字符
		for (int i = 0; i < 128; ++i) {
			// -1 marks every ASCII code outside the alphabet, and isValidBase64Char tests for it;
			// only 128 entries exist, so characters of 128 and above must be rejected before any
			// lookup.
			decode_table[i] = -1;
		}
		// 填充字母和数字对应的字符十进制
		for (int i = 'Z'; i >= 'A'; --i) {
			// The alphabet maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51, '0'..'9' to 52..61, then
			// '+' to 62 and '/' to 63.
			decode_table[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; --i) {
			decode_table[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; --i) {
			decode_table[i] = (byte) (i - '0' + 52);
		}

		// 填充'+'号以及'/'号
		decode_table['+'] = 62;
		decode_table['/'] = 63;
	}

	/**
	 * encode表
	 */
	private static char[] encode_table;
	static {
		// encode_table is the inverse of decode_table: index 0..63 gives the character whose
		// decode value is that index.
		encode_table = new char[64];
		for (int i = 0; i <= 25; ++i) {
			encode_table[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; ++i, ++j) {
			encode_table[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; ++i, ++j) {
			encode_table[i] = (char) ('0' + j);
		}
		encode_table[62] = '+';
		encode_table[63] = '/';
	}

	private static boolean isWhiteSpace(char octect) {

		// Space, carriage return, line feed and tab are the only characters treated as whitespace.
		return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
	}
	
	private static boolean isPad(char octect) {
		return (octect == pad_char);
	}

	private static boolean isValidBase64Char(char octect) {
		// Checking octect < 128 first keeps the decode_table lookup inside the array.
		return octect < 128 && decode_table[octect] != -1;
	}

	/**
	 * 
	 * @Description: base64加密
	 */
	@SuppressWarnings("unused")
	public static String encodeBase64(byte[] binaryData) {

		if (binaryData == null) {

			return null;
		}
		// 不足3位的byte需要特殊处理
		int lengthDataBits = binaryData.length * 8;
		// An empty array encodes to "", while null input returns null.
		if (lengthDataBits == 0) {
			return "";
		}
		// 不足24位的部分
		int fewerThan24bits = lengthDataBits % 24;

		// 3个字节会变为4个,b64的长度
		int numberTriplets = lengthDataBits / 24;
		char encodedData[] = null;
		// Each full triplet gives 4 characters, and any remainder gives 4 more with padding; e.g.
		// 5 bytes = 40 bits gives one triplet plus 16 bits, so 8 characters.
		encodedData = new char[numberTriplets * 4
				+ (fewerThan24bits != 0 ? 4 : 0)];

		byte k, l, b1, b2, b3;
		int encodedIndex = 0;
		int dataIndex = 0;

		for (int i = 0; i < numberTriplets; i++) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			// A negative byte shifts in sign ones, and the XOR clears them; e.g. b1 = 0xFF (-1):
			// -1 >> 2 is still -1, and ^ 0xc0 leaves the low byte 0x3F = 63, the top 6 bits as
			// wanted.
			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = ((b3 & 0x80) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);

			// 每6位对应一个b64字符
			encodedData[encodedIndex++] = encode_table[val1];
			// k carries b1's low 2 bits to the top of the second 6-bit group, and l carries b2's
			// low 4 bits to the top of the third.
			encodedData[encodedIndex++] = encode_table[(k << 4) | val2];
			encodedData[encodedIndex++] = encode_table[(l << 2) | val3];
			encodedData[encodedIndex++] = encode_table[b3 & 0x3f]; // 63
		}

		// 不足的的根据位数分别处理
		if (fewerThan24bits == 8) {
			b1 = binaryData[dataIndex];
			k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = encode_table[val1];
			encodedData[encodedIndex++] = encode_table[k << 4];
			encodedData[encodedIndex++] = pad_char;
			encodedData[encodedIndex++] = pad_char;
		}

		// Two leftover bytes yield three characters covering 16 bits plus two zero bits, then one
		// '='.
		if (fewerThan24bits == 16) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];

			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = encode_table[val1];
			encodedData[encodedIndex++] = encode_table[(k << 4) | val2];
			encodedData[encodedIndex++] = encode_table[l << 2];
			encodedData[encodedIndex++] = pad_char;
		}
		return new String(encodedData);
	}

	/**
	 * 
	 * @Description: base64解密
	 */
	public static byte[] decodeBase64(String base64Data) {
		if (base64Data == null) {
			return null;
		}

		char[] base64 = base64Data.toCharArray();

		// Whitespace is dropped before any length check, so "TW Fu" counts as 4 characters.
		int len = removeWhiteSpace(base64);

		// 每4个字节一组拿出来转
		if (len % 4 != 0) {
			return null;// should be divisible by four
		}

		// 被切割的组数
		int numberQuadruple = (len / 4);

		if (numberQuadruple == 0) {
			// Empty or whitespace-only input decodes to an empty array.
			return new byte[0];
		}
		// 每组每组的转码，然后拼接
		byte decodedData[] = null;
		byte b1 = 0, b2 = 0, b3 = 0, b4 = 0;
		char c1, c2, c3, c4;

		int encodedIndex = 0;
		int dataIndex = 0;
		// Room is made for 3 bytes per group; a padded last group later shrinks this by copying.
		decodedData = new byte[(numberQuadruple) * 3];

		// Every group but the last must be four alphabet characters, so a '=' anywhere earlier
		// returns null.
		for (int i = 0; i < numberQuadruple - 1; i++) {

			// 非最后一组的四个字符都必须是合法的base64字符
			if (!isValidBase64Char(c1 = base64[dataIndex++])
					|| !isValidBase64Char(c2 = base64[dataIndex++])
					|| !isValidBase64Char(c3 = base64[dataIndex++])
					|| !isValidBase64Char(c4 = base64[dataIndex++])) {
				return null;// if found "no data" just return null
			}

			b1 = decode_table[c1];
			b2 = decode_table[c2];
			b3 = decode_table[c3];
			b4 = decode_table[c4];

			// Decode values are 0..63, so the shifts rebuild bytes without sign trouble; e.g.
			// "TWFu" = 19, 22, 5, 46 gives 77, 97 and 366 truncated to 110, i.e. "Man".
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

		}

		// 解密最后一组的时候可能会碰到等于号，要单独处理
		// process last quadruple

		if (!isValidBase64Char(c1 = base64[dataIndex++])
				|| !isValidBase64Char(c2 = base64[dataIndex++])) {
			return null;// if found "no data" just return null
		}
		b1 = decode_table[c1];
		b2 = decode_table[c2];

		c3 = base64[dataIndex++];
		c4 = base64[dataIndex++];
		// c3、c4可能是填充的等于号，最多填充两个
		if (!isValidBase64Char(c3) || !isValidBase64Char(c4)) {
			if (isPad(c3) && isPad(c4)) {
				// With "==", b2 supplies only 2 data bits, so its low 4 bits must be zero; "TQ=="
				// passes because Q is 16.
				if ((b2 & 0xf) != 0) { // last 4 bits should be zero
					return null;
				}
				// The new array keeps the 3 * (n - 1) bytes of earlier groups, and encodedIndex
				// already points just past them.
				byte[] tmp = new byte[3 * numberQuadruple - 2];
				System.arraycopy(decodedData, 0, tmp, 0, 3 * numberQuadruple
						- 3);

				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);

				return tmp;

			} else if (isValidBase64Char(c3) && isPad(c4)) {
				b3 = decode_table[c3];
				// With one '=', b3 supplies only 4 data bits, so its low 2 bits must be zero.
				if ((b3 & 3) != 0) { // last 2 bits should be zero
					return null;
				}
				byte[] tmp = new byte[3 * numberQuadruple - 1];
				System.arraycopy(decodedData, 0, tmp, 0, 3 * numberQuadruple
						- 3);
				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
				return tmp;
			} else {
				return null;// an error like "valid" base64 is found.
			}
		} else {
			b3 = decode_table[c3];
			b4 = decode_table[c4];

			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

			return decodedData;
		}

	}

	/**
	 * Non-whitespace characters are moved to the front of the same array; slots after newSize keep
	 * stale characters, and decodeBase64 reads only up to the returned count.
	 */
	private static int removeWhiteSpace(char[] data) {
		if (data == null)
			return 0;

		// 把非空白字符依次前移
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhiteSpace(data[i]))
				data[newSize++] = data[i];
		}
		return newSize;
	}
}
