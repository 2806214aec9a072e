/*
 * Each test builds its own atoms and calls the code directly, with no game running, so the tests
 * share no state.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.jupiter.api.Test;

/**
 * The rules the drawing and the explosions lean on: animation frames, temperature colours,
 * and copies that share no atoms.
 */
public class AtomsTest {

	@Test
	void animationStepsItsFramesOnlyWhileRunningAndRewinds() throws InterruptedException {
		Animation a = new Animation(new Atom[] { new Atom(0, 0, Color.RED) });
		a.addFrame(new Atom[] { new Atom(1, 0, Color.RED) });
		// At 500 fps a frame lasts 1000 / 500 = 2 ms, so each 5 ms sleep leaves one step due, and
		// with two frames the second step wraps to 2 % 2 = 0.
		a.fps = 500;
		Thread.sleep(5);
		a.Live(false);
		assertEquals(0, a.current);
		a.Live(true);
		assertEquals(1f, a.getCurrent()[0].x_coord);
		assertFalse(a.isRewound());
		Thread.sleep(5);
		a.Live(true);
		assertTrue(a.isRewound());
	}

	@Test
	void temperatureGlowsWhiteThenRedThenGoesDark() {
		Atom a = new Atom(0, 0, Color.WHITE);
		a.temperature = 2500;
		// 2500 saturates all three channels: r = 2500 / 500, g = 2200 / 700 and b = 1500 / 1000
		// are each clamped to 1.
		a.setColorToTheTemperature(0.5f);
		assertEquals(new Color(1, 1, 1, 0.5f), a.c);
		a.temperature = 250;
		a.setColorToTheTemperature(1);
		// At 250 only red lights up: r = 250 / 500 = 0.5, while g and b come out negative and
		// clamp to 0.
		assertEquals(new Color(0.5f, 0, 0, 1), a.c);
		a.temperature = 0;
		a.setColorToTheTemperature(1);
		assertEquals(new Color(0, 0, 0, 1), a.c);
		assertEquals(new Color(1, 1, 1, 1), Color.WHITE); // the shared colour is left alone
	}

	@Test
	void copiesShareNoAtoms() {
		Atom[] frame = { new Atom(2, 3, Color.RED) };
		Animation a = new Animation(frame);
		Atom copied = a.copyMe().getCurrent()[0];
		assertNotSame(frame[0], copied);
		assertEquals(3f, copied.y_coord);
		assertNotSame(frame[0], Entity.copyRep(frame)[0]);
	}
}
