/*
 * Screen button drawn from atom reps that updates hover and click state on each live() call. A
 * click fires on release: pressing the left button while hovered primes it, and the next call that
 * finds the button up sets isClicked for that single call. Buttons whose viewContext is not the
 * current view skip all updates.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class GameButton
{
	boolean isHighlighted=false;
	boolean isAbled=true;;
	boolean isClicked=false;;
	boolean willBeDrawn=false;
	boolean extra=false;
	boolean shimmer = false;
	Atom[] repHighlight;
	Atom[] repNormal;
	int x;
	int y;
	View view;
	private String viewContext;
	private boolean isPrimed;
	
	GameButton(Atom[] normal,Atom[] highlight,int x,int y,String viewContext,View view)
	{
		repHighlight = highlight;
		repNormal = normal;
		this.x = x;
		this.y= y;
		this.viewContext = viewContext;
		this.view = view;
	}
	
	public Atom[] getRep()
	{
		if(isHighlighted)
			return repHighlight;
		return repNormal;
	}
	
	public void live()
	{
		// Compares string references, not contents.
		if(view.views != viewContext)
			willBeDrawn = false;
		else
			willBeDrawn = true;
		
		if(!willBeDrawn)
			return;
		
		if(didItHitMe(view.mouseX,view.mouseY))
			isHighlighted = true;
		else
			isHighlighted = false;
		
		if(isPrimed && !Gdx.input.isButtonPressed(Input.Buttons.LEFT))
		{
			isClicked = true;
			isPrimed = false;
		}
		else
			isClicked = false;
		
		if(isHighlighted && Gdx.input.isButtonPressed(Input.Buttons.LEFT) && isAbled)
			isPrimed = true;
		else
			isPrimed = false;
	}
	
	/**
	 * Hit only when the mouse lands exactly on one atom's integer position.
	 */
	private boolean didItHitMe(int mouseX, int mouseY)
	{
		for(Atom a : repNormal)
		{
			if(mouseX == (int)(x+a.x_coord) &&
					mouseY == (int)(y+a.y_coord))
				return true;
		}
		return false;
	}
}
