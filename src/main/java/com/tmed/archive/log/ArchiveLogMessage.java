/*
 * Accumulates logged text in memory, one newline-terminated line per addInfo call, returned whole
 * by toString.
 */
package com.tmed.archive.log;

/** Collects the info lines logged while a message is handled. */
public class ArchiveLogMessage {

	private final StringBuilder lines = new StringBuilder();

	public void addInfo(String info) {
		lines.append(info).append('\n');
	}

	@Override
	public String toString() {
		return lines.toString();
	}
}
