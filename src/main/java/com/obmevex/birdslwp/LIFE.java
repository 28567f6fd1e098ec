/*
 * Leafs.life values; updateLeaf sets LIFE_DEAD past the screen margins.
 */
package com.obmevex.birdslwp;

public class LIFE {
	public final static int LIFE_ALIVE = 0;
	public final static int LIFE_DEAD = 1;
}
