/*
 * Serves as the libGDX application: the constructor stores screen size and zoom, create loads the
 * saved Gamestate and builds the View over the "Assets/Official/" folder, render clears the colour
 * buffer and runs one view.start per frame, and dispose calls view.die.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;

import java.util.Random;

public class SmallShooter extends ApplicationAdapter {
	
	View view;
	int xsize;
	int ysize;
	Random r;
	private int zoomlevel;
	
	boolean isSavingPossible;
	
	// Debug variables
	
	FPSLogger logger;
	boolean totuus = false;
	private long diff;
	int fps = 20;

	public void sleep(int fps){
	    start = System.currentTimeMillis();
	}
	
	public SmallShooter(int xsize, int ysize, int zoomlevel) {
		this.xsize = xsize;
		this.ysize = ysize;
		this.zoomlevel = zoomlevel;
	}

    private long start = System.currentTimeMillis();
	private Gamestate state;
    
    @Override
    public void create() {
    	// The state is read before View is built, since View receives it.
    	state = new Gamestate("gamestate");
    	state.readState();
    	view = new View(xsize,ysize,zoomlevel, state, "Assets/Official/");
    
    }

    @Override
    public void render() {
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// An interruption in view.start is printed and ends only that frame.
		try { view.start(); } catch (InterruptedException e) { e.printStackTrace(); }
    }
    
    @Override
    public void dispose() {
    	view.die();
    	
    }
}
