import javax.microedition.lcdui.Graphics;

/**
 * One segment of the chain head, bodies, tail. A body's code is its shape: 0 straight across,
 * 1 straight up and down, 2 to 5 the corners joining right and bottom, left and bottom, right and
 * top, left and top.
 */
public class CSnkBody {
  CPlayGround cpgrnd;
  CSnkBody next = null;
  int x = -1, y = -1;
  int pdir = 0;
  int code = 0;

  public CSnkBody( Bitmaps mbmps, CPlayGround pgrnd ) {
    cpgrnd = pgrnd;
  }

  /**
   * Moves here, marks the cell and hands the old position and code on, so one call shifts the
   * whole chain; the tail frees the cell it leaves.
   */
  public void setPos( int mx, int my, int mcode ) {
    int ox = x, oy = y, ocode = code;

    x = mx;  y = my;  code = mcode;
    if ( x > -1 )
      cpgrnd.setPosVal( x / 4, ( y - 4 ) / 4, 1 );
    if ( next != null )
      next.setPos( ox, oy, ocode );
  }

  public int getPosX() {
    return x;
  }

  public int getPosY() {
    return y;
  }

  public void setNext( CSnkBody sbd ) {
    next = sbd;
  }

  /**
   * Stands on the tail's cell just before it, straight in the tail's direction, so the tail stays
   * put on the next step and the snake is one longer.
   */
  public void addMeToList( CSnkTail tl ) {
    tl.getPrev().setNext( this );
    setNext( tl );
    tl.setPrev( this );
    x = tl.getPosX();  y = tl.getPosY();
    code = tl.pdir / 2;
  }

  public void Draw( Graphics g ) {
    g.drawImage( Bitmaps.SnkBd[code], x, y, Graphics.TOP | Graphics.LEFT );
  }
}
