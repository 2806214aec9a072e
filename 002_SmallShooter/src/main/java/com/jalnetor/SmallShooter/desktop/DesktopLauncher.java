/*
 * Starts the game on desktop in a fixed-size, non-resizable window at the screen's top-left
 * corner, passing the window size and zoom level to SmallShooter.
 */
package com.jalnetor.SmallShooter.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.SmallShooter.SmallShooter;

public class DesktopLauncher {
	public static void main (String[] arg) {
		// Zoom 3 gives a 540 by 720 window.
		final int zoomlevel = 3;
		final int xsize = (zoomlevel)*180;
		final int ysize = (zoomlevel)*240;
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = xsize;
		config.height = ysize;
		config.resizable = false;
		config.title = "Small Ship, Big Guns";
		config.x = 0;
		config.y = 0;
		config.fullscreen = false;
		new LwjglApplication(new SmallShooter(xsize, ysize, zoomlevel), config);
	}
}
