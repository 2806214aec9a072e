/*
 * Keeps an ordered list of buttons with matching names and treats the one at the current index as
 * the only active button. Each frame, Live updates that button. When a player is given, the
 * button's name picks an upgrade track: Live sets the cost, the enabled flag and the level text,
 * and a click applies the upgrade. With no player, a click moves to the next entry, wrapping
 * around to the first.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class OptionButton {
	/**
	 * Parallel to optionNames: index i of both lists describes the same entry, which is why
	 * addGameButton always appends to both.
	 */
	ArrayList<GameButton> options;
	ArrayList<String> optionNames; 
	int currentOption = 0;
	int cost = 0;
	String text;
	boolean maxed = false;
	OptionButton(){
		options = new ArrayList<GameButton>();
		optionNames = new ArrayList<String>();
	}
	public void addGameButton(GameButton gb, String name){
		options.add(gb);
		optionNames.add(name);
	}
	public String getName(){
		return optionNames.get(currentOption);
	}
	/**
	 * Wraps to the start: with 3 options, index 2 becomes 3, which equals size, so it resets to 0.
	 */
	public void advanceButton(){
		currentOption++;
		if(currentOption == options.size())
			currentOption = 0;
	}
	/**
	 * The "maxed" text replaces the level text but does not override the enabled flag b.
	 */
	public void setTextAndAbled(boolean b, GameButton currentButton, int s, boolean max){
		currentButton.isAbled = b;
		text = "current level: "+s;
		if(max)
			text = "upgrade level maxed";
	}
	public void Live(Player p, boolean keyboardActive, boolean isChosen){
		GameButton currentButton = options.get(currentOption);
		currentButton.live(keyboardActive, isChosen);
		if(p != null){
			// String.matches treats the name as a regular expression that must match the whole
			// string; these names contain no special characters, so each test acts as an exact
			// comparison.
			if(getTextForTheCurrent().matches("Upgrade normal shots")){
				cost = p.getCompoundScoreToUnlockNext("normalshots");
				if(p.normalShotLevel > 3)
					maxed = true;
				setTextAndAbled(p.canUpgrade("normalshots"), currentButton, p.normalShotLevel, maxed);
			}
			if(getTextForTheCurrent().matches("Upgrade powershots")){
				// Powershots, missiles and disintegrator buttons are hidden while their level is
				// 0.
				if(p.superShotLevel == 0)
					currentButton.willBeDrawn = false;
				cost = p.getCompoundScoreToUnlockNext("powershots");
				if(p.superShotLevel > 3)
					maxed = true;
				setTextAndAbled(p.canUpgrade("powershots"), currentButton, p.superShotLevel, maxed);
			}
			if(getTextForTheCurrent().matches("Upgrade missiles")){
				if(p.maxMissileVolleys== 0)
					currentButton.willBeDrawn = false;
				cost = p.getCompoundScoreToUnlockNext("missiles");
				if(p.maxMissileVolleys > 3)
					maxed = true;
				setTextAndAbled(p.canUpgrade("missiles"), currentButton, p.maxMissileVolleys, maxed);
			}
			if(getTextForTheCurrent().matches("Upgrade disintegrator")){
				if(p.disintegratorLevel== 0)
					currentButton.willBeDrawn = false;
				cost = p.getCompoundScoreToUnlockNext("disintegrator");
				if(p.disintegratorLevel > 3)
					maxed = true;
				setTextAndAbled(p.canUpgrade("disintegrator"), currentButton, p.disintegratorLevel, maxed);
			}
			// Shows the effect and then upgrades by passing the button name straight to the player
			// as the upgrade key.
			if(currentButton.isClicked){
				p.getWorld().getTehdas().addExplodingLabel(currentButton.x,  currentButton.y, "upgradedisintegrator.png", Color.WHITE); 
				p.upgrade(getTextForTheCurrent());
			}	
		}
		else if(currentButton.isClicked)
			advanceButton();
	}
	public GameButton getCurrentButton() {
		return options.get(currentOption);
	}
	public String getTextForTheCurrent() {
		return optionNames.get(currentOption);
	}
	public void addGameButton(GameButton gameButton, String imageName, boolean makeImageButton) {
		this.addGameButton(gameButton, imageName);
		gameButton.setTextButton();
		
	}
}
