/*
 * Turns raw HL7 message bytes into a String using charsets named in the message's own MSH segment,
 * which is read through LLPUtil. Multi-charset messages with a handling scheme go to
 * EncodingHandler.
 */
package com.lanbelor.hl7v2.protocol;

import ca.uhn.hl7v2.llp.LLPException;

import com.tmed.archive.log.ArchiveLogMessage;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * Handles byte arrays from HL7 Messages mapping the message bytes according to the character set
 *  
 */
public class TmedLLPDecoder {

	private ArchiveLogMessage log;

	public TmedLLPDecoder(ArchiveLogMessage log) {
		this.log = log;
	}


	/**
	 * Returns null for null input. Decoding failures surface as LLPException.
	 */
	public String decode(byte[] bytes) throws LLPException {
		String ret = null;
		if(bytes!=null){
			String msh = LLPUtil.retrieveMSHFromHL7(bytes, log);
			String encodingScheme = LLPUtil.retrieveAlternateCharacterSetHandlingSchemeFromMSH(msh, log);
			List<String> charsets = LLPUtil.retrieveJavaCharsetFromMSH(msh, log);
			if(log!=null){
				log.addInfo("TmedLLPDecoder decoding Message using charset:" + Arrays.toString(charsets.toArray()));
			}
			try {
				// A null scheme forces single-charset decoding with the first charset, even when
				// two charsets are listed.
				if(charsets.size()==1 || encodingScheme == null){
					Charset charset = Charset.forName(charsets.get(0));
					ByteBuffer res = ByteBuffer.wrap(bytes);
					CharsetDecoder decoder = charset.newDecoder();
					// A new decoder throws on malformed or unmappable bytes instead of replacing
					// them.
					CharBuffer cbuf = decoder.decode(res);
					ret = cbuf.toString();
				}else{
					// MSH-1 (field separator) is the character right after "MSH"
					ret = EncodingHandler.decode(bytes, charsets, (byte) msh.charAt(3), encodingScheme);
				}
			} catch (CharacterCodingException e) {
				throw new LLPException("An error occured when decoding the HL7 message", e);
			}
			if(log!=null){
				log.addInfo("TmedLLPDecoder Message decoded. length:" + ret.length());
			}
		}
		return ret;
	}

}
