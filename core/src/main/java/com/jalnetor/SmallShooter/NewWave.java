package com.jalnetor.SmallShooter;

public class NewWave {
	
	/*Number of coordinate pairs in places*/
	private int amountPerWave;
	/*Where to put the ships*/
	int[] places;
	/*Recognizes the number already passed*/
	int amount = 0;
	/*What enemy to put*/
	int enemyType;
	/*How many times the positions have been gone through*/
	private int kierros;
	
	NewWave(int[] p, int type){
		places = p;
		enemyType = type;
		amountPerWave = p.length/2;
		kierros = 0;
	}

	public void resetNewWave(){
		kierros = 0;
		amount = 0;
	}
	
	/**
	 * True only just after a full pass, until the next getCoordinates call.
	 */
	public boolean changeWave(){
		if(amount == 0 && kierros > 0){
			return true;
		}
		return false;
	}

	/**
	 * amount is raised before it is read, so the first call gives pair 1. With three pairs, the
	 * third call gives pair 0 with y moved by 5.
	 */
	public float[] getCoordinates(){
		amount++;
		if(amount == amountPerWave){
			amount = 0;
			kierros++;
		}
		
		/*Finally returns coordinates on next wave*/
		/*Enemies are placed in these shapes*/
		if(kierros%3 == 0){
			return new float[]{ places[amount*2]+kierros*5, places[amount*2+1] };
		}
		else if(kierros%3 == 1){
			return new float[]{places[amount*2], places[amount*2+1]+kierros*5};
		}
		else return new float[]{ places[amount*2]+kierros*5, places[amount*2+1]+kierros*5 };
	}
}
