/*
 * Adds a new leaf each time the spawn interval passes, steps every leaf once per call, removes
 * leaves that report dead, then applies any pending touch to all leaves. The touch flag and
 * coordinates are static, so a touch recorded from outside is read here and cleared after one
 * pass.
 */
package com.obmevex.birdslwp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Updateobjects {
	public static boolean touch = false;
	public final String TAG = getClass().getName();
	public static float touchX, touchY;
	Random random = new Random();
	public ArrayList<Leafs> leafArrayList = new ArrayList<Leafs>();
	public static int leafCount;
	long startTime = System.currentTimeMillis();
	/**
	 * Spawn interval in milliseconds; at most one leaf is added per call once it passes.
	 */
	public static long elapsedTime = 500;
	Leafs leafob;

	public void updateleaves() {
		if (System.currentTimeMillis() - startTime > elapsedTime) {
			// colour setting 5 picks a random colour for each new leaf
			if (BirdswallService.leafColor == 5)
				leafArrayList.add(new Leafs(random.nextInt(6),
						BirdswallService.leafDirection));
			else
				leafArrayList.add(new Leafs(BirdswallService.leafColor,
						BirdswallService.leafDirection));
			// Restarting the timer only after spawning spaces leaves by at least the interval.
			startTime = System.currentTimeMillis();
		}
		// Counted before dead leaves are removed, so this can include leaves dropped below.
		leafCount = leafArrayList.size();
		// An explicit iterator lets dead leaves be removed mid-loop without a
		// ConcurrentModificationException.
		for (Iterator<Leafs> leafIt = leafArrayList.iterator(); leafIt
				.hasNext();) {
			leafob = leafIt.next();
			leafob.updateLeaf();
			if (leafob.life == LIFE.LIFE_DEAD)
				leafIt.remove();
		}
		if (touch) {
			synchronized (leafArrayList) {
				for (Leafs leaf : leafArrayList) {
					leaf.touchLeaf(touchX, touchY);
				}
				// Clearing the flag makes each touch affect the leaves only once.
				touch = false;
			}
		}
	}

}
