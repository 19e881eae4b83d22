/*
 * Tests TmedLLPDecoder on messages built by msg, which puts the charset list in MSH-18 and the
 * scheme in MSH-20. It adds a PID segment after a CR and encodes the whole string in the given
 * charset.
 */
package com.lanbelor.hl7v2.protocol;

import static org.junit.Assert.*;

import ca.uhn.hl7v2.llp.LLPException;
import com.tmed.archive.log.ArchiveLogMessage;
import org.junit.Test;

public class TmedLLPDecoderTest {

	TmedLLPDecoder decoder = new TmedLLPDecoder(null);

	static byte[] msg(String charsets, String scheme, String pid, String charset) throws Exception {
		return ("MSH|^~\\&||||||||||||||||" + charsets + "||" + scheme + "\rPID|" + pid).getBytes(charset);
	}

	@Test
	public void decodesInMsh18Charset() throws Exception {
		ArchiveLogMessage log = new ArchiveLogMessage();
		// ü is a single byte in ISO-8859-15, the first MSH-18 charset, so it decodes back to
		// Müller.
		assertTrue(new TmedLLPDecoder(log).decode(msg("8859/15~UNICODE UTF-8", "", "Müller", "ISO-8859-15")).endsWith("|Müller"));
		// Two log lines are expected, the first ending with the mapped Java charset list.
		assertTrue(log.toString().matches(".*:\\[ISO-8859-15, UTF-8]\n.*\n"));
		assertNull(decoder.decode(null));
		// an empty MSH-18 means US-ASCII
		assertThrows(LLPException.class, () -> decoder.decode(msg("", "", "Müller", "ISO-8859-1")));
		assertThrows(LLPException.class, () -> decoder.decode("PID|1".getBytes()));
	}

	@Test
	public void switchesCharsetAtEscapesAndBackAtFields() throws Exception {
		// The ISO-2022-JP encoder wraps the kanji in ESC $ B, which maps to x-JIS0208, and ESC (
		// B, which maps to US-ASCII.
		assertTrue(decoder.decode(msg("ISO IR6~ISO IR87", "ISO 2022-1994", "日本語|x", "ISO-2022-JP")).endsWith("|日本語|x"));
		// ESC ( J not switched back: the default returns after a field
		assertTrue(decoder.decode(msg("8859/1~ISO IR14", "ISO 2022-1994", "\u001B(J±|±", "ISO-8859-1")).endsWith("|ｱ|±"));
	}
}
