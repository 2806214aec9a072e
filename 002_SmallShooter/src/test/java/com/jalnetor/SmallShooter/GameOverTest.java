/*
 * Destroys the player's ship with an enemy shot and checks the game over. The score and
 * playerInfo[1] are reset while playerInfo[0] keeps the compound score. R then starts a new Player
 * on the same world, and SPACE or Down at the game over returns to Start.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.TimeUtils;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * The player's ship hit by an enemy shot. The game over waits on its screen for a key:
 * R repeats the world, another key returns to Start.
 */
public class GameOverTest {

	/**
	 * Puts a copy of bullet "1", owned by the first enemy, exactly on the ship so that the next
	 * frames register the hit; at least one enemy must be in the list.
	 */
	static void hit(Model m) {
		Player p = m.player1;
		Bullet shot = m.getTehdas().getCopyOfBullet("1", m.getEnemies().get(0));
		shot.xx = p.xx;
		shot.yy = p.yy;
		m.allEntities.add(shot);
	}

	@Test
	void aHitShipExplodesTheGameIsOverAndRRepeatsTheWorld() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		// Disarming the enemies means that only the planted shot can hit the ship.
		Setup.disarm(m);
		Player p = m.player1;
		p.AddScore(30);
		p.setCompoundScore(500);
		hit(m);
		h.frames(3);
		assertEquals("Destroyed", p.getState());

		// 5200 ms covers the explosion before the state turns to Game Over.
		h.run(5200);
		assertEquals("Game Over", m.getState());
		assertEquals(0, p.getScore());
		assertEquals(0, m.tila.playerInfo[1]);
		assertEquals(500, m.tila.playerInfo[0]);

		h.type(Keys.R);
		assertEquals("Game", h.view().views);
		assertEquals("Playing", m.getState());
		assertSame(Setup.world(h, 0), m.currentPlayWorld);
		// The new ship starts from the saved compound score of 500, not from the old object.
		assertNotSame(p, m.player1); // a new ship, with the saved compound score
		assertEquals(500, m.player1.getCompoundScore());

		Setup.disarm(m);
		hit(m);
		h.frames(3);
		m.player1.lastTime = TimeUtils.millis() - 5100; // its explosion seen
		h.frames(1);
		// Any key other than R, here SPACE, leaves to Start.
		h.type(Keys.SPACE);
		assertEquals("Start", h.view().views);
	}

	@Test
	void anArrowKeyAtTheGameOverReturnsToStart() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Setup.disarm(m);
		hit(m);
		h.frames(3);
		// Moving lastTime 5100 ms back counts the explosion as already seen, so the next frame
		// reaches Game Over without a real wait.
		m.player1.lastTime = TimeUtils.millis() - 5100;
		h.frames(1);
		assertEquals("Game Over", m.getState());
		// The preemptive 5 s limit fails the test if handling Down at the game over never returns.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> h.type(Keys.DOWN));
		assertEquals("Start", h.view().views);
	}
}
