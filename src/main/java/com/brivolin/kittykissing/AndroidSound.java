/*
 * Plays the game's sound effects and looping background music on Android. loadSounds must run
 * before any other call, because it creates the SoundPool that holds the seven short clips and the
 * MediaPlayer array that holds the one music track. Effects are played by index and their stream
 * IDs are kept so they can be stopped later. Music calls share currentMusic, which picks the
 * active track. Most music and stop calls swallow any exception.
 */
package com.brivolin.kittykissing;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sytera.sound.SoundPlayer;

public class AndroidSound extends SoundPlayer {

	private Context context;
	private SoundPool soundPool;
	private int[] sounds;
	/**
	 * Last stream ID per sound index, sized to match sounds, so stopSound can stop a clip.
	 * Replaying a sound overwrites its entry.
	 */
	private int[] streams = new int[7];
	private MediaPlayer[] music;
	private int currentMusic = -1;

	public AndroidSound(Context context) {
		this.context = context;
	}
	
	@Override
	public void loadSounds() {
		
		sounds = new int[7];
		// At most 5 clips play at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,  0);
		// The indexes 0 to 6 fill all seven slots; DOG is 0, which does not clash with BGM because
		// music uses its own array.
		sounds[SoundIndex.KISS1] = soundPool.load(context, R.raw.kiss1,1);
		sounds[SoundIndex.KISS2] = soundPool.load(context, R.raw.kiss2,1);
		sounds[SoundIndex.KISS3] = soundPool.load(context, R.raw.kiss3, 1);
		sounds[SoundIndex.DOG] = soundPool.load(context, R.raw.dog, 1);
		sounds[SoundIndex.MEOW1] = soundPool.load(context, R.raw.meow1, 1);
		sounds[SoundIndex.MEOW2] = soundPool.load(context, R.raw.meow2, 1);
		sounds[SoundIndex.MEOW3] = soundPool.load(context, R.raw.meow3, 1);
		
		music = new MediaPlayer[1];
		try{
			music[SoundIndex.BGM] = MediaPlayer.create(context, R.raw.bgm);
			music[SoundIndex.BGM].setLooping(true);
			
		}catch(Exception e){
			
		}
		
	}
	
	@Override
	public void playSound(int soundID) {
		// soundEnabled is inherited from SoundPlayer; when it is false the stream entry is left as
		// it was.
		if(soundEnabled) streams[soundID] = soundPool.play(sounds[soundID], 1f, 1f, 1, 0, 1f);
	}

	@Override
	public void startBGM(int musicID) {
		try{
			// Pauses rather than stops, so the previous track keeps its position.
			if(currentMusic != -1){
				music[currentMusic].pause();
			}
		}catch(Exception e){};
		// The track is recorded even when music is disabled, so resumeBGM can start it later.
		currentMusic = musicID;
		
		if(musicEnabled)
			try{
				music[currentMusic].start();
			}catch(Exception e){};
	}
	
	@Override
	public void endBGM() {
		try{
			music[currentMusic].pause();
		}catch(Exception e){};
	}

	@Override
	public void stopSound(int soundID) {
		try{
			soundPool.stop(streams[soundID]);
		}catch(Exception e){};
	}

	@Override
	public void resumeBGM() {
		try{
			// The isPlaying check avoids restarting a track that is already running; with
			// currentMusic still -1 the index throws and is ignored.
			if(musicEnabled && !music[currentMusic].isPlaying())
				music[currentMusic].start();
		}catch(Exception e){};
		
	}
}
