/*
 * Starts the game in a desktop window sized as a 180 by 240 base times the zoom level, here 540 by
 * 720, and passes the game those sizes and the zoom.
 */
package com.jalnetor.SmallShooter.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.SmallShooter.SmallShooter;

public class DesktopLauncher {

    public static void main(String[] arg) {
        int zoomlevel = 3;
        int xsize = zoomlevel * 180;
        int ysize = zoomlevel * 240;
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = xsize;
        config.height = ysize;
        new LwjglApplication(new SmallShooter(xsize, ysize, zoomlevel), config);
    }
}
