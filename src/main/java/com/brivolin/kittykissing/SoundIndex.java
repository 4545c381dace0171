/*
 * Maps each clip and the music track to an index in AndroidSound's arrays; BGM indexes the music
 * array and the rest index the sound array.
 */
package com.brivolin.kittykissing;

public class SoundIndex {
	public static int BGM = 0;
	public static int KISS1 = 1;
	public static int KISS2 = 2;
	public static int KISS3 = 3;
	public static int DOG = 0;
	public static int MEOW1 = 4;
	public static int MEOW2 = 5;
	public static int MEOW3 = 6;
}
