/*
 * Cycles through game buttons paired by index with display names; only the current button is
 * updated each frame.
 */
package com.jalnetor.SmallShooter;

import java.util.ArrayList;

public class OptionButton {

	/**
	 * Contains a choice of game buttons
	 */
	ArrayList<GameButton> options;
	ArrayList<String> optionNames;
	int currentOption;
	
	OptionButton(){
		currentOption = 0;
		options = new ArrayList<GameButton>();
		optionNames = new ArrayList<String>();
	}
	public void addGameButton(GameButton gb , String s) {
		options.add(gb);
		optionNames.add(s);
	}
	public String getName() {
		
		// Needs at least one added option, since currentOption starts at 0.
		return optionNames.get(currentOption);
	}
	public void advanceButton() {
		currentOption++;
		// Wraps to the first option, so with three options index 2 advances to 0.
		if(currentOption >= options.size()){
			currentOption = 0;
		}
		
	}
	public void Live() {
		options.get(currentOption).live();
	}

}
