/*
 * Stand-in for libGDX's old JOGL backend, which no registry serves: the constructor that
 * DesktopLauncher calls hands on to the served LWJGL3 backend with the same title and window size.
 */
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class JoglApplication extends Lwjgl3Application {

	/**
	 * Blocks until the window closes. useGL20 is kept for the callers; LWJGL3 always runs GL20.
	 */
	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, configuration(title, width, height));
	}

	private static Lwjgl3ApplicationConfiguration configuration(String title, int width, int height) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(width, height);
		// Vsync alone does not cap the frame rate everywhere (not under Xvfb).
		config.setForegroundFPS(60);
		return config;
	}
}
