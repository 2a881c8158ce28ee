/*
 * Converts between bytes and upper-case hexadecimal text, two characters per byte, high nibble
 * first.
 */
package com.zaltetia.srvlic.common.codec;

/**
 * 字节数组与十六进制文本之间的转换
 * 
 */
public final class Hex {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private Hex() {

	}

	/**
	 * 将字节数组编码为十六进制字符
	 */
	public static char[] encode(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The & 0x0F after the shift drops the sign-extended bits, so 0xFC yields F and then
			// C.
			out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
			out[2 * i + 1] = DIGITS[data[i] & 0x0F];
		}
		return out;
	}

	/**
	 * 将十六进制文本解码为字节数组,忽略其中的空白字符
	 */
	public static byte[] decode(String hex) {
		// An odd trailing character is ignored, because length / 2 rounds down.
		String s = hex.replaceAll("\\s", "");
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// parseInt accepts either letter case and gives 0 to 255. The cast keeps the low eight
			// bits, so FF becomes -1.
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
