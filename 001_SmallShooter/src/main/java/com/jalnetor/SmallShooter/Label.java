/*
 * Short-lived on-screen text or sprite built from atoms, aged one step per Live call and flagged
 * for removal when its countdown reaches zero. It can follow a Player by keeping its position as
 * an offset from that player, drift upward, or scatter its atoms through an Explosion.
 */
package com.jalnetor.SmallShooter;

import java.util.ArrayList;

public class Label {
	int timeToLive = -1;
	ArrayList<Atom> rep;
	Atom repsa[];
	float xx, yy;
	boolean remove = false;
	Player p;
	private float xplus, yplus;
	private int flowUp;
	Explosion boom;
	Label(ArrayList<Atom> rep, float x, float y, int timeToLive, Player owner, int flowUp) {
		this.rep = rep;
		this.xx = x;
		this.yy = y;
		this.timeToLive = timeToLive;
		this.p = owner;
		if (this.p != null) {
			xplus = x;
			yplus = y;
			xx = p.xx + xplus;
			yy = p.yy + yplus;
		}
		this.flowUp = flowUp;
	}
	public Label(Atom[] rep, int x, int y, int timeToLive, Explosion boom) {
		this.repsa = rep;
		this.xx = x;
		this.yy = y;
		this.timeToLive = timeToLive;
		this.boom = boom;
		boom.Explode(this.repsa);
	}
	public void Live() {
		if (timeToLive > 0) {
			timeToLive--;
			if (timeToLive == 0) {
				remove = true;
			}
		}
		if (p != null) {
			xx = p.xx +xplus;
			yy = p.yy + yplus;
		}
		if (flowUp > 0) {
			flowUp--;
			yy -= 0.1f;
		}
		if (boom != null) {
		boom.disperseAtoms(repsa);
		}
	}
	public float getAlpha() {
		// A timeToLive of -1 means the label never expires and stays opaque. The last 100 steps
		// fade linearly, so 40 left gives 0.4.
		if (timeToLive > 100 |timeToLive == -1 ) return 1;
		else return timeToLive/100f;
	}


}
