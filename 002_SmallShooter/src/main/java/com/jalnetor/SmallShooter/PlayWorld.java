/*
 * Models one selectable world on a grid map. The constructor derives the world's order, wave
 * count, enemy count, base score and unlock price from its grid cell, then moves the stored
 * position by a pixel offset. Each frame, live refreshes whether the world can be bought, then
 * either starts a game or spends the player's score to unlock it. A world can be bought only next
 * to an unlocked connection. drawMe colours the world by its state and prints details while it is
 * highlighted; playedThrough grants one-time weapon unlocks.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayWorld implements Serializable{
	private static final long serialVersionUID = -3008547847366410334L;
	int pointsToUnlock;
	int compoundScoreToUnlock;
	boolean isLocked = true;
	boolean canBeBought = false;
	int unlocks;
	int orderNumber;
	int x;
	int y;
	int numberOfLevels;
	int numberOfEnemies = 10;
	int playThroughs = 0;
	Achievement achievement;
	ArrayList<PlayWorld> connections;
	boolean unlocksPowershots = false;
	boolean unlocksMissiles = false;
	boolean unlocksDisintegrator = false;
	boolean unlocksNormalShots = false;
	int basePoints;
	boolean noOpenConnections = true;
	/**
	 * Grid cell (x, y) fixes the derived values; Px and Py are added only after they are computed.
	 * Example x=1, y=1: orderNumber 1, 11 levels, 11 enemies, basePoints 10, pointsToUnlock
	 * 11*11*10*10/5 = 2420.
	 */
	PlayWorld(int x, int y, int Px, int Py){
		this.x = x;
		this.y = y;
		connections = new ArrayList<PlayWorld>();
		// Four rows per column: (1,1) gives 1, (2,1) gives 5.
		orderNumber = (x-1)*4 + y;
		numberOfLevels = 10+orderNumber;
		numberOfEnemies = (int) (10+Math.pow(1.15, orderNumber)); // wave size 
		basePoints = (int) (10*Math.pow(1.17, orderNumber-1));
		// First-row worlds cost plain score; the others cost compound score. Exactly one of the
		// two prices is non-zero, and the buy and spend checks rely on that.
		if(y == 1){
			this.pointsToUnlock = (numberOfEnemies*numberOfLevels*basePoints*basePoints/5);
			this.compoundScoreToUnlock= 0;
			if(x == 2)
				this.unlocksPowershots = true;
			if(x == 3)
				this.unlocksMissiles = true;
			if(x == 4)
				this.unlocksDisintegrator = true;
		}
		if(y > 1){
			this.pointsToUnlock = 0;
			// Example x=1, y=2: orderNumber 2, 12 levels, 11 enemies, basePoints 11, giving
			// (int)(11*5*11*1.44) = 871.
			this.compoundScoreToUnlock= (int) (numberOfEnemies*(numberOfLevels-7)*basePoints*Math.pow(1.2, orderNumber));
		}
		this.x += Px;
		this.y += Py;
	}
	/**
	 * Skips duplicates by reference, so a world appears at most once.
	 */
	public void addConnections(PlayWorld pl) {
		for(PlayWorld pw:connections)
			if (pw == pl)
				return;
		this.connections.add(pl);
	}
	/**
	 * Recomputes both flags on every call; a world with no unlocked neighbour stays unbuyable
	 * whatever the score.
	 */
	public void canThisBeBought(Player p){
		noOpenConnections = true;
		canBeBought = false;
		for(PlayWorld pw: connections)
			if(!pw.isLocked)
				noOpenConnections = false;
		if(noOpenConnections)
			return;
		// Comparison is strict: a score equal to the price is not enough.
		if(p.getCompoundScore() > compoundScoreToUnlock && pointsToUnlock == 0)
			canBeBought = true;
		if(p.getScore() > pointsToUnlock && compoundScoreToUnlock == 0)
			canBeBought = true;
	}
	/**
	 * Deducts only the price type that applies (the other one is zero), then saves the stats,
	 * plays the effect, grants achievement "1" and marks the world open.
	 */
	public void openThisPlayWorld(Player player) {
		if(player.getScore() > pointsToUnlock && compoundScoreToUnlock == 0)
			player.setScore(player.getScore() - pointsToUnlock);
		if(player.getCompoundScore() > compoundScoreToUnlock && pointsToUnlock == 0)
			player.setCompoundScore(player.getCompoundScore() - compoundScoreToUnlock);
		player.updatePlayerStatsInGamestate(player.getWorld().tila);
		player.getWorld().getTehdas().addExplodingLabel(this.x, this.y, "playworldHL.png", Color.GRAY);
		player.openAchievement("1");
		isLocked = false;
		
	}
	/**
	 * Returns true only when an unlocked world is clicked and a new game starts; buying a world
	 * returns false. Clearing isClicked stops one click from acting twice.
	 */
	public boolean live(Player player, GameButton playWorldButton, boolean keyboardActive, boolean isChosen){
		playWorldButton.live(keyboardActive, isChosen);
		canThisBeBought(player);
		if(playWorldButton.isClicked){
			playWorldButton.isClicked = false;
			if(!isLocked){
				playWorldButton.view.startNewGame(this);
				return true;
			}
			else if(canBeBought){
				openThisPlayWorld(player);
				playWorldButton.view.piirtaja.updatePlayWorlds(player);
			}
		}
		return false;
	}
	public boolean hasConnection(PlayWorld pl) {
		for(PlayWorld pw : connections)
			if(pl == pw)
				return true;
		return false;
	}
	/**
	 * Colours: yellow for open and never cleared, green for cleared, red for locked and not
	 * affordable, gray for buyable.
	 */
	public void drawMe(GameView gameView,GameButton playWorldButton){
		if(!isLocked){
			if(playThroughs == 0)
				gameView.drawAtoms(playWorldButton.getRep(), playWorldButton.x, this.y, Color.YELLOW);
			if(playThroughs > 0)
				gameView.drawAtoms(playWorldButton.getRep(), playWorldButton.x, this.y, Color.GREEN);
		}
		else if(!canBeBought)
			gameView.drawAtoms(playWorldButton.getRep(), playWorldButton.x, this.y, Color.RED);
		else
			gameView.drawAtoms(playWorldButton.getRep(), playWorldButton.x, this.y, Color.GRAY);
		if(playWorldButton.isHighlighted){
			// Text lines start near the bottom and move down 7 pixels each.
			int ypos = gameView.ysize-35;
			int x = gameView.xsize/2;
			if(isLocked){
				if(noOpenConnections){
					gameView.drawCenteredText("no open connections", x, ypos, Color.RED, 0);
					ypos += 7;
				}
				if(!canBeBought&!noOpenConnections){
					gameView.drawCenteredText("world "+orderNumber+" Locked! to unlock:", x, ypos, Color.RED, 0);
					ypos += 7;
					if(pointsToUnlock > 0)
						gameView.drawCenteredText("score "+pointsToUnlock+" points", x, ypos, Color.PURPLE, 0);
					else
						gameView.drawCenteredText("collect "+compoundScoreToUnlock+" compound score", x, ypos, Color.ORANGE, 0);
					ypos += 7;
				}
				if(canBeBought){
					gameView.drawCenteredText("world "+orderNumber +" can be unlocked", x, ypos, Color.GREEN, 0);
					ypos += 7;
					if(pointsToUnlock > 0)
						gameView.drawCenteredText("with "+pointsToUnlock+" points", x, ypos, Color.PURPLE, 0);
					else
						gameView.drawCenteredText("with "+compoundScoreToUnlock+" compound score", x, ypos, Color.ORANGE, 0);
					ypos += 7;
				}
			}
			else{
				gameView.drawCenteredText("world "+orderNumber+" Open for play!", x, ypos, Color.GREEN, 0);
				ypos += 7;
				gameView.drawCenteredText("enemy base score: "+basePoints, x, ypos, Color.GRAY, 0);
				ypos += 7;
				gameView.drawCenteredText(numberOfLevels + " enemy waves", x, ypos, Color.GRAY, 0);
				ypos += 7;
				if(playThroughs < 6)
					gameView.drawCenteredText("Playthroughs " + playThroughs, x, ypos, Color.GRAY, 0);
				else
					gameView.drawCenteredText("Playthroughs " + "5+", x, ypos, Color.GRAY, 0);
				ypos += 7;
			}
			// These lines share the last ypos; the constructor sets at most one flag per world.
			if(unlocksPowershots)
				gameView.drawCenteredText("Unlocks powershots", x, ypos, Color.GRAY, 0);
			if(unlocksMissiles)
				gameView.drawCenteredText("Unlocks missiles", x, ypos, Color.GRAY, 0);
			if(unlocksDisintegrator)
				gameView.drawCenteredText("Unlocks disintegrator", x, ypos, Color.GRAY, 0);
		}
	}
	/**
	 * Each clear adds one wave to the world. Unlock flags are cleared after being applied, so each
	 * weapon is granted only once.
	 */
	public void playedThrough(Model model, Player p) {
		playThroughs++;
		numberOfLevels = 10+orderNumber + playThroughs;
		if(unlocksPowershots){
			p.unlockPowerShots();
			unlocksPowershots = false;
		}
		if(unlocksMissiles){
			p.unlockMissiles();
			unlocksMissiles = false;
		}
		if(unlocksDisintegrator){
			p.unlockDisintegrator();
			unlocksDisintegrator = false;
		}
	}
}
