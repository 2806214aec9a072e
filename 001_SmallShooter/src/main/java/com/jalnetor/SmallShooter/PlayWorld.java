/*
 * Models one world on the world map and the rules for opening and playing it. The constructor
 * derives the world's level count, enemy count, base points, unlock cost and upgrades from its
 * grid position. Each frame live() refreshes whether the world can be bought, then on a button
 * click either starts a game in an open world or spends the player's score or compound score to
 * open it. drawMe() colours the button and describes the world, and playedThrough() lengthens
 * later games and hands out the world's upgrades.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/** a node in the map of playworlds.
 * each node is a world to be played.
 * a locked world is opened by spending points or compound score
 * once one of its connections is open.
 * 
 * each world has number of levels, number of enemies on each level,
 * base points of enemies and the upgrades it gives when played through.
**/

public class PlayWorld implements Serializable {

	private static final long serialVersionUID = -3008547847366410334L;
	boolean isLocked=true;
	boolean canBeBought=false;
	/**
	 * Map neighbours, kept free of duplicates by addConnections; a locked world becomes buyable
	 * only after one of these is open.
	 */
	ArrayList<PlayWorld> connections;
	int unlocks;
	/**
	 * Position index on the map, (x-1)*4+y, which scales every stat.
	 */
	int orderNumber;
	int x,y;
	int numberOfLevels;
	int numberOfEnemies=10,playThroughs=0;
	Achievement achievement;
	
	/**
	 * Upgrade counters: each playthrough gives one upgrade per counter above zero and lowers it,
	 * so a count of 3 yields upgrades on three playthroughs.
	 */
	int powerShotsUpgradesLeft=0;
	int missileUpgradesLeft=0;
	int disintegratorUpgradesLeft=0;
	int normalshotUpgradesLeft=0;
	int basePoints;
	int pointsToUnlock;
	int compoundScoreToUnlock;
/**
 * creates a world to play in.
 * @param x
 * 		playworld x position on the map
 * @param y
 * 		playworld y position on the map
 * @param measureXsize
 * 		offset added to x after the stats are calculated
 * @param measureYsize
 * 		offset added to y after the stats are calculated
 */
	PlayWorld(int x, int y,int measureXsize, int measureYsize) {
		this.x=x;
		this.y=y;
		connections=new ArrayList<PlayWorld>();
		// Example for x=1, y=1: orderNumber 1 gives 11 levels, (int)(10+1.15)=11 enemies,
		// basePoints 10 and pointsToUnlock 11*11*10*10/5=2420.
		orderNumber=(x-1)*4+y;
		numberOfLevels=10+orderNumber; 
		numberOfEnemies=(int)(10+Math.pow(1.15, orderNumber));
		basePoints=(int)(10*Math.pow(1.15, orderNumber-1));
		// Row 1 worlds cost plain score and each carries an upgrade chosen by column; worlds in
		// later rows cost compound score and carry none. A y below 1 leaves both costs at 0.
		if(y==1) {
			pointsToUnlock=((numberOfEnemies*numberOfLevels)*basePoints*basePoints)/5;
			compoundScoreToUnlock=0;
			if(x==1)
				normalshotUpgradesLeft=3;
			if(x==2) {
				powerShotsUpgradesLeft=3;
			}if(x==3)
				missileUpgradesLeft=1;
			if(x==4)
				disintegratorUpgradesLeft=1;
		}
		if(y>1) { 
			pointsToUnlock=0;
			// Example for x=1, y=2: order 2, 12 levels, 11 enemies, basePoints 11, so
			// (int)(11*5*11*1.21^2)=885.
			compoundScoreToUnlock=(int)(numberOfEnemies *(numberOfLevels-7) * basePoints* Math.pow(1.21, orderNumber));
		}
		// Offsets are applied after the stats, so the grid values feed the formulas while x and y
		// end up as drawing coordinates.
		this.x+=measureXsize;
		this.y+=measureYsize;
	}

	public void addConnections(PlayWorld pl) {
		for(PlayWorld pw:connections)
			if(pw==pl)
				return;
		connections.add(pl);
	}

	/**
	 * Only ever sets canBeBought to true, never back to false. The player's score must strictly
	 * exceed the cost, and only the cost type that is non-zero is checked.
	 */
	public void canThisBeBought(Player p) {
		boolean noOpenConnections=true;
		for(PlayWorld pw:connections)
			if(!pw.isLocked)
				noOpenConnections=false;
		if(noOpenConnections)
			return;//before any connection can be opened..
		if(p.getCompoundScore()>compoundScoreToUnlock && pointsToUnlock==0) 
			canBeBought=true;
		if(p.getScore()>pointsToUnlock && compoundScoreToUnlock==0)
			canBeBought=true;

	}

	/**
	 * Deducts only the cost type that applies, then marks the world open and unlocks achievement
	 * "1".
	 */
	public void openThisPlayWorld(Player p) {
		if(p.getScore()>pointsToUnlock && compoundScoreToUnlock==0) 
			p.setScore(p.getScore()-pointsToUnlock);
		if(p.getCompoundScore()>compoundScoreToUnlock && pointsToUnlock==0) 
			p.setCompoundScore(p.getCompoundScore()-compoundScoreToUnlock);
		p.getWorld().getTehdas().addExplodingLabel(x, y, Color.GRAY);
		p.openAchievement("1");
		this.isLocked=false;
	}

	/**
	 * Returns true only when the button of an open world was clicked and a new game was started.
	 * Buying a world refreshes the map instead and returns false.
	 */
	public boolean live(Player p, GameButton button) {
		button.live();
		
		this.canThisBeBought(p);
		if(button.isClicked) {
			// Clears the click so that one press acts only once.
			button.isClicked=false;
			if(!isLocked) {	
				button.view.startNewGame(this); 
				return true;
			}
			else if (canBeBought) {
				this.openThisPlayWorld(p);
				button.view.piirtaja.updatePlayWorlds(p);
			}
		}
		return false;
	}

	public boolean hasConnection(PlayWorld p2) {
		for(PlayWorld p1:this.connections)
			if(p2==p1)
				return true;
		return false;
	}

	public void drawMe(GameView gw,GameButton button) {
		// Green means open, red means locked and not yet buyable, and gray means buyable.
		if(!isLocked) 
			gw.drawAtoms(button.getRep(), button.x, y, Color.GREEN);
		else if(!canBeBought)
			gw.drawAtoms(button.getRep(), button.x, y, Color.RED);
		else
			gw.drawAtoms(button.getRep(), button.x, y, Color.GRAY);
		if(button.isHighlighted) {
			int textY=gw.ysize-40;
			int x=gw.xsize/2;
			if(isLocked) {
				if(!canBeBought) {
					gw.drawCenteredText("world "+orderNumber+" Locked! to unlock:", x, textY, Color.RED, 0f);
					textY+=7;
					if(this.pointsToUnlock>0)
						gw.drawCenteredText("score "+pointsToUnlock+" points", x, textY, Color.PURPLE, 0f);
					else
						gw.drawCenteredText("collect "+this.compoundScoreToUnlock+" compound score", x, textY, Color.ORANGE, 0f);
					textY+=7;
				}
				else {
					gw.drawCenteredText("world "+orderNumber+" can be unlocked", x, textY, Color.GREEN, 0f);
					textY+=7;

					if(this.pointsToUnlock>0)
						gw.drawCenteredText("with "+pointsToUnlock+" points", x, textY, Color.PURPLE, 0f);
					else
						gw.drawCenteredText("with "+this.compoundScoreToUnlock+" compound score", x, textY, Color.ORANGE, 0f);
					textY+=7;
				}
			}
			else {
				gw.drawCenteredText("world "+orderNumber+" Open for play!", x, textY, Color.GREEN, 0f);
				textY+=7;
				gw.drawCenteredText("enemy base score: "+basePoints, x, textY, Color.GRAY, 0f);
				textY+=7;
				gw.drawCenteredText("number of enemies: "+(numberOfLevels*numberOfEnemies), x, textY, Color.GRAY, 0f);
				textY+=7;
			}

			if(this.normalshotUpgradesLeft>0)
				gw.drawCenteredText("upgrades normal shots", x, textY, Color.GRAY, 0f);
			if(this.powerShotsUpgradesLeft==3)
				gw.drawCenteredText("Unlocks powershots", x, textY, Color.GRAY, 0f);
			else if(this.powerShotsUpgradesLeft>0&powerShotsUpgradesLeft<3)
				gw.drawCenteredText("upgrades powershots", x, textY, Color.GRAY, 0f);
			if(this.missileUpgradesLeft==1)
				gw.drawCenteredText("Unlocks missiles", x, textY, Color.GRAY, 0f);
			if(this.disintegratorUpgradesLeft==1)
				gw.drawCenteredText("Unlocks disintegrator", x, textY, Color.GRAY, 0f);
		}
	}

	public void playedThrough(Model w, Player p) {
		playThroughs++;
		// Level count grows toward double the base: after one playthrough, order 1 gives
		// (int)(11*1.5)=16.
		this.numberOfLevels=(int)((10+orderNumber)*(1+playThroughs/(1f+playThroughs)));
		if(this.missileUpgradesLeft>0) {
			p.unlockMissiles();
			missileUpgradesLeft--;
		}
		if(this.powerShotsUpgradesLeft>0) {
			p.unlockPowerShots();
			powerShotsUpgradesLeft--;
		}
		if(disintegratorUpgradesLeft>0) {
			p.unlockDisintegrator();
			disintegratorUpgradesLeft--;
		}
		if(normalshotUpgradesLeft>0) {
			p.unlockNormalShots();
			normalshotUpgradesLeft--;
		}
	}
}
