/*
 * Bonus food that blinks: each TimerTick counts down, and every TimerCnt ticks it toggles
 * visibility, erasing its 4x4 cell as it hides and returning true on that tick; ResetTimer hides
 * it and restarts the count.
 */
import javax.microedition.lcdui.Graphics;

public class CFoodEx extends CFood {
  private int TimerCnt = 20;
  private int tcnt = 20;
  private boolean Visible = true;

  public CFoodEx( Bitmaps mbmps ) {
    super( mbmps );
  }

  public void setTimerCnt( int tc ) {
    TimerCnt = tc;
    tcnt = tc;
  }

  public boolean getVisible() {
    return Visible;
  }

  public boolean TimerTick( Graphics g ) {
    tcnt--;
    if ( tcnt == 0 ) {
      if ( Visible ) {
        g.setColor( 255, 255, 255 );
        g.fillRect( x, y, 4, 4 );
      }
      tcnt = TimerCnt;
      Visible = !Visible;
      return true;
    }
    return false;
  }

  public void ResetTimer() {
    tcnt = TimerCnt;
    Visible = false;
  }

  public void Draw( Graphics g ) {
    if ( Visible )
      g.drawImage( Bitmaps.Food[1], x, y, Graphics.TOP | Graphics.LEFT );
  }
}
