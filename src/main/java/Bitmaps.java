import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images once into static fields, which every screen reads directly. Each image
 * is a resource name + index + ".png".
 */
public class Bitmaps {
  static Image[] Food, SnkHd, SnkBd, SnkTl, Nums, Setups;
  static Image fsLogo;
  static final String[] MazeNames = { "None", "Box", "Bars", "Posts", "Tunnel" };
  /**
   * Mazes 1 to 4 as wall rectangles: column, row, width, height in cells, four numbers each. None
   * covers the start row 6 at columns 10 to 14.
   */
  static final int[][] Mazes = {
    { 1, 1, 23, 1,  1, 12, 23, 1,  1, 2, 1, 10,  23, 2, 1, 10 },
    { 5, 3, 15, 1,  5, 10, 15, 1 },
    { 5, 3, 2, 2,  18, 3, 2, 2,  5, 9, 2, 2,  18, 9, 2, 2 },
    { 1, 1, 23, 1,  1, 12, 23, 1,  6, 4, 13, 1,  6, 9, 13, 1 }
  };

  public Bitmaps() {
    try {
      // food: plain, bonus; head and tail by direction; body by shape; digits 0 to 9
      Food = load( "food", 2 );
      SnkHd = load( "head", 4 );
      SnkBd = load( "body", 6 );
      SnkTl = load( "tail", 4 );
      Nums = load( "num", 10 );
      Setups = load( "setup", 7 );
      fsLogo = Image.createImage( "/logo.png" );
    }
    catch ( IOException e ) {
      System.out.println( "Bitmaps: " + e );
    }
  }

  private static Image[] load( String name, int count ) throws IOException {
    Image[] imgs = new Image[count];
    for ( int i = 0; i < count; i++ )
      imgs[i] = Image.createImage( "/" + name + i + ".png" );
    return imgs;
  }
}
