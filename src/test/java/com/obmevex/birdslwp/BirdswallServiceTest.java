/*
 * Drives the live-wallpaper service under Robolectric. Each test saves preference strings, creates
 * the service and its LeafEngine, and then checks the engine's update step, its draw step, how it
 * schedules frames and how it handles touch. The settings and the touch flag are static fields on
 * BirdswallService and Updateobjects, so tests read and write them directly.
 */
package com.obmevex.birdslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirdswallServiceTest {
    private BirdswallService service;

    @Before
    public void registerSounds() {
        // Registers s2 and s4 with the shadow player so it knows these sources when the service
        // plays a touch sound; MediaInfo(200, 0) gives a 200 ms length and no preparation delay.
        for (int id : new int[] {R.raw.s2, R.raw.s4}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.obmevex.birdslwp/" + id),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    /**
     * The varargs are key/value pairs, so an odd count fails on saved[i + 1]. commit writes them
     * at once, before the service exists, so the new engine reads these values when it starts.
     */
    private BirdswallService.LeafEngine engine(String... saved) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(BirdswallService.Shared_Preference_Name, 0).edit();
        for (int i = 0; i < saved.length; i += 2) {
            editor.putString(saved[i], saved[i + 1]);
        }
        editor.commit();
        service = Robolectric.setupService(BirdswallService.class);
        return (BirdswallService.LeafEngine) service.onCreateEngine();
    }

    /** Lets the engine's interval pass, so the next update adds a leaf. */
    private Leafs addLeaf(BirdswallService.LeafEngine engine) {
        // For example, with an interval of 590 the start moves back 591, so the check in
        // updateleaves sees the interval as passed. The newest leaf is taken to be the last one in
        // the list.
        engine.update.startTime -= Updateobjects.elapsedTime + 1;
        engine.update.updateleaves();
        List<Leafs> leaves = engine.update.leafArrayList;
        return leaves.get(leaves.size() - 1);
    }

    @Test
    public void engineLoadsSavedSettingsAndDerivesItsInterval() {
        engine("leafquantity", "normal", "leafspeed", "2.20", "leafbackground", "3");
        assertEquals("normal", BirdswallService.leafQuantity);
        assertEquals("2.20", BirdswallService.leafSpeed);
        assertEquals(3, BirdswallService.background);
        // The asserted interval of 590 for "normal" at speed "2.20" is the value that the engine's
        // own computation gives; the next test pins two more cases.
        assertEquals(590, Updateobjects.elapsedTime);
        Bitmap background = GetObjects.backgroundBitmap;
        assertEquals(BirdswallService.screenWidth, background.getWidth());
        assertEquals(BirdswallService.screenHeight, background.getHeight());
        // The top-left pixel shows that background 3 was loaded and scaled to the screen size
        // checked above.
        assertEquals(0xff4a2a4f, background.getPixel(0, 0)); // bg3
    }

    @Test
    public void intervalFollowsQuantityAndSpeed() {
        BirdswallService.LeafEngine engine = engine();
        // These settings are static, so changing them and calling updateElapsedTime recomputes the
        // interval without a new engine: "more" at "2.75" gives 490 and "low" at "1.0" gives 700.
        BirdswallService.leafQuantity = "more";
        BirdswallService.leafSpeed = "2.75";
        engine.updateElapsedTime();
        assertEquals(490, Updateobjects.elapsedTime);
        BirdswallService.leafQuantity = "low";
        BirdswallService.leafSpeed = "1.0";
        engine.updateElapsedTime();
        assertEquals(700, Updateobjects.elapsedTime);
    }

    @Test
    public void framesAddMoveDropAndDrawLeaves() {
        BirdswallService.LeafEngine engine = engine("leafcolor", "3");
        Leafs leaf = addLeaf(engine);
        assertEquals(1, engine.update.leafArrayList.size());
        assertEquals(3, leaf.getleafId());

        // A second update should move the leaf down by its own velocityY and turn it by 0.9.
        float y = leaf.positionY, rotate = leaf.rotate;
        engine.update.updateleaves();
        assertEquals(1, engine.update.leafArrayList.size());
        assertEquals(y + leaf.velocityY, leaf.positionY, 0.001f);
        assertEquals(rotate + 0.9f, leaf.rotate, 0.001f);

        final List<Bitmap> drawn = new ArrayList<Bitmap>();
        final List<Matrix> where = new ArrayList<Matrix>();
        Bitmap frame = Bitmap.createBitmap(BirdswallService.screenWidth, BirdswallService.screenHeight,
                Bitmap.Config.ARGB_8888);
        // Only drawBitmap with a Matrix is overridden, so leaf draws are recorded and not painted,
        // while the background still reaches the frame pixels. Each matrix is copied so the record
        // keeps its value from the moment of the draw.
        engine.draw.draw(new Canvas(frame) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                drawn.add(bitmap);
                where.add(new Matrix(matrix));
            }
        });
        assertEquals(0xff7ec0ee, frame.getPixel(frame.getWidth() - 1, frame.getHeight() - 1)); // bg5
        assertEquals(1, drawn.size());
        assertSame(GetObjects.leafBitmap[3][BirdswallService.leafSizeId], drawn.get(0));
        // Mapping the bitmap origin through the recorded matrix must land on the leaf's position.
        float[] corner = {0, 0};
        where.get(0).mapPoints(corner);
        assertEquals(leaf.positionX, corner[0], 0.01f);
        assertEquals(leaf.positionY, corner[1], 0.01f);

        // A leaf 200 px below the bottom edge is removed by the next update.
        leaf.positionY = BirdswallService.screenHeight + 200;
        engine.update.updateleaves();
        assertTrue(engine.update.leafArrayList.isEmpty());
    }

    @Test
    public void visibleEngineKeepsAFrameQueued() {
        BirdswallService.LeafEngine engine = engine();
        // Running the queued setup work first ensures that any task still pending afterwards comes
        // from the visibility change.
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        engine.onVisibilityChanged(false);
        // Duration.ZERO means nothing is scheduled, so hiding the engine removed its queued frame.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static MotionEvent event(int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void touchSlowsNearbyLeavesAndPlaysASound() {
        BirdswallService.LeafEngine engine = engine();
        Leafs leaf = addLeaf(engine);
        leaf.positionX = 50;
        leaf.positionY = 100;
        float velocityY = leaf.velocityY;

        // A touch at (60, 110) is 10 px right of and below the leaf at (50, 100), so it counts as
        // near. It sets the touch flag and starts service.mp.
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 110));
        assertTrue(Updateobjects.touch);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mp).getState());
        engine.update.updateleaves();
        assertFalse(Updateobjects.touch);
        assertTrue(leaf.touchleaf);
        // The update consumes the flag, marks the leaf as touched and cuts its fall speed to a
        // tenth.
        assertEquals(velocityY / 10f, leaf.velocityY, 0.001f);
    }

    @Test
    public void touchLatchesUntilUpAndFollowsItsSwitches() {
        BirdswallService.LeafEngine engine = engine();
        // The flag and player are cleared by hand, so a second DOWN with no UP in between must
        // leave them cleared; this shows the touch stays latched.
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 110));
        Updateobjects.touch = false;
        service.mp = null;
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 110));
        assertFalse(Updateobjects.touch);
        assertNull(service.mp);

        // After UP the latch opens, so with sound off a DOWN sets the flag again but still creates
        // no player.
        engine.onTouchEvent(event(MotionEvent.ACTION_UP, 60, 110));
        BirdswallService.sound = false;
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 110));
        assertTrue(Updateobjects.touch);
        assertNull(service.mp);

        Updateobjects.touch = false;
        engine.onTouchEvent(event(MotionEvent.ACTION_UP, 60, 110));
        // With the touch switch off, a DOWN sets nothing.
        BirdswallService.touch = false;
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 110));
        assertFalse(Updateobjects.touch);
    }
}
