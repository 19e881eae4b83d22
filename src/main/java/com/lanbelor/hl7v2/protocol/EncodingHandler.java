/*
 * Decodes HL7 message bytes into text, starting in the first charset of the list. An ESC byte
 * starts an ISO 2022 escape whose bytes LLPUtil.javaCharset maps to a Java charset, and decoding
 * continues in that charset. Each decoded field separator or carriage return restores the first
 * charset. The list must hold at least one name.
 */
package com.lanbelor.hl7v2.protocol;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.util.List;

/** Decodes HL7 bytes whose ISO 2022 escapes switch the charset; the first returns at each field and CR. */
public class EncodingHandler {

	public static String decode(byte[] bytes, List<String> charsets, byte fieldSeparator, String scheme) throws CharacterCodingException {
		StringBuilder ret = new StringBuilder();
		ByteBuffer in = ByteBuffer.wrap(bytes);
		// Two chars of room: one char, or a surrogate pair.
		CharBuffer c = CharBuffer.allocate(2);
		Charset first = Charset.forName(charsets.get(0));
		CharsetDecoder decoder = first.newDecoder();
		while (in.hasRemaining()) {
			int p = in.position(), end = p + 1;
			if (bytes[p] == 0x1B) {
				// Bytes 0x20 to 0x2F are intermediates, so for ESC $ B, end stops at B and the
				// name passed on is "$B".
				while ((bytes[end] & 0xF0) == 0x20) {
					end++; // intermediates, then the final byte
				}
				decoder = Charset.forName(LLPUtil.javaCharset(new String(bytes, p + 1, end - p))).newDecoder();
				// Skips the final byte so the escape is never emitted as text.
				in.position(end + 1);
				continue;
			}
			// a char at a time, or a surrogate pair
			c.clear().limit(1);
			CoderResult r = decoder.decode(in, c, true);
			// With room for one char, a surrogate pair reports overflow without consuming input,
			// so the same bytes are retried with room for two.
			if (r.isOverflow() && c.position() == 0) {
				r = decoder.decode(in, c.limit(2), true);
			}
			if (r.isError() && c.position() == 0) {
				r.throwException();
			}
			ret.append(c.flip());
			if (c.get(0) == fieldSeparator || c.get(0) == '\r') {
				decoder = first.newDecoder();
			}
		}
		return ret.toString();
	}
}
