/*
 * Rebinds Move Up to W on the keys screen, checks the pending and confirmed names, and checks that
 * the shots row keeps Z and that holding W then moves the ship.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

public class KeyBindingsTest {

	@Test
	void aChangedBindingIsShownAndUsed() throws Exception {
		Harness h = new Harness();
		h.click(90, 135);
		// Row 4 is Move Up and row 0 the normal shots; both boxes are kept so they can be checked
		// after the clicks.
		Boksi moveUp = h.view().piirtaja.valinnat.get(4).box, shots = h.view().piirtaja.valinnat.get(0).box;
		h.click(20, 42);
		assertTrue(moveUp.underChangement);
		h.type(Keys.W);
		assertEquals("W", moveUp.changeNimi);
		h.type(Keys.ENTER);
		assertEquals("W", moveUp.nimi);
		assertEquals("Z", shots.nimi);
		Player p = h.play(0).player1;
		float y = p.yy;
		h.press(Keys.W);
		h.frames(5);
		// Moving up lowers yy.
		assertTrue(p.yy < y);
	}
}
