/*
 * Keeps the state of one clickable on-screen button drawn from atoms. Each frame, live decides
 * visibility from the view's current screen, sets highlight from the mouse or keyboard, and turns
 * a press followed by a release into a one-frame isClicked. Hit testing uses a padded box for text
 * buttons and exact atom pixels otherwise.
 */
package com.jalnetor.SmallShooter;

public class GameButton {

	
	Atom[] repHighlight;
	Atom[] repNormal;
	int x;
	int y;
	boolean textButton;
	String explanation;
	
	/**
	 * Padded bounding box relative to x and y, filled by setTextButton.
	 */
	float x1,y1,x2,y2;
	
	private boolean isPrimed;
	
	// State flags
	
	boolean keyboardHighlight = false;
	boolean isHighlighted;
	boolean isAbled;
	boolean isClicked;
	boolean willBeDrawn;
	boolean extra;
	boolean shimmer;
	
	
	String viewContext;
	View view;
	
	
	
	GameButton(Atom[] normal,Atom[] highlight,int x,int y, String viewContext,View view){
		
		this.textButton = false;
		this.isHighlighted = false;
		this.isAbled = true;
		this.isClicked = false;
		this.willBeDrawn = false;
		this.extra = false;
		this.shimmer=false;
		
		this.repHighlight=highlight;
		this.repNormal=normal;
		this.x=x;
		this.y=y;
		this.viewContext=viewContext;
		this.view=view;
	}
	
	public  Atom[] getRep(){
		
		if(isHighlighted){
			return repHighlight;
		}
		return repNormal;
	}

	/**
	 * The box starts from the field defaults of 0, so it always includes the origin, then gets 2
	 * units of padding on the low sides and 3 on the high sides.
	 */
	public  void setTextButton() {
		
		this.textButton=true;
		
		for(Atom a:repNormal){
			
			if(a.x_coord<x1)x1=a.x_coord;
			if(a.y_coord<y1)y1=a.y_coord;
			if(a.x_coord>x2)x2=a.x_coord;
			if(a.y_coord>y2)y2=a.y_coord;
		}
		
		x1-=2;
		y1-=2;
		x2+=3;
		y2+=3;
	}
	
	
	public  void live(boolean keyboardActive, boolean isChosen){
		
		// Uses reference comparison, so views must hold the same String object as viewContext.
		if(view.views != viewContext) willBeDrawn=false;
		else willBeDrawn = true;
		
		if(!willBeDrawn)return;
		
		// A keyboard highlight always counts; the mouse position only counts while the keyboard is
		// inactive.
		if((  (!keyboardActive & didItHitMe(view.mouseX,view.mouseY)) | (keyboardHighlight) )){
			isHighlighted=true;		
		}
		else {
			isHighlighted=false;
		}
		
		// It is "primed", if we have clicked on TOP of this button...
		
		if(isPrimed && !isChosen){
			isClicked=true;
			isPrimed=false;
		}
		else {
			isClicked=false;
		}
		
		// Priming it, if it is Highlighted, not disabled, and clicked...
		
		if(isHighlighted&isChosen&isAbled){

			isPrimed=true;
		}
		else {
			isPrimed=false;
		}
	
	}
	
	public boolean wasThisHit(){
		return didItHitMe(view.mouseX,view.mouseY);
	}
	
	private boolean didItHitMe(int mouseX, int mouseY){
		
		if(textButton){

			if ( (mouseX>x1+x & mouseY>y1+y & mouseX<x2+x & mouseY<y2+y)){
				return true;
			}				
		}
		
		else{
			// Non-text buttons register a hit only when the mouse lies exactly on one of the
			// normal atoms' pixels.
			for (Atom a : repNormal){					
				if(mouseX==(int)(x+a.x_coord)&& mouseY==(int)(y+a.y_coord)){
					return true;
				}					
			}		
		}
		return false;
		
	}

}
