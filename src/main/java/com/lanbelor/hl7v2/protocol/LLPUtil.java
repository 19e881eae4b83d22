/*
 * Extracts the MSH segment from raw message bytes, reads MSH-18 (character sets) and MSH-20
 * (alternate handling scheme), and maps HL7 charset names to Java names. Bytes are read as
 * ISO-8859-1, so each byte is one char and the ASCII header survives any charset.
 */
package com.lanbelor.hl7v2.protocol;

import ca.uhn.hl7v2.llp.LLPException;

import com.tmed.archive.log.ArchiveLogMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads the MSH segment of an HL7 message and its character set fields. */
public class LLPUtil {

	public static String retrieveMSHFromHL7(byte[] bytes, ArchiveLogMessage log) throws LLPException {
		String msg = new String(bytes, StandardCharsets.ISO_8859_1);
		if (!msg.startsWith("MSH")) {
			throw new LLPException("No MSH segment");
		}
		// With no CR, the whole text is returned as the segment.
		return msg.split("\r")[0];
	}

	public static String retrieveAlternateCharacterSetHandlingSchemeFromMSH(String msh, ArchiveLogMessage log) {
		String scheme = field(msh, 20);
		return scheme.isEmpty() ? null : scheme;
	}

	public static List<String> retrieveJavaCharsetFromMSH(String msh, ArchiveLogMessage log) {
		List<String> charsets = new ArrayList<>();
		// Repeats split on MSH-2's second char, '~' for "^~\&". An empty MSH-18 yields one empty
		// name, which maps to US-ASCII.
		for (String name : field(msh, 18).split("\\" + msh.charAt(5))) {
			charsets.add(javaCharset(name));
		}
		return charsets;
	}

	// MSH-1 is the separator itself, so MSH-n is item n-1
	private static String field(String msh, int n) {
		// The field separator is the char right after "MSH", escaped for the regex. Split drops
		// trailing empty fields, so a missing field returns "".
		String[] fields = msh.split("\\" + msh.charAt(3));
		return n - 1 < fields.length ? fields[n - 1] : "";
	}

	// HL7 table 0211, and the ISO 2022 escapes of its Japanese sets
	static String javaCharset(String name) {
		if (name.startsWith("8859/")) {
			// "8859/15" becomes "ISO-8859-15".
			return "ISO-8859-" + name.substring(5);
		}
		switch (name) {
		case "UNICODE UTF-8": return "UTF-8";
		case "UNICODE": case "UNICODE UTF-16": return "UTF-16";
		case "UNICODE UTF-32": return "UTF-32";
		case "ISO IR14": case "(J": return "JIS_X0201";
		case "ISO IR87": case "$@": case "$B": return "x-JIS0208";
		case "ISO IR159": case "$(D": return "JIS_X0212-1990";
		case "GB 18030-2000": return "GB18030";
		case "KS X 1001": return "EUC-KR";
		case "CNS 11643-1992": return "x-EUC-TW";
		case "BIG-5": return "Big5";
		// Unlisted names, such as "ISO IR6", the empty name, or the escape "(B", fall back to
		// US-ASCII.
		default: return "US-ASCII";
		}
	}
}
