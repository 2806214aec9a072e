/*
 * Drives the Start screen by mouse and by keyboard. Hovering highlights only the button under the
 * pointer, and clicks at y 105, 135, 150 and 165 open the map, keys, achievements and Options
 * screens, each left by the back button at (20,230). Down and Up move the keyboard choice,
 * wrapping at the ends and reaching the last button of a list, while Enter, SPACE or Z presses it.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

/**
 * The Start screen, by mouse and by keyboard.
 */
public class MenuTest {

	@Test
	void aButtonHighlightsUnderTheMouseAndEachLeadsToItsScreen() {
		Harness h = new Harness();
		GameButton keys = Setup.nav(h, "Start", "keys");
		h.mouse(90, 135);
		h.frames(1);
		assertTrue(keys.isHighlighted);
		assertFalse(Setup.nav(h, "Start", "map").isHighlighted);
		// (5,5) is on no button, so the highlight clears.
		h.mouse(5, 5);
		h.frames(1);
		assertFalse(keys.isHighlighted);

		// places and screens are parallel arrays: the button at each y leads to the screen at the
		// same index.
		int[] places = { 105, 135, 150, 165 };
		String[] screens = { "map", "keys", "achievements", "Options" };
		for (int j = 0; j < places.length; j++) {
			h.click(90, places[j]);
			assertEquals(screens[j], h.view().views);
			h.click(20, 230);
			assertEquals("Start", h.view().views);
		}
	}

	@Test
	void keyboardChoosesWithDownAndUpAndPressesWithEnterSpaceOrZ() {
		Harness h = new Harness();
		GameButton start = Setup.nav(h, "Start", "map");
		h.frames(1);
		// The first Down highlights Start; a second Down moves the choice off it.
		h.type(Keys.DOWN);
		assertTrue(start.isHighlighted);
		h.type(Keys.DOWN);
		assertFalse(start.isHighlighted);
		h.type(Keys.UP);
		assertTrue(start.isHighlighted);
		h.type(Keys.ENTER);
		assertEquals("map", h.view().views);

		h.type(Keys.UP); // the back button or a world: the choice moves to the map's buttons
		GameButton back = Setup.nav(h, "map", "Start");
		// Presses Up at most 30 times to reach the back button.
		for (int j = 0; j < 30 && !back.isHighlighted; j++) h.type(Keys.UP);
		h.type(Keys.SPACE);
		assertEquals("Start", h.view().views);

		GameButton achievements = Setup.nav(h, "Start", "achievements");
		for (int j = 0; j < 10 && !achievements.isHighlighted; j++) h.type(Keys.UP);
		// Z presses the chosen button, like Enter and SPACE.
		h.type(Keys.Z);
		assertEquals("achievements", h.view().views);
	}

	@Test
	void downMovesTheChoiceDownTheScreen() {
		Harness h = new Harness();
		h.frames(1);
		h.type(Keys.DOWN);
		// With the choice on Start, Down must select the keys button below it, and two Ups must
		// wrap around to Options at the bottom.
		assertTrue(Setup.nav(h, "Start", "map").isHighlighted); // start, at y 105
		h.type(Keys.DOWN);
		assertTrue(Setup.nav(h, "Start", "keys").isHighlighted, "Down from start chooses key bindings below it");
		h.type(Keys.UP);
		h.type(Keys.UP);
		assertTrue(Setup.nav(h, "Start", "Options").isHighlighted, "Up from start wraps to options at the bottom");
	}

	@Test
	void downChoosesTheListsLastButtonToo() {
		Harness h = new Harness();
		h.click(90, 165);
		h.click(90, 20); // "more pixels", the last button of the program's list
		GameButton more = Setup.option(h, "pixels").getCurrentButton();
		boolean chosen = false;
		// Down is pressed three times, and |= keeps any press that lands on the button.
		for (int j = 0; j < 3; j++) {
			h.type(Keys.DOWN);
			chosen |= more.keyboardHighlight;
		}
		assertTrue(chosen);
	}
}
