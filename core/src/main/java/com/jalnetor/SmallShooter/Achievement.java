package com.jalnetor.SmallShooter;

import java.io.Serializable;

/**
 * A goal of the game, saved with the game state.
 */
public class Achievement implements Serializable {
	private static final long serialVersionUID = 1L;
	String nimi;
	String lockedScreenText;
	String unlockedScreenText;
	boolean achieved = false;

	Achievement(String nimi, String lockedScreenText, String unlockedScreenText) {
		this.nimi = nimi;
		this.lockedScreenText = lockedScreenText;
		this.unlockedScreenText = unlockedScreenText;
	}
}
