/*
 * Models one falling leaf. The constructor resolves a direction, places the leaf just outside the
 * screen using the size of GetObjects.leafBitmap[leafShape][leafSizeId], takes one step, and then
 * sets its speeds from a screen factor and the leafSpeed setting. Each later updateLeaf call moves
 * and rotates the leaf and marks it LIFE_DEAD once it passes the margins. touchLeaf slows a leaf
 * near a touch and pushes it vertically away from that point. The leaf bitmaps must be loaded
 * before any leaf is built.
 */
package com.obmevex.birdslwp;

import android.media.MediaPlayer;

import java.util.Random;

public class Leafs {


    public final String TAG=this.getClass().getName();

    public float positionX;
    public float positionY;
    float fsize = 0.6f;
    int flowerDirection;
    public float velocityY = 2;
    double velocityX;
    Random random = new Random();
    public static long touchTime=System.currentTimeMillis();
    private float factor;
    private float directionX = 1;
    private float directionY = 1;
    boolean touched = false;

    MediaPlayer mp;

    float screenfactor = 1.0f;
    public float leafScale = 0.6f;

    public float rotate = 0;
    int velocityXIndex;
    int factorIndex;
    /**
     * Static, so every new leaf overwrites these with the service's screen size for all leaves.
     */
    public static int screenWidth, screenHeight;
    public int leafId;
    public int life;

    public int snowsize = 1;
    public int leafDirection;
    public boolean touchleaf = false;
    public int giftSizeId = 0;
    /**
     * Either -1 or 0; getDirectionLeaf uses it to decide which edge a leaf starts from.
     */
    int directionCounterX = random.nextInt(2) - 1;
    Updateobjects updateob = new Updateobjects();


    public Leafs(int rid, int d) {


        leafId = rid;
        screenWidth = BirdswallService.screenWidth;
        screenHeight = BirdswallService.screenHeight;
        leafDirection = d;
        switch (leafDirection) {
            case 2:
                // Direction 2 means random: getRandomInt(0, 1) yields 0 or 1.
                leafDirection = getRandomInt(0, 1);
            break;
        }
        getDirectionLeaf();
        // This step runs before velocity(), so it uses velocityX 0 and the default velocityY 2,
        // and only moves the leaf 2 px down.
        updateLeaf();
        checkScreensize();

        velocity();

        // Only size ids 0..2 change leafScale. Any other id keeps 0.6.
        switch (BirdswallService.leafSizeId) {

            case 0:leafScale = 0.6f;break;
            case 1:leafScale = 0.85f;break;
            case 2:leafScale = 1.05f;break;
        }
        life = LIFE.LIFE_ALIVE;
    }

    /**
     * Only the exact sizes 240x320 and 320x480 get a smaller factor.
     */
    private void checkScreensize() {

        if (BirdswallService.screenWidth == 240
                && BirdswallService.screenHeight == 320) {
            screenfactor = 0.55f;
        } else if (BirdswallService.screenWidth == 320
                && BirdswallService.screenHeight == 480) {
            screenfactor = 0.80f;
        } else
            screenfactor = 1.0f;
    }

    private void velocity() {
        velocityXIndex = random.nextInt(5);

        switch (velocityXIndex) {
            case 0:
                velocityX = 0.2f;
                break;
            case 1:
                velocityX = 0.35f * screenfactor;
                break;
            case 2:
                velocityX = 0.45f * screenfactor;
                break;
            case 3:
                velocityX = 0.55f * screenfactor;
                break;
            case 4:
                velocityX = 0.65f * screenfactor;
                break;
            case 5:
                velocityX = 0.8f * screenfactor;
                break;
        }
        // Vertical speed is the leafSpeed setting plus 1, scaled by the screen factor. For
        // example, "2.8" on a 320x480 screen gives 3.8 * 0.8 = 3.04 px per step. A non-numeric
        // setting makes parseFloat throw.
        velocityY = (Float.parseFloat(BirdswallService.leafSpeed) + 1) * screenfactor;
    }


    public int getleafId() {
        return leafId;
    }

    float getRandom(float min, float max) {
        return (float) (min + Math.random() * (max - min + 1));
    }




    /**
     * Direction 0 starts the leaf just off the left edge in the upper half when directionCounterX
     * is 0, and otherwise above the top in the left half. Direction 1 rerolls the counter, then
     * starts the leaf above the top in the right half or just off the right edge.
     */
    public void getDirectionLeaf() {
        if (leafDirection == 0) {
            if (directionCounterX == 0) {
                positionX = 0 - GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getWidth() * 0.9f;
                positionY = (random.nextInt(screenHeight / 2));
            } else {
                positionX = (random.nextInt(screenWidth / 2)) - GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getWidth() * 0.9f;
                positionY = 0 - GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getHeight();
            }
        } else if (leafDirection == 1) {
            directionCounterX = random.nextInt(2) - 1;
            if (directionCounterX == 0) {
                positionX = random.nextInt(screenWidth / 2) + screenWidth / 2;
                positionY = 0 - GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getHeight();
            } else {
                positionX = screenWidth + GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getWidth() * 0.9f;
                positionY = random.nextInt(screenHeight / 2) - GetObjects.leafBitmap[BirdswallService.leafShape][BirdswallService.leafSizeId].getHeight();
            }
        }


    }


    /**
     * Example: velocityX 0.45 with factor 2.3 moves 1.035 px per step.
     */
    public void updateLeaf() {


        // directionX is reset from leafDirection on every step, so only directionY keeps what
        // touchLeaf set.
        switch (leafDirection) {
            case 0: // left to right
                directionX = 1;
                break;
            case 1:  // right to left
                directionX = -1;
                break;
        }
        checkFactorValues();
        positionX = (float) (positionX + velocityX * factor * directionX);
        positionY = (positionY + velocityY * directionY);
        rotate += 0.9f;
        if (rotate > 360) rotate = 0;
        // No top bound is checked, so a leaf moving up past the top stays alive.
        if (positionX > screenWidth + 100 || positionX < -100 || positionY > screenHeight + 100)
            life = LIFE.LIFE_DEAD;
    }

    /**
     * Indices 0..11 cycle through 2.3, 1.5, 0.82 and 0.62 by index mod 4 (6 gives 0.82); any other
     * index gives 0.7.
     */
    private void checkFactorValues() {

        if (factorIndex == 0 || factorIndex == 4 || factorIndex == 8)
            factor = 2.3f;
        else if (factorIndex == 1 || factorIndex == 5 || factorIndex == 9)
            factor = 1.5f;
        else if (factorIndex == 2 || factorIndex == 6 || factorIndex == 10)
            factor = 0.82f;
        else if (factorIndex == 3 || factorIndex == 7 || factorIndex == 11)
            factor = 0.62f;
        else
            factor = 0.7f;


    }



    public void touchLeaf(float touchX, float touchY) {
        // The hit box reaches a sixth of the screen each way from the touch, with the lower y edge
        // exclusive. On a 1080 px wide screen, a touch at x 500 reaches leaves with x from 320 to
        // 680.
        if (positionX <= BirdswallService.screenWidth / 6 + touchX && positionX >= touchX - BirdswallService.screenWidth / 6
                && positionY <= BirdswallService.screenHeight / 6 + touchY && positionY > touchY - BirdswallService.screenHeight / 6) {

            velocityY /= 10f;
            velocityX /= 10.0;


            // With 30 or more leaves, the slowed speeds are shifted again: a vertical 3.8 becomes
            // 0.38 and then -0.62, which reverses the vertical motion, while velocityX grows by 1.
            if (Updateobjects.leafCount >= 30) {
                velocityY -= 1;
                velocityX += 1.0;

            }
            if (positionX <= touchX)
                directionX = 0;
            else
                directionX = 1;
            // A leaf at or above the touch moves up, and one below it moves down.
            if (positionY <= touchY)
                directionY = -1;
            else
                directionY = 1;
            touchleaf = true;
            touchTime = System.currentTimeMillis();


        }
    }

    int getRandomInt(int min, int max) {
        return (int) (min + Math.random() * (max - min + 1));
    }

}
