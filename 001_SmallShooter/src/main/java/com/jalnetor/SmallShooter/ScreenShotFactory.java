/*
 * An empty class in the game package, with no members.
 */
package com.jalnetor.SmallShooter;

public class ScreenShotFactory {
}
