/*
 * Paints one frame: the full-screen background first, then each leaf's bitmap on top. The bitmap
 * comes from the GetObjects table, with the row chosen by the leaf's id and the column by the
 * global BirdswallService.leafSizeId. It is placed with a matrix translated to the leaf's position
 * and rotated about that same point.
 */
package com.obmevex.birdslwp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public class DrawAll {
    Matrix matrix;
    SurfaceHolder holder ;
    ArrayList<Leafs> leafArrayList;
    BirdswallService.LeafEngine engine;
    public GetObjects assets;
    Context context;

   public DrawAll(Context context,ArrayList<Leafs>leafArrayList,BirdswallService.LeafEngine engine){
       assets=new GetObjects(context);
       this.context=context;
       this.engine=engine;
       this.leafArrayList=leafArrayList;
       holder = engine.getSurfaceHolder();
       matrix = new Matrix();

   }

   public void draw(Canvas canvas){
      drawBackground(canvas);
       drawLeaves( canvas);
   }
    private void drawLeaves(Canvas canvas) {

        for (Leafs leaf : leafArrayList) {
            // setTranslate resets the shared matrix, so no transform carries over from the
            // previous leaf. The rotation pivots on the bitmap's top-left corner.
            matrix.setTranslate(leaf.positionX, leaf.positionY);
            matrix.postRotate(leaf.rotate, leaf.positionX, leaf.positionY);

            // Ids outside 0..4 match no case and are not drawn.
            switch (leaf.getleafId()) {
                case 0:
                  canvas.drawBitmap(assets.leafBitmap[0][BirdswallService.leafSizeId], matrix, null);
                    break;
                case 1:
                  canvas.drawBitmap(assets.leafBitmap[1][BirdswallService.leafSizeId], matrix, null);
                    break;
                case 2:
                    canvas.drawBitmap(assets.leafBitmap[2][BirdswallService.leafSizeId], matrix, null);
                    break;
                case 3:
                    canvas.drawBitmap(assets.leafBitmap[3][BirdswallService.leafSizeId], matrix, null);
                    break;
                case 4:
                    canvas.drawBitmap(assets.leafBitmap[4][BirdswallService.leafSizeId], matrix, null);
                    break;


            }

        }
    }

    private void drawBackground(Canvas canvas) {
        //drawing the bitmap
        canvas.drawBitmap(assets.backgroundBitmap, 0, 0, null);
    }

}
