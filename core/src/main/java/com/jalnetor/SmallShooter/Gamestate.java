/*
 * Holds saved progress: achievements, a name-to-value table of global statistics, play worlds and
 * six ints of player info. save writes the first four as one serialized Object array to the local
 * file "gamestate", and load reads them back by the same array positions, so the two must stay in
 * step. nimi and firstTime are not in that array and are not saved. Statistics grow only by adding
 * to them through checkAndUpdateStat, and updateGlobalStatisticsForPlayer saves after each round.
 * prepareAchievements must run after any load so the achievement buttons match the loaded list
 * one-to-one.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Gamestate implements Serializable  {
	
	private static final long serialVersionUID = 2283288071025319715L;
	private ArrayList<Achievement> achievements;
	   private HashMap<String, Float> globalStatistics;
	   /**
	    * Cleared at the start of every checkForAchievements call, so it holds only texts unlocked
	    * by the latest check.
	    */
	   private ArrayList<String> achievedAchievements; // tämän avulla saadaan tulostettua tekstit ruudulle heti kun ne on saatu
	   
	   public ArrayList<String> getAchievedAchievements() {
		return achievedAchievements;
	}

	boolean firstTime = true;
	   private String nimi;
	   private ArrayList<PlayWorld> playworlds;
	   /**
	    * Six ints, saved and loaded as a whole array.
	    */
	   public int[] playerInfo;
	   
	   public ArrayList<PlayWorld> getPlayworlds() {
			return playworlds;
		}

	Gamestate(String nimi) {
		   achievements = new ArrayList<Achievement>();
		   globalStatistics = new HashMap<String, Float>();
		   achievedAchievements = new ArrayList<String>();
		   // Seeds the known counters at zero; other keys appear later through checkAndUpdateStat.
		   prepareStatistics(); // luodaan tilastojen rakenne
		   this.nimi = nimi;
		   playerInfo = new int[6];
	   }
	   
	   private void prepareStatistics() {
		   globalStatistics.put("damagetaken", 0f);
		   globalStatistics.put("shotsMade", 0f);
		   globalStatistics.put("hitsWithFirstWeapon", 0f);
		   globalStatistics.put("hitsWithSecondWeapon", 0f);
		   globalStatistics.put("hitsWithMissiles", 0f);
		   globalStatistics.put("destroyedEnemies", 0f); // toisin sanoen enemmyyksien tuhoamiset yhteensä
		   globalStatistics.put("Play time", 0f);
		   globalStatistics.put("compound score", 0f);
	   }
	   
	   public void setGlobalStatistics(HashMap<String, Float> stats) {
		   globalStatistics = stats;
	   }
	   
	   public HashMap<String, Float> getGlobalStatistics() {
		return globalStatistics;
	}
	   
	   public void setAchievements(ArrayList<Achievement> a) {
		   achievements = a;
	   }
	   
	   private boolean achievementExists(String ach) {
		   for(Achievement a : achievements) {
			   // Matches ignoring case, while checkAchievement requires an exact match.
			   if(a.nimi.equalsIgnoreCase(ach)) return true;
		   }
		   return false;
	   }
	   
	   public void checkAllreadyAchievedAchievements() {
		   for(Achievement a : achievements) {
			   if(a.achieved) {
				   makeProperChanges(a);
			   }
		   }
	   }
	   
	   public ArrayList<String> checkForAchievements(Model m, View v) {
		   achievedAchievements.clear();
		   ArrayList<String> palautus = new ArrayList<String>();
		   boolean wasAnythingChanged = false;
		   for(Achievement a : achievements) {
			   if(!a.achieved) {
				   if(this.areConditionsMet(a)) {
					   a.achieved = true;
					   makeProperChanges(a); // päivitetään
					   wasAnythingChanged = true;
					   palautus.add(a.nimi);
					   achievedAchievements.add(a.unlockedScreenText);
				   }
			   }
		   }
		   // Writes to disk only when at least one achievement changed in this pass.
		   if(wasAnythingChanged)this.save();
		   
		   return palautus;
	   }
	   
	   private boolean areConditionsMet(Achievement a) {
		   return false;
	   }

	   public void addAchievement(Achievement a) {
		   achievements.add(a);
	   }
	   
	   private void makeProperChanges(Achievement a) {
		   
	   }
	   
	   public void save() {
		   FileHandle file = Gdx.files.local("gamestate");
		   ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    try {
		      ObjectOutputStream out = new ObjectOutputStream(bos);   
		      // Array positions 0 to 3 are what load casts back, so their order must not change.
		      Object[] state = {achievements, globalStatistics, playworlds, playerInfo};
		      out.writeObject(state);
		      out.close();
		    } catch (IOException e) {
		      e.printStackTrace();
		    } 
		    byte[] yourBytes = bos.toByteArray();
		    // false replaces the whole file rather than appending.
		    file.writeBytes(yourBytes, false);		    
	   }  
	  
	   
	   public void load() {
		   FileHandle file = Gdx.files.local("gamestate");
		   byte[] yourBytes = file.readBytes();
		   ByteArrayInputStream bis = new ByteArrayInputStream(yourBytes);
		   ObjectInput in = null;
		   try {
		     in = new ObjectInputStream(bis);
		     Object o = in.readObject();
		     // Each field is set as soon as its element is read, so a failure part-way leaves the
		     // earlier fields loaded and the rest as they were.
		     setAchievements((ArrayList<Achievement>) ((Object[])o)[0]);
		     setGlobalStatistics( (HashMap<String, Float>) ((Object[])o)[1]);
		     setPlayWorlds((ArrayList<PlayWorld>) ((Object[])o)[2]);
		     playerInfo = (int[]) ((Object[])o)[3];
		   } catch (IOException e) {
		     e.printStackTrace();
		   } catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
		   	      try {
		   	        bis.close();
		   	      } catch (IOException ex) {
		   	        // ignore close exception
		   	      }
		   	      try {
		   	        if (in != null) {
		   	          in.close();
		   	        }
		   	      } catch (IOException ex) {
		   	        // ignore close exception
		   	      }
		   	    }		
		   
	   }

	public void setPlayWorlds(ArrayList<PlayWorld> arrayList) {
		playworlds = arrayList;
	}
		  
	   public boolean checkAchievement(String s) {
		   for(Achievement a : achievements) {
			   if(a.nimi.equals(s)) return a.achieved;
		   }
		   return false;
	   }
	   
	   public ArrayList<Achievement> getAchievements() {
		   return achievements;
	   }
	   	
	   public void unlockAchievement(String name, Factory tehdas) {
		   for(Achievement a : achievements) {
			   // matches treats name as a regular expression over the whole achievement name, so
			   // every name it matches unlocks and each adds its two labels, even if it was
			   // already achieved.
			   if(a.nimi.matches(name)) {
				   a.achieved = true;
				   tehdas.addLabel("achieved", 90, 50, 300);
				   tehdas.addLabelInColor(a.unlockedScreenText, 90, 50, 300, null, 0, Color.WHITE);
			   }
		   }
		   
	   }
	   
	   public void checkAndUpdateStat(String s, float f) {
		   if(globalStatistics.containsKey(s)) {
			   // Adds to an existing total, for example shotsMade 10 plus 5 gives 15; an unknown
			   // key starts at the given value.
			   globalStatistics.put(s, globalStatistics.get(s) + f);
		   }
		   else {
			   globalStatistics.put(s, f); 
			   System.out.println("Lis\ufffdttiin " + s);
		   }
	   }
	   
	   public void updateGlobalStatisticsForPlayer(Player p) {
		   this.checkAndUpdateStat("shotsMade", p.shotsMade);
		   this.checkAndUpdateStat("hitsWithFirstWeapon", p.hitsWithFirstWeapon);
		   this.checkAndUpdateStat("hitsWithSecondWeapon", p.hitsWithSecondWeapon);
		   this.checkAndUpdateStat("hitsWithMissiles", p.hitsWithMissiles);
		   this.checkAndUpdateStat("destroyedEnemies", p.destroyedEnemies);
		   this.checkAndUpdateStat("middleshots", p.middleshots);
		   // Each call counts one death, and one more against the name of the last enemy when one
		   // is set.
		   this.checkAndUpdateStat("playerDeaths", 1f);
		   if(p.lastEnemy!=null) this.checkAndUpdateStat(p.lastEnemy, 1f);
		   this.checkAndUpdateStat("compound score", p.getScore());
		   save();
	   }
	   
	   public void printStatistics() {
		   for(String s : globalStatistics.keySet()) {
			   System.out.println(s + "\t : " + globalStatistics.get(s));
		   }
	   }
	   
	   public void readState() {
		   // Without a saved file the fields keep their constructor values.
		   if(Gdx.files.local("gamestate").exists()) {
				this.load();				
			}
	   }
	   
	   public void prepareAchievements(Factory tehdas, View v, GameView gw) {
		   // Defaults are added only to an empty list, so a loaded list is kept as it is.
		   if(achievements.size()==0) {
			   achievements.add(new Achievement("1", "open second playworld", "opened second playworld"));
			   achievements.add(new Achievement("2", "Buy your first weapon upgrade", "bought a weapon upgrade"));
			   achievements.add(new Achievement("3", "collect 100 powershots", "collected 100 powershots"));
			   achievements.add(new Achievement("4", "score 10000 points", "scored 10000 points"));
		   }
		   int x = 20, y = 20;
		   for(@SuppressWarnings("unused") Achievement a : achievements) {
			   // One button per achievement, in list order, appended to gw.achievementbuttons on
			   // every call.
			   gw.achievementbuttons.add(new GameButton(tehdas.buttonReps.get("achievement.png"), tehdas.buttonReps.get("achievementunlocked.png"), x, y, "achievements", v));
			   x = x + 30;
			   // Buttons sit 30 units apart from (20, 20) and wrap to a new row once x passes
			   // xsize-20; with xsize 100 that gives three per row at x 20, 50 and 80.
			   if(x>v.xsize-20) { x = 20; y = y + 30;}
		   }
		   
	   }

}
