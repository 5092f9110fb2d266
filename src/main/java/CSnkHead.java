import javax.microedition.lcdui.Graphics;

/**
 * The head leads the chain; its pdir is its heading (0 right, 1 left, 2 down, 3 up).
 */
public class CSnkHead extends CSnkBody {
  private int len = 3;
  private int score = 0;
  private CSnkBody dying = this;

  public CSnkHead( Bitmaps mbmps, CPlayGround pgrnd ) {
    super( mbmps, pgrnd );
  }

  /**
   * One step in dir, wrapping at the board's edges; -1 stands still. The piece left on the old
   * cell gets the shape of the old and new heading. False when the head meets a wall or a segment;
   * the body moves first, so the cell the tail leaves is free.
   */
  public boolean Move( int dir ) {
    if ( dir == -1 )
      return true;
    int nx = x, ny = y;
    switch ( dir ) {
      case 0: nx = x == 92 ? 4 : x + 4; break;
      case 1: nx = x == 4 ? 92 : x - 4; break;
      case 2: ny = y == 52 ? 8 : y + 4; break;
      default: ny = y == 8 ? 52 : y - 4; break;
    }
    int col = nx / 4, row = ( ny - 4 ) / 4;
    if ( cpgrnd.getPosVal( col, row ) == CPlayGround.WALL )
      return false;
    next.setPos( x, y, shape( pdir, dir ) );
    pdir = dir;
    boolean free = cpgrnd.getPosVal( col, row ) == 0;
    x = nx;  y = ny;
    cpgrnd.setPosVal( col, row, 1 );
    return free;
  }

  /**
   * Straight (0, 1) when both headings lie on one axis, else the corner (2 to 5) of the side the
   * snake came in by and the side it leaves by.
   */
  static int shape( int from, int to ) {
    if ( from / 2 == to / 2 )
      return from / 2;
    int side = from < 2 ? 1 - from : to;      // 0 right, 1 left
    int level = from < 2 ? to : 5 - from;     // 2 bottom, 3 top
    return side + 2 * level - 2;
  }

  public int getLen() {
    return len;
  }

  public void IncLen() {
    len++;
  }

  public int getScore() {
    return score;
  }

  public void IncScore( int n ) {
    score += n;
  }

  public void Draw( Graphics g ) {
    g.drawImage( Bitmaps.SnkHd[pdir], x, y, Graphics.TOP | Graphics.LEFT );
  }

  public void ReDraw( Graphics g ) {
    for ( CSnkBody s = this; s != null; s = s.next )
      s.Draw( g );
  }

  /**
   * Erases one segment a call, head first; false once the tail is gone.
   */
  public boolean DrawDeath( Graphics g ) {
    g.setColor( 255, 255, 255 );
    g.fillRect( dying.x, dying.y, 4, 4 );
    dying = dying.next;
    return dying != null;
  }
}
