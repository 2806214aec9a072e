/*
 * A short-lived on-screen item built from atoms. Each Live call counts down its lifetime, keeps it
 * at a fixed offset from an owner player when there is one, drifts it upward for flowUp ticks, and
 * lets an Explosion scatter its atoms; getAlpha fades it out over its last 300 ticks.
 */
package com.jalnetor.SmallShooter;

import java.util.ArrayList;

public class Label {
	int timeToLive = -1;
	ArrayList<Atom> rep;
	Atom[] repsa;
	float xx,yy;
	boolean remove = false;
	Player p;
	private float xplus;
	private float yplus;
	private int flowUp;
	Explosion boom;
	boolean willBeDrawn = true;

	
	Label(ArrayList<Atom> rep, float x, float y, int timeToLive, Player owner, int flowUp ){
		this.rep = rep; xx = x; yy = y;
		this.timeToLive = timeToLive;
		p = owner;
		if (p != null){
			xplus = x; yplus = y;
			xx = p.xx + xplus; yy = p.yy +yplus;
		}
		this.flowUp = flowUp;
	}
	
	public Label(Atom[] rep, int x, int y, int timeToLive, Explosion boom) {
		repsa = rep;
		xx = x; yy = y;
		this.timeToLive = timeToLive;
		if (boom != null){
			this.boom = boom;
			boom.Explode(repsa);
		}
	}

	public void Live() {
		if (timeToLive > 0){
			timeToLive--;
			if (timeToLive == 0)
				remove = true;
		}
		if (p != null){
			xx = p.xx + xplus; yy = p.yy +yplus;
		}
		if (flowUp > 0){
			flowUp--;
			yy = yy - 0.1f;
		}
		if (boom != null)
			boom.disperseAtoms(repsa);
	}
	
	public float getAlpha(){
		// A timeToLive of -1 is never counted down by Live, so such a label stays fully opaque;
		// otherwise, for example, 150 remaining ticks gives alpha 150/300 = 0.5.
		if (timeToLive > 300 | timeToLive == -1)
			return 1f;
		return timeToLive/300f;
	}
}
