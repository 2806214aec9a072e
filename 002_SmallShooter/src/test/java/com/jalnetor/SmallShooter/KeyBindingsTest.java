package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

/**
 * The key bindings screen. Its rows are 8 px apart from y 8: Normal Shots, Power Shot,
 * Missiles, DISINTEGRATOR, Move Up, ...
 */
public class KeyBindingsTest {

	/** on the keys screen: clicks the row, presses the key, confirms with Enter */
	static View.Optio rebind(Harness h, int row, int key) {
		View.Optio o = h.view().piirtaja.valinnat.get(row);
		// The click lands 2 px into the row: row 4 is at y 8 + 32 + 2 = 42.
		int y = 8 + 8 * row + 2;
		h.mouse(30, y);
		// The box must be highlighted under the mouse before the click takes it.
		assertTrue(o.box.highlight);
		h.click(30, y);
		h.type(key);
		h.type(Keys.ENTER);
		return o;
	}

	@Test
	void aRowTakesThePressedKeyAndTheGameUsesIt() throws Exception {
		Harness h = new Harness();
		h.click(90, 135);
		assertEquals("keys", h.view().views);
		View.Optio up = rebind(h, 4, Keys.W);
		assertEquals("Move Up", up.name);
		assertEquals("W", up.box.nimi);
		assertEquals(Keys.W, up.key);

		// The test goes back to Start and then plays with the new binding.
		h.click(20, 230);
		Model m = h.play(0);
		Setup.disarm(m);
		float y = m.player1.yy;
		h.press(Keys.W);
		h.frames(10);
		h.release(Keys.W);
		// The ship must move more than 5 px up in 10 frames.
		assertTrue(m.player1.yy < y - 5);
	}

	@Test
	void aWeaponRowsNewKeyFiresIt() throws Exception {
		Harness h = new Harness();
		h.click(90, 135);
		rebind(h, 2, Keys.B); // Missiles
		// With one volley, firing leaves 0.
		h.model().player1.maxMissileVolleys = 1;
		h.click(20, 230);
		Model m = h.play(0);
		Setup.disarm(m);
		h.type(Keys.B);
		assertEquals(0, m.player1.missileVolleys, "B fires the missiles");
	}
}
