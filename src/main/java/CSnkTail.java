/*
 * Last snake segment: on each move it frees its old playground cell, marks the new one, and picks
 * the tail image from where the previous segment lies, keeping the old position so Clear can
 * whiten that cell.
 */
import javax.microedition.lcdui.Graphics;

public class CSnkTail extends CSnkBody {
  private CSnkBody prev = null;
  private int oldx, oldy;

  public CSnkTail( Bitmaps mbmps, CPlayGround pgrnd ) {
    super( mbmps, pgrnd );
    next = null;
  }

  public void setPos( int mx, int my, int mdir ) {
    oldx = x; oldy = y;
    if ( x > -1 )
      cpgrnd.setPosVal( x / 4, ( y - 4 ) / 4, 0 );
    
    x = mx;  y = my;
    // pdir points toward prev: prev to the right gives 0, left 1, below 2, above 3; the x 4/92 and
    // y 8/52 pairs override this when prev wrapped, e.g. prev at 92 and tail at 4 gives 1.
    if ( mdir > 1 ) {
      if ( prev.getPosX() > x ) pdir = 0;
      else if ( prev.getPosX() < x ) pdir = 1;
      if ( prev.getPosY() > y ) pdir = 2;
      else if ( prev.getPosY() < y ) pdir = 3;
      // the previous segment wrapped across a playground edge
      if ( ( prev.getPosX() == 92 ) && ( x == 4 ) ) 
        pdir = 1;
      if ( ( prev.getPosX() == 4 ) && ( x == 92 ) )
        pdir = 0;
      if ( ( prev.getPosY() == 8 ) && ( y == 52 ) ) 
        pdir = 2;
      if ( ( prev.getPosY() == 52 ) && ( y == 8 ) )
        pdir = 3; 
    }
    if ( x > -1 )        
      cpgrnd.setPosVal( x / 4, ( y - 4 ) / 4, 1 );
  }
  
  public CSnkBody getPrev() {
    return prev;
  }

  public void setPrev( CSnkBody sbd ) {
    prev = sbd;
  }
  
  public void Clear( Graphics g ) { 
    g.setColor( 255, 255, 255 );
    // Before the first step there is no old cell.
    if ( oldx > -1 )
      g.fillRect( oldx, oldy, 4, 4 );
  }
  
  public void Draw( Graphics g ) {
    g.drawImage( Bitmaps.SnkTl[pdir], x, y, Graphics.TOP | Graphics.LEFT );
  }
}
