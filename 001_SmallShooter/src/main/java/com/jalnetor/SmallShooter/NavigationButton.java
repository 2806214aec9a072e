/*
 * Wraps a GameButton so an enabled click sets its view to the stored destination and resets the
 * click.
 */
package com.jalnetor.SmallShooter;

public class NavigationButton {
	GameButton button;
	String whereToGoFromHere;
	
	NavigationButton(String where){
		whereToGoFromHere = where;
	}

	public void live() {
		button.live();
		
		if(button.isClicked & button.isAbled){
			button.view.views = whereToGoFromHere;
			button.isClicked = false;
		}
		
	}
}
