/*
 * Contract for an object that draws a single entity per call.
 */
package com.sytera.renderer;

import com.sytera.gdxutils.Entity;

public interface Renderer {

	public void render(Entity o);
}
