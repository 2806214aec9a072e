/*
 * Puts a copy of bullet "1" right on the player's ship, then lets the game run until it is over.
 * It checks that R replays the same PlayWorld object and that Escape, pressed at the game over,
 * returns to Start.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

public class GameOverTest {

	@Test
	void aHitShipExplodesAndRRepeatsTheWorld() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		PlayWorld first = m.currentPlayWorld;
		Bullet shot = m.getTehdas().getCopyOfBullet("1", m.player1); // an enemy's shot on the ship
		shot.xx = m.player1.xx;
		shot.yy = m.player1.yy;
		m.allEntities.add(shot);
		h.frames(3);
		assertEquals("Destroyed", m.player1.state);
		// 5300 ms is long enough for the explosion to end and the model to reach Game Over.
		h.run(5300);
		assertEquals("Game Over", m.getState());
		h.type(Keys.R);
		assertEquals("Playing", m.getState());
		assertEquals("Game", h.view().views);
		assertSame(first, m.currentPlayWorld);
		// The state is forced back to Game Over so that Escape can be tested without destroying a
		// second ship.
		m.setState("Game Over");
		h.type(Keys.ESCAPE);
		assertEquals("Start", h.view().views);
	}
}
