package com.jalnetor.SmallShooter;

/*NavButtons deal with moving between views */
public class NavigationButton {
	
	/*Name of the view this button leads to*/
	String whereToGoFromHere;
	
	NavigationButton(String where){
		whereToGoFromHere = where;
	}
	
	GameButton button;
	
	/**
	 * button must be set before the first call. A click on an enabled button switches the view and
	 * is cleared, so it acts once.
	 */
	public void live(boolean keyboardActive, boolean isChosen){
		
		button.live(keyboardActive, isChosen);
		if(button.isClicked & button.isAbled){
			button.view.views = whereToGoFromHere; 
			button.isClicked = false;
		}
	}
}
