package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

/**
 * An enemy ship. It waits "Dormant" for its timer, then follows the orders of its brain
 * one after another and shoots with its weapons. It is deadly to the player and not to
 * other enemies. Enemies of type 33 carry one flame of an explosion (Model.makeBoomEnemy).
 */
public class Enemy extends GameEntity {
	int type; // the enemy id, String type holds "Enemy" + id
	long points;
	boolean isLocked, noDefaultWave, isBoss, stickToParent, appearsAlone;
	int parentIndex;
	int approximateLevel; // the world this enemy belongs to
	int initialAmount; // how many of it come in a wave
	String classOfShip = "standard";
	ArrayList<EnemyWeapon> weapons = new ArrayList<EnemyWeapon>();
	int targeted = 0; // 1 when a missile has picked it
	private Brain brain;
	private int order = 0;
	private boolean orderStarted = false;
	private long orderTime;
	private float destinationX, destinationY;
	private Enemy parent;
	private float parentX, parentY; // place relative to the parent, when sticking to it

	Enemy() {
		this(0, 0, 0, null, 0, false, false);
	}

	Enemy(float x, float y, int timer, Model w, int type, boolean isLocked) {
		this(x, y, timer, w, type, false, isLocked);
	}

	Enemy(float x, float y, int timer, Model w, int type, boolean noDefaultWave, boolean isLocked) {
		xx = x;
		yy = y;
		destinationX = x;
		destinationY = y;
		this.timer = timer;
		world = w;
		this.type = type;
		super.type = "Enemy" + type;
		this.noDefaultWave = noDefaultWave;
		this.isLocked = isLocked;
		rep = new Atom[0];
		state = "Dormant";
		willBeDrawn = false;
		checkCollisions = false;
		hasEnteredPlayfield = false;
		deadlyToPlayer = true;
		deadlyToEnemies = false;
		lastTime = TimeUtils.millis();
	}

	public boolean typeMatches(int t) {
		return type == t;
	}

	public void setRep(Atom[] a) {
		rep = a;
	}

	public void setRep(Atom[] a, int zoom) {
		for (Atom atom : a) {
			atom.x_coord *= zoom;
			atom.y_coord *= zoom;
		}
		rep = a;
	}

	public void addAnimation(Animation a) {
		animations.add(a);
	}

	public void changeAnimation(String s) {
		for (int j = 0; j < animations.size(); j++)
			if (animations.get(j).state.equals(s)) animationIndex = j;
	}

	public void setBrain(Brain b) {
		brain = b;
		order = 0;
		orderStarted = false;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long p) {
		points = p;
	}

	public void setShields(int s) {
		shields = s;
	}

	public void setDestinationToMiddle() {
		destinationX = world.getXsize() / 2;
		destinationY = world.getYsize() / 2;
	}

	public void setParent(Enemy p, boolean stick) {
		parent = p;
		stickToParent = stick;
		parentX = xx - p.xx;
		parentY = yy - p.yy;
	}

	// 100 while no missile has picked it
	public int getTargeted() {
		return targeted == 0 ? 100 : 0;
	}

	public void beingTargeted(float f) {
		targeted = 1;
	}

	@Override
	public void Live() {
		if (!alive) return;
		long now = TimeUtils.millis();
		delta = now - lastTime;
		if (state == "almost destroyed") { // a flame of an explosion bursts after its timer
			if (delta > timer) {
				boom.Explode(getRep());
				willBeDrawn = true;
				state = "Destroyed";
				lastTime = now;
			}
			return;
		}
		if (state == "Destroyed") { // an enemy still drawn scatters its own atoms
			if (!willBeDrawn || boom.disperseAtoms(getRep())) alive = false;
			return;
		}
		if (state == "About to be destroyed") return;
		if (state == "Dormant") {
			if (delta < timer) return;
			state = "Playing";
			willBeDrawn = true;
			checkCollisions = true;
		}
		if ((state == "Fading in" || state == "Fading out") && delta > timer) {
			if (state == "Fading out") {
				setAlive(false);
				return;
			}
			state = "Playing";
		}
		followOrders(now);
		move();
		boolean inside = xx + xPlus >= 0 && xx - xPlus <= world.getXsize() && yy + yPlus >= 0 && yy - yPlus <= world.getYsize();
		if (hasEnteredPlayfield && !inside) { // left the field: gone without points
			setAlive(false);
			return;
		}
		if (inside) {
			hasEnteredPlayfield = true;
			for (EnemyWeapon w : weapons) w.Live();
		}
		if (animations.size() > 0) animations.get(animationIndex).Live(true);
		timeInPlay++;
	}

	private void move() {
		if (stickToParent && parent != null) {
			destinationX = parent.xx + parentX;
			destinationY = parent.yy + parentY;
		}
		float dx = destinationX - xx, dy = destinationY - yy;
		float matka = (float) Math.sqrt(dx * dx + dy * dy);
		if (matka <= speed) {
			xx = destinationX;
			yy = destinationY;
		} else {
			xUnitVector = dx / matka;
			yUnitVector = dy / matka;
			moveIt();
		}
		xx += xVector; // a push from a hit dies away
		xVector *= 0.9f;
	}

	private void setDestination(float x, float y) {
		destinationX = x;
		destinationY = y;
	}

	/**
	 * starts the current order, and the next one once it is done
	 */
	private void followOrders(long now) {
		for (int k = 0; k < 10 && brain != null && order < brain.getOrders().size(); k++) {
			Idea i = brain.getOrders().get(order);
			if (!orderStarted) {
				orderStarted = true;
				orderTime = now;
				startOrder(i);
			}
			if (i.type.equals("Wait") && now - orderTime < (Integer) i.value) return;
			if (i.value instanceof float[] || i.type.startsWith("Follow") || i.type.equals("Random") || i.type.equals("Escape"))
				if (xx != destinationX || yy != destinationY) return;
			order++;
			orderStarted = false;
		}
	}

	private void startOrder(Idea i) {
		switch (i.type) {
		case "Move":
		case "First move":
			setDestination(xx + ((float[]) i.value)[0], yy + ((float[]) i.value)[1]);
			break;
		case "Move to first place":
			setDestination(((float[]) i.value)[0], ((float[]) i.value)[1]);
			break;
		case "Random":
			setDestination(rand.nextFloat() * world.getXsize(), rand.nextFloat() * world.getYsize() / 2);
			break;
		case "Follow player":
			setDestination(world.player1.xx, world.player1.yy);
			break;
		case "Follow parent":
			if (parent != null) setDestination(parent.xx, parent.yy);
			break;
		case "Escape":
			setDestination(xx, world.getYsize() + 100);
			break;
		case "Stop":
			setDestination(xx, yy);
			break;
		case "Fade in":
		case "Fade out":
			state = i.type.equals("Fade in") ? "Fading in" : "Fading out";
			timer = (Integer) i.value;
			lastTime = TimeUtils.millis();
			break;
		case "Change speed":
			speed = (Float) i.value;
			break;
		case "change animation":
			changeAnimation((String) i.value);
			break;
		case "Shoot":
		case "Shoot laser":
		case "Shoot missile":
			for (EnemyWeapon w : weapons) w.Shoot();
			break;
		case "Skip":
			order++;
			break;
		case "Reset":
			order = -1;
			break;
		}
	}

	/**
	 * GameEntity trades the shields. An enemy whose shields are gone is about to be destroyed,
	 * and scores for the player when the player's shot, missile or beam did it.
	 */
	@Override
	public void youWereHit(GameEntity e, boolean firstHit) {
		super.youWereHit(e, firstHit);
		Player p = null;
		if (e.isBullet && ((Bullet) e).originator instanceof Player) p = (Player) ((Bullet) e).originator;
		if (p != null && checkCollisions) {
			if (e.increasesPowershots) {
				p.hitsWithFirstWeapon++;
				p.addShot2Amount();
			} else if (e.type.matches("missile")) p.hitsWithMissiles++;
			else if (!e.type.matches("ppc")) p.hitsWithSecondWeapon++;
		}
		if (shields > 0 || indestructable || !checkCollisions) return;
		state = "About to be destroyed";
		checkCollisions = false;
		lastTime = TimeUtils.millis();
		if (p != null) world.updatePoints(p, this, 1);
	}
}
