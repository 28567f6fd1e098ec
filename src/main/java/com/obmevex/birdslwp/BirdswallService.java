/*
 * Runs the live wallpaper. Each LeafEngine reads the saved settings into the static fields here,
 * derives Updateobjects.elapsedTime from leaf quantity and speed, and then drives a frame loop.
 * While the wallpaper is visible, drawEverything locks the surface, calls update.updateleaves,
 * paints through DrawAll, and reposts itself on the engine's Handler every 16 ms. Hiding the
 * wallpaper or destroying the surface cancels the pending post. A press stores its coordinates in
 * Updateobjects' static fields and plays one of two sounds, chosen by which half of the screen was
 * touched.
 */
package com.obmevex.birdslwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

public class BirdswallService extends WallpaperService implements View.OnTouchListener {
	 static boolean sound;
	 long startTime ;
	 Leafs leafob;
	private boolean isTouch = false;
	public ArrayList<Leafs> leafArrayList;
	Random random = new Random();
	public static  String Shared_Preference_Name = "AutumnSeazun";
	MediaPlayer mp;
    public static int background = 0;
    public static int leafSizeId=0;

    public static long elapsedTime = 500;
    public static int screenHeight,screenWidth;
    public static int leafShape=2;
    public static int leafDirection=2;
    public static String leafSpeed = "2.8";
    public static String leafQuantity="low";
    public static boolean touch = true;
    public static int leafColor = 5;
    Context ctx;

	/**
	 * Each call builds a fresh LeafEngine, which reloads preferences and, through DrawAll, decodes
	 * every bitmap again.
	 */
	public Engine onCreateEngine() {
		// to create the engine for our wallpaper
		return  new LeafEngine();
	}

	/**
	 * Runs the frame loop. It posts drawRunner on its own Handler while the wallpaper is visible.
	 */
	public class LeafEngine extends Engine {
		public final String TAG = this.getClass()
				.getName();
		SharedPreferences sharedPreferences ;
		boolean mVisible;
        DrawAll draw;
         Updateobjects update;
		public LeafEngine() {

			// Screen size is stored first because the GetObjects built inside DrawAll scales the
			// background to it, and Leafs reads it too.
			WindowManager w = (WindowManager) BirdswallService.this.getSystemService(Context.WINDOW_SERVICE);
			screenHeight =  w.getDefaultDisplay().getHeight();
			screenWidth =  w.getDefaultDisplay().getWidth();
			leafArrayList = new ArrayList<Leafs>();
			startTime = System.currentTimeMillis();


            // Settings load before updateElapsedTime, which derives its value from leafQuantity and
            // leafSpeed.
            setsettingprefs();
            updateElapsedTime();
            update=new Updateobjects();
            draw=new DrawAll(BirdswallService.this.getApplicationContext(),update.leafArrayList,this);


		}

		/**
		 * A single Runnable instance, so removeCallbacks can cancel whichever post is pending.
		 */
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				drawEverything();
			}
		};

		private final Handler mHandler = new Handler();

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			setTouchEventsEnabled(true);
			super.onCreate(surfaceHolder);

		}

		/**
		 * When the wallpaper becomes visible, a frame is drawn at once, and that frame also
		 * schedules the next one. The background is reloaded after it, so a new background choice
		 * shows from the following frame. Both branches recompute the elapsed time, so a quantity
		 * or speed changed in Setting takes effect.
		 */
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			//check wallpaper visibility. If not visible we don't draw anything. If it is visible we draw it.
			if (visible) {
                drawEverything();
                draw.assets.getbackgroundpic();

			} else {
				mHandler.removeCallbacks(drawRunner);

			}
            updateElapsedTime();

		}



		public void onSurfaceCreated(SurfaceHolder holder) {
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mVisible = false;
			mHandler.removeCallbacks(drawRunner);
		}

		/**
		 * lockCanvas can return null, for example before the surface exists. The update and draw
		 * are then skipped, but the loop is still rescheduled while the wallpaper is visible.
		 */
		private void drawEverything() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {

                    update.updateleaves();
                    draw.draw(canvas);
				}
			} finally {
				if (canvas != null)holder.unlockCanvasAndPost(canvas);
			}
			// Removing first keeps at most one frame pending, since onVisibilityChanged can call
			// this while a post is already queued.
			mHandler.removeCallbacks(drawRunner);
			if (mVisible) {
				mHandler.postDelayed(drawRunner, 16 );
			}
		}


		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(drawRunner);
			super.onDestroy();
		}

		private void setsettingprefs() {

	         // List preferences are stored as strings, so a non-numeric value
	         // makes parseInt throw.
	         sharedPreferences = BirdswallService.this.getSharedPreferences(Shared_Preference_Name, Context.MODE_PRIVATE);
	   		BirdswallService.touch = sharedPreferences.getBoolean("touch", true);
	 	  BirdswallService.sound = sharedPreferences.getBoolean("sound", true);
	 	  leafColor =  Integer.parseInt(sharedPreferences.getString(
			   			    "leafcolor", "5"));


    background = Integer.parseInt(sharedPreferences.getString(
	   			    "leafbackground", "0"));

    leafSizeId= Integer.parseInt(sharedPreferences.getString(
		   			    "leafsize", "0"));

    leafSpeed=sharedPreferences.getString("leafspeed", "2.75");

    leafQuantity=sharedPreferences.getString("leafquantity","low");

		}

    /**
     * The quantity picks a base of 500, 600 or 700, and an unknown quantity keeps the previous
     * value. Speed "1.0" adds 10, but the final subtraction runs for every speed. So "1.0" ends at
     * the base and any other speed ends 10 below it; for example, "low" with "2.8" gives 700 - 10
     * = 690.
     */
    public  void updateElapsedTime(){
    if(leafQuantity.equals("more")){
      Updateobjects.elapsedTime = 500;
    }else if(leafQuantity.equals("normal")){
        Updateobjects.elapsedTime = 600;
    }
    else if(leafQuantity.equals("low")){
        Updateobjects.elapsedTime = 700;
    }

       if(leafSpeed.equals("1.0")){
           Updateobjects.elapsedTime +=10;
       }
       else if(leafSpeed.equals("2.20")){

        }
        Updateobjects.elapsedTime -=10;
    }
		/**
		 * Only the first ACTION_DOWN of a press is handled, because isTouch blocks further downs
		 * until ACTION_UP. ACTION_UP clears the flag even when touch is disabled.
		 */
		public void onTouchEvent(MotionEvent event) {

            if (touch&&event.getAction() == MotionEvent.ACTION_DOWN) {
                   if(!isTouch){
                   isTouch = true;
                    Updateobjects.touch =true;
                    Updateobjects.touchX = event.getX();
                    Updateobjects.touchY = event.getY();
                    playsound();
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouch = false;
            }
		}




	}

    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouch = false;
                break;
        }
        return false;
    }
    /**
     * The touch x stored by onTouchEvent picks the sound: x at or left of screenWidth / 2 plays
     * s4, and anything to the right plays s2. With a width of 1080 the split is 540, so x = 540
     * plays s4. Nothing plays when sound is off.
     */
    public void playsound(){
        if(sound){
            if(Updateobjects.touchX<=screenWidth/2){
                mp = MediaPlayer.create(this, R.raw.s4);
                mp.start();
                // The listener's parameter shadows the field, so the player that finished is the
                // one released, even if mp already points to a newer player.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();
                        mp.release();
                    }
                });
            }
            else if(Updateobjects.touchX>screenWidth/2){
                mp = MediaPlayer.create(this, R.raw.s2);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();
                        mp.release();
                    }
                });
            }
        }


    }


}
