/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

/** A login: its user (null when none) and where it comes from. */
public class Login {

	private final User user;
	private final RemoteInfo remoteInfo;

	public Login(User user, RemoteInfo remoteInfo) {
		this.user = user;
		this.remoteInfo = remoteInfo;
	}

	public User getUser() {
		return this.user;
	}

	public RemoteInfo getRemoteInfo() {
		return this.remoteInfo;
	}
}
