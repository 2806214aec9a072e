package com.jalnetor.SmallShooter;

/**
 * One row of the key binding screen: the action's name is drawn at eka and its key at toka.
 * Clicking the row starts a change, the pressed key is shown and Enter confirms it.
 */
public class Boksi {
	String nimi; // the name of the key
	String changeNimi; // the key pressed while changing, null until one is pressed
	int[] eka, toka;
	boolean highlight, underChangement;
	private boolean mouseOver;

	Boksi(String keyName, int[] eka, int[] toka, String a, String b) {
		nimi = keyName;
		this.eka = eka;
		this.toka = toka;
	}

	public boolean didItHitMe(int mouseX, int mouseY) {
		mouseOver = mouseX >= eka[0] && mouseX <= toka[0] + 30 && mouseY >= eka[1] && mouseY < eka[1] + 8;
		highlight = mouseOver || underChangement;
		return mouseOver;
	}

	/**
	 * a click on the row starts its change, a click elsewhere ends it; true when a change starts
	 */
	public boolean isItToBeChanged(boolean buttonPressed) {
		if (!buttonPressed) return false;
		boolean starts = mouseOver && !underChangement;
		underChangement = mouseOver;
		if (starts) changeNimi = null;
		return starts;
	}

	/**
	 * shows the pressed key while the row is being changed, true when Enter confirms it
	 */
	public boolean changeOption(String option, boolean enterPushed) {
		if (!underChangement) return false;
		if (option != null) changeNimi = option;
		if (!enterPushed || changeNimi == null) return false;
		underChangement = false;
		return true;
	}
}
