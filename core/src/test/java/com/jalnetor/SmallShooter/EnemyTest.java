/*
 * Drives copies of enemy 1 from Model.getCopyOfEnemy through Enemy.Live and the collision check,
 * each test in a freshly started level with allEntities emptied.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of an enemy, on enemies the program's own Factory makes from the data file.
 */
public class EnemyTest {
	Model m;

	@BeforeEach
	void setUp() throws ReflectiveOperationException {
		m = new Harness().play(0);
		m.allEntities.clear();
	}

	Enemy enemy(int timer) {
		Enemy e = m.getCopyOfEnemy(1, 90, 100, timer, false, -1);
		e.setPoints(10);
		return e;
	}

	@Test
	void staysDormantUntilItsTimerHasRun() throws InterruptedException {
		Enemy e = enemy(200);
		e.Live();
		assertEquals("Dormant", e.state);
		// The single | and & evaluate both flags, so both must be false now and both true after
		// the timer.
		assertFalse(e.willBeDrawn | e.checkCollisions);
		Thread.sleep(250);
		e.Live();
		assertEquals("Playing", e.state);
		assertTrue(e.willBeDrawn & e.checkCollisions);
	}

	@Test
	void followsItsOrdersOneAfterAnother() throws InterruptedException {
		Enemy e = enemy(0);
		e.speed = 5;
		Brain b = new Brain(new Idea("Move", new float[] { 0, 20 }));
		b.addOrder(new Idea("Wait", 300));
		b.addOrder(new Idea("Skip", null));
		b.addOrder(new Idea("Move", new float[] { 50, 0 }));
		b.addOrder(new Idea("Reset", null));
		e.setBrain(b);
		// Move snaps onto its destination once it is within speed, so six steps are meant to
		// finish the 20 px move and start the 300 ms Wait.
		for (int j = 0; j < 6; j++) e.Live();
		assertEquals(120f, e.yy);
		Thread.sleep(100);
		for (int j = 0; j < 6; j++) e.Live();
		assertEquals(120f, e.yy); // still waiting
		Thread.sleep(250);
		// After 350 ms the Wait is over. Skip's own order++ plus the loop's one jump over the
		// sideways Move. Reset sets -1, which the loop raises to 0. The first Move then restarts
		// from y 120 toward 140, all within one followOrders call of at most ten steps.
		for (int j = 0; j < 6; j++) e.Live();
		assertEquals(140f, e.yy); // the sideways move was skipped, the orders began again
		assertEquals(90f, e.xx);
	}

	@Test
	void isDestroyedOnlyWhenItsShieldsAreGoneAndScoresOnce() {
		Enemy strong = enemy(0), weak = enemy(0);
		strong.setShields(5000);
		strong.Live();
		weak.Live();
		m.allEntities.add(strong);
		m.allEntities.add(m.getTehdas().getCopyOfBullet("2", m.player1));
		m.allEntities.get(1).xx = 90;
		m.allEntities.get(1).yy = 100;
		m.checkAllCollisions();
		assertEquals("Playing", strong.state);
		assertEquals(4900, strong.shields);

		m.allEntities.clear();
		m.allEntities.add(weak);
		for (int j = 0; j < 2; j++) {
			Bullet shot = m.getTehdas().getCopyOfBullet("2", m.player1);
			shot.xx = 90;
			shot.yy = 100;
			m.allEntities.add(shot);
		}
		int score = m.player1.getScore();
		// Once a hit has destroyed it, checkCollisions is false, so Enemy.youWereHit neither
		// counts nor scores another shot, and the score rises by exactly the 10 points.
		m.checkAllCollisions();
		assertEquals("About to be destroyed", weak.state);
		assertEquals(score + 10, m.player1.getScore());
		assertEquals(2, m.player1.hitsWithFirstWeapon); // the strong one's hit and this one's
	}

	@Test
	void leavingTheFieldEndsItWithoutPoints() {
		Enemy e = enemy(0);
		e.setBrain(new Brain(new Idea("Escape", null)));
		e.speed = 20;
		// Escape aims 100 px below the field, and once the enemy has entered the field and then
		// left it, Live ends it without calling updatePoints.
		for (int j = 0; j < 20 && e.isAlive(); j++) e.Live();
		assertFalse(e.isAlive());
		assertEquals(0, m.player1.getScore());
	}
}
