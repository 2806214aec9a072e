/*
 * Holds a single private static counter initialised to 1.
 */
package com.jalnetor.SmallShooter;

public class ScreenShotFactory {
	
    private static int counter = 1;

}
