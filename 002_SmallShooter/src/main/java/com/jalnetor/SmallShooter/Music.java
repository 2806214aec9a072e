/*
 * Loads the game's sound effects through libGDX at construction and plays them at a shared volume
 * while sound is on. Explosion sounds are chosen by number in playPum and effects by name in
 * playSoundEffect.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

public class Music {
	
	Music (){
		sounds = new ArrayList<Sound>();
		times = new ArrayList<Integer>();
		
		pums = new Sound[19];
		for(int j = 0; j<pums.length; j++){
			// explosion1.wav to explosion19.wav fill indexes 0 to 18.
			pums[j] = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion"+(j+1)+".wav"));
		}
		
		shot = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser_Shoot15.wav"));
		shot2 = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser_Shoot4.wav"));
		missiles = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser_Shoot31.wav"));
		disintegrator = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser_Shoot15.wav"));
	}	

	Sound[] pums;
	
	ArrayList<Sound> sounds;
	ArrayList<Integer> times;
	Sound shot;
	Sound shot2;
	Sound missiles;
	Sound disintegrator;

	
	
	boolean soundON = true;

	float volume = 0.5f;
	
	public void flipSound(){
		soundON = !soundON;		
	}	
	
	public boolean isSoundON() {
		return soundON;
	}

	public void playPum(int p){
		// p counts from 1; 0 means no sound.
		if(!soundON | p==0) return;
		pums[p-1].play(volume);
	}
	
	public void putSounds(){
		
	}
	
/*Drops sounds and times that have expired*/	
	public void Live(){
		delta = (int)(TimeUtils.millis() - lastTime);
		// Entries in times are remaining milliseconds, paired by index with sounds; both entries
		// are removed together when the time runs out.
		for(int j = 0; j<times.size(); j++){
			int apu = times.get(j) - delta;
			if(apu<=0){
				times.remove(j);
				sounds.remove(j--);		
			}
			else times.set(j, apu);
		}
		lastTime = TimeUtils.millis();
	}
	
	long lastTime;
	int delta;
	
	public void playSoundEffect(String string, float x, float y) {
		if(!soundON) return;
		if(string.matches("shot")){
		}
		if(string.matches("shot2")){
			shot2.play(volume);
		}
		if(string.matches("missiles")){
			missiles.play(volume);
		}
	}
	
	public void turnVolumeUp(){
		if(volume<1) volume+=0.1f;
		else volume = 1;
	}
	
	public void turnVolumeDown(){
		if(volume>0) volume -= 0.1f;
		else volume = 0;
	}
	
	public String getVolume(){
		// Shows the volume on a 0 to 11 scale: 0.5 displays as 5.
		return ((int)(volume*11f))+"";
	}
}
