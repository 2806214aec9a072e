/*
 * A serializable table of 20 score slots, kept in ascending order with the lowest first, with
 * names and medals in parallel arrays at the same index. It starts at scores 0, 100 and so on up
 * to 1900, all named "None". checkScores tells whether a score beats any slot, and putNewScore
 * inserts it.
 */
package com.jalnetor.SmallShooter;

import java.io.Serializable;

public class Hiscoretable implements Serializable{
	private static final long serialVersionUID = 1L;
	protected int[] scores = new int[20];
	protected String[] names;
	protected String[] medals;
	
	public Hiscoretable(){
		for (int j = 0; j < scores.length; j++)
			scores[j] = j*100;
		names = new String[20];
		for (int j = 0; j < names.length; j++)
			names[j] = "None";
		medals = new String[20];
		for (int j = 0; j < medals.length; j++){
			medals[j] = "";
		}
	}
	
	public boolean checkScores(int score){
		for (int k:scores){
			if (k < score)
				return true;
		}
		return false;
	}
	
	public void putNewScore(int score, String name, String medals){
		// Finds the highest slot whose score is not above the new one, moves slots 1 to k down by
		// one so that slot 0 drops off, and writes at k; inserting 250 into the starting table
		// lands at slot 2, and a tie goes above the existing entry.
		for (int k = scores.length-1; k >= 0; k--){
			if (scores[k] > score){
				continue;
			} else {
				for (int j = 1; j < k+1; j++){
					scores[j-1] = scores[j];
					names[j-1] = names[j];
					this.medals[j-1] = this.medals[j];
				}
				scores[k] = score;
				names[k] = name;
				this.medals[k] = medals;
				break;
			}
		}
	}
	
	
	
	public void checkHiScore(Player p, String nimi){
		int score = p.getScore();
		if (checkScores(score)){
		}
	}
	
	public String[] getNames(){
		return names;
	}
	public int[] getScores(){
		return scores;
	}
	public String[] getMedals(){
		return medals;
	}
}
