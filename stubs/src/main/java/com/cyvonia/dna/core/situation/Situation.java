/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.situation;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.Login;

public class Situation extends Context {

	public Situation(Login login) {
		super(login);
	}
}
