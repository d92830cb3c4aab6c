/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.type;

import java.util.UUID;

/** A 128-bit id, written as 32 hexadecimal digits. */
public final class GUID {

	public static final GUID maxID = new GUID(-1L, -1L);

	private final long most;
	private final long least;

	private GUID(long most, long least) {
		this.most = most;
		this.least = least;
	}

	public static GUID randomID() {
		UUID uuid = UUID.randomUUID();
		return new GUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
	}

	public static GUID valueOf(String value) {
		if (value.length() != 32) {
			throw new IllegalArgumentException("Invalid GUID: " + value);
		}
		return new GUID(Long.parseUnsignedLong(value.substring(0, 16), 16),
				Long.parseUnsignedLong(value.substring(16), 16));
	}

	@Override
	public String toString() {
		return String.format("%016X%016X", this.most, this.least);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof GUID && ((GUID) obj).most == this.most && ((GUID) obj).least == this.least;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(this.most) * 31 + Long.hashCode(this.least);
	}
}
