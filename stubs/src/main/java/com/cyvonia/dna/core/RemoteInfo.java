/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

/** The address and host name a login comes from. */
public class RemoteInfo {

	private final String remoteAddr;
	private final String remoteHost;

	public RemoteInfo(String remoteAddr, String remoteHost) {
		this.remoteAddr = remoteAddr;
		this.remoteHost = remoteHost;
	}

	public String getRemoteAddr() {
		return this.remoteAddr;
	}

	public String getRemoteHost() {
		return this.remoteHost;
	}
}
