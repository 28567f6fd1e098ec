/*
 * Decodes and scales the wallpaper's bitmaps into static fields shared by every instance and read
 * directly by DrawAll and Leafs. Resources are decoded at half resolution (inSampleSize 2). The
 * constructor loads the background chosen by BirdswallService.background, scaled to the stored
 * screen size, and then fills the 5x5 leaf table, so screen size and settings must already be set.
 */
package com.obmevex.birdslwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GetObjects  {
    private Context context;
    BitmapFactory.Options option;
    static Bitmap[][] leafBitmap = new Bitmap[5][5];
    public static Bitmap backgroundBitmap;
    float fsize = 0.5f;

    public GetObjects(Context context) {
        this.context = context;
        option = new BitmapFactory.Options();
        option.inSampleSize = 2;
        getbackgroundpic();
        getleaf();

    }


    public static final Integer[] background = {R.drawable.bg5,R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4};

    public final Integer[] leaves = {R.drawable.obj4, R.drawable.obj2, R.drawable.obj1,
            R.drawable.obj3,R.drawable.obj6};



    /**
     * Row i holds leaves[i] and column j a size. Row 0 scales by 0.5, 0.75, 1.0, 1.25 and 1.5;
     * after the reset, rows 1..4 scale by 0.6, 0.85, 1.1, 1.35 and 1.6. For example, a 100 px wide
     * decoded leaf in column 2 of row 3 becomes 110 px.
     */
    private void getleaf() {


        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {

                leafBitmap[i][j] = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(),
                        leaves[i], this.option));
                leafBitmap[i][j] = Bitmap.createScaledBitmap(leafBitmap[i][j],
                        (int) (leafBitmap[i][j].getWidth() * fsize),
                        (int) (leafBitmap[i][j].getHeight() * fsize), false);
                fsize += 0.25f;
            }
            fsize = 0.6f;

        }
    }


    public void getbackgroundpic(){
        backgroundBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), background[BirdswallService.background],
                this.option));
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, BirdswallService.screenWidth,
                BirdswallService.screenHeight, true);

    }
    public static void recycleBg(int recycleId,int loadId,Context con)
    {

        BitmapFactory.Options mOption = new BitmapFactory.Options();
        mOption.inSampleSize = 2;

        backgroundBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(con.getResources(), background[loadId],
                mOption), BirdswallService.screenWidth, BirdswallService.screenHeight, true);

    }



}
