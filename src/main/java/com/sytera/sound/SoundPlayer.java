/*
 * Holds sound and music switches for subclasses that load and play sounds and background music by
 * integer id. Turning music off calls endBGM, and turning it back on calls resumeBGM.
 */
package com.sytera.sound;

public abstract class SoundPlayer {
	
	protected boolean soundEnabled = true;
	protected boolean musicEnabled = true;
	
	public void setSoundEnabled(boolean soundEnabled)
	{
		// Only stores the flag; subclasses decide how playback honours it.
		this.soundEnabled = soundEnabled;
	}
	
	public void setMusicEnabled(boolean musicEnabled)
	{
		this.musicEnabled = musicEnabled;
		
		if (!musicEnabled)
			endBGM();
		else
			resumeBGM();
	}
	
	public abstract void resumeBGM();
	
	public abstract void loadSounds();
	
	public abstract void playSound(int id);
	
	public abstract void stopSound(int id);
	
	public abstract void startBGM(int id);

	public abstract void endBGM();
	

}
