/*
 * Acts as the application adapter. create() reads the saved "gamestate" and builds the View with
 * the configured size, zoom and asset folder, render() clears the screen and runs the view each
 * frame, and dispose() ends the view.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;

import java.util.Random;

/**
 * the game's ApplicationAdapter.
 * loads the saved game state and creates and runs the view.
 */
public class SmallShooter extends ApplicationAdapter {
	View view;
	int xsize,ysize;
	Random r;
	private int zoomlevel;
	boolean isSavingPossible;
	FPSLogger logger;
	private Gamestate state;
	public SmallShooter(int xsize,int ysize, int zoomlevel) {
		this.xsize=xsize;
		this.ysize=ysize;
		this.zoomlevel=zoomlevel;
	}
	
	@Override
	public void create () {
		state = new Gamestate("gamestate");
		state.readState();
		view=new View(xsize, ysize, zoomlevel, state, "Assets/Official/");
	}

	@Override
	public void render () {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		try {
			view.start();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void dispose() {
		view.die();
	} 
	
	
}
