import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * A food cell, eaten when the head stands on it.
 */
public class CFood {
  private static Random rnd = new Random();
  int x, y;

  public CFood( Bitmaps mbmps ) {
  }

  /**
   * Moves to a random free cell of the board that is not the other food's.
   */
  public void newPos( CPlayGround pgrnd, CSnkHead head, CFood other ) {
    do {
      x = 4 + 4 * rnd.nextInt( 23 );
      y = 8 + 4 * rnd.nextInt( 12 );
    } while ( pgrnd.getPosVal( x / 4, ( y - 4 ) / 4 ) != 0 || ( x == other.x && y == other.y ) );
  }

  public boolean isEaten( CSnkHead head ) {
    return head.getPosX() == x && head.getPosY() == y;
  }

  public void Draw( Graphics g ) {
    g.drawImage( Bitmaps.Food[0], x, y, Graphics.TOP | Graphics.LEFT );
  }
}
