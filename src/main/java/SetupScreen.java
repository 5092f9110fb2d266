/*
 * Settings canvas for speed, maze, vibration and high-score reset: paint draws the whole menu and
 * keeps its Graphics, and key handlers then redraw only the changed item through that saved object
 * before requesting a repaint. Values live in local positions and reach the Snake only in
 * CloseBox, which then shows the screen passed to shows.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SetupScreen extends Canvas implements Backable {
  Bitmaps bmps;
  Snake csnk;
  Backable showinfo;
  Display cdisp;
  Graphics g;
  
  private static final int MENU_MAX = 4;
  private static final int SPEED_MAX = 5;
  private static final int MAZE_MAX = 5;
  private int MENU_POS = 0;
  private static final int MENU_SPEED = 0;
  private static final int MENU_MAZE = 1;
  private static final int MENU_VIBRA = 2;
  private static final int MENU_HS = 3;
  
  private int SPEED_POS = 0;
  private int MAZE_POS = 0;
  private boolean VIBR_POS = false;
  
  public SetupScreen( Bitmaps mbmps, Snake snk ) {
    bmps = mbmps;
    csnk = snk;
    // Maps a speed of 150 to 350 in steps of 50 onto slider positions 4 to 0, e.g. 250 gives 4 -
    // (5 - 3) = 2; CloseBox inverts it.
    SPEED_POS = 4 - ( csnk.getSnakeSpeed() / 50 - 3 );
    MAZE_POS = snk.getSnakeMaze();
    VIBR_POS = csnk.getSnakeVibra();
  }
  
  /**
   * Stores the display and the screen to return to; the no-argument shows later reuses them.
   */
  public void shows( Display disp, Backable go_back ) {
    showinfo = go_back;
    cdisp = disp;
    shows();
  }
  
  public void shows() {
    cdisp.setCurrent( this );
  }
  
  public void keyPressed( int keyCode ) {        
    // The emulator resets the saved Graphics after paint; the handlers draw in paint's last colour
    // and font.
    g.setColor( 0, 0, 0 );
    g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
    // LEFT and RIGHT change the value of the selected row, DOWN and UP move the marker.
    switch( getGameAction( keyCode ) ) {
      case LEFT:
        setMenuValue( 0 );
        break;
      case RIGHT:
        setMenuValue( 1 );
        break; 
      case DOWN:
        setMenuPos( 1 );
        break;
      case UP:
        setMenuPos( 0 );
        break;
      // keys without a game action close the settings
      case 0:
        CloseBox();
        break;
      default:
        break;
    } 
    // What the handlers drew reaches the screen only with a repaint.
    repaint();
  }
  
  /**
   * Maze and speed wrap at their maximum through chgVal, vibration toggles, and the high-score row
   * resets at once on either key.
   */
  private void setMenuValue( int dir ) {
    switch ( MENU_POS ) {
      case MENU_SPEED:
       chgVal( dir, SPEED_POS, SPEED_MAX );
       DrawSpeed();
       break;
      case MENU_MAZE:
       chgVal( dir, MAZE_POS, MAZE_MAX );
       DrawMaze();
       break;
      case MENU_VIBRA:
        VIBR_POS = !VIBR_POS;
        DrawVibra();
        break;
      case MENU_HS:
        csnk.resetScore();
        g.drawString( "Done", 74, 50, Graphics.TOP | Graphics.LEFT );
        break;
      default:
        break;
    }
  }
  
  private void setMenuPos( int dir ) {
    g.setColor( 255, 255, 255 );
    // Erases the marker at the current row, rows being 10 pixels apart from y 20, before moving
    // it.
    g.fillRect( 0, 20 + 10 * MENU_POS, 4, 7 );
    g.setColor( 0, 0, 0 );
    // Moving wraps both ways, e.g. UP from row 0 goes to row 3 and DOWN from row 3 goes to row 0.
    if ( dir == 0 ) {
      MENU_POS--;
      if ( MENU_POS < 0 )
        MENU_POS = MENU_MAX - 1;
    }
    else {
      MENU_POS++;
      if ( MENU_POS == MENU_MAX )
        MENU_POS = 0;
    }
    g.drawImage( Bitmaps.Setups[0], 0, 20 + 10 * MENU_POS, Graphics.TOP | Graphics.LEFT );
  }
  
  /**
   * wch arrives as a copy of the field, so the wrapped result is written back to the field chosen
   * by MENU_POS; e.g. dir 1 with wch 4 and mx 5 gives 0.
   */
  private void chgVal( int dir, int wch, int mx ) {
    if ( dir == 0 ) {
      wch--;
      if ( wch < 0 )
        wch = mx - 1;
    }
    else {
      wch++;
      if ( wch == mx )
        wch = 0;
    }
    if ( MENU_POS == MENU_SPEED )
      SPEED_POS = wch;
    if ( MENU_POS == MENU_MAZE )
      MAZE_POS = wch; 
  }
  
  private void DrawMaze() {
    g.drawImage( Bitmaps.Setups[6], 44, 32, Graphics.TOP | Graphics.LEFT );
    g.drawImage( Bitmaps.Setups[5], 93, 32, Graphics.TOP | Graphics.LEFT );
    g.setColor( 255, 255, 255 );
    // Clears the old name between the arrows before drawing the new one.
    g.fillRect( 49, 30, 43, 9 );
    g.setColor( 0, 0, 0 );
    g.drawString( Bitmaps.MazeNames[MAZE_POS], 52, 30, Graphics.TOP | Graphics.LEFT );
  }
  
  private void DrawVibra() {
    g.drawImage( Bitmaps.Setups[2], 45, 41, Graphics.TOP | Graphics.LEFT );
    g.drawImage( Bitmaps.Setups[2], 70, 41, Graphics.TOP | Graphics.LEFT );
    g.drawString( "On", 53, 40, Graphics.TOP | Graphics.LEFT );
    g.drawString( "Off", 78, 40, Graphics.TOP | Graphics.LEFT );
    // Both boxes are drawn empty first, then the mark goes on On or Off.
    if ( VIBR_POS )
      g.drawImage( Bitmaps.Setups[3], 45, 41, Graphics.TOP | Graphics.LEFT );
    else
      g.drawImage( Bitmaps.Setups[3], 70, 41, Graphics.TOP | Graphics.LEFT );
  }
  
  private void DrawSpeed() {
    g.setColor( 255, 255, 255 );
    g.fillRect( 45, 20, 45, 9 );
    g.setColor( 0, 0, 0 );
    g.drawLine( 45, 24, 90, 24 );
    // The knob moves 10 pixels per position along the line, from x 45 at position 0 to x 85 at 4.
    g.drawImage( Bitmaps.Setups[1], 45 + SPEED_POS * 10, 22, Graphics.TOP | Graphics.LEFT );
    g.drawImage( Bitmaps.Setups[4], 93, 22, Graphics.TOP | Graphics.LEFT );
  }
  
  private void CloseBox() {
    // Inverse of the constructor mapping, e.g. position 2 saves 350 - 100 = 250.
    csnk.setSnakeSpeed( 350 - SPEED_POS * 50 );
    csnk.setSnakeMaze( MAZE_POS );
    csnk.setSnakeVibra( VIBR_POS );
    showinfo.shows();
  }
  
  public void paint( Graphics g ) {
    // The first paint erases what the previous screen left; later ones draw over the key handlers'.
    if ( this.g == null ) {
      g.setColor( 255, 255, 255 );
      g.fillRect( 0, 0, getWidth(), getHeight() );
    }
    this.g = g;
    g.setColor( 0, 0, 0 );
    Font smallFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL );
    Font smallBoldFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL );
    Font largeFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
    g.setFont( largeFont );
    g.drawString( "Settings", getWidth() / 2, 1, Graphics.TOP | Graphics.HCENTER );
    g.setFont( smallBoldFont );
    g.drawString( "Speed", 7, 20, Graphics.TOP | Graphics.LEFT ); 
    g.drawString( "Maze", 7, 30, Graphics.TOP | Graphics.LEFT );
    g.drawString( "Vibra", 7, 40, Graphics.TOP | Graphics.LEFT );
    g.drawString( "Reset Score", 7, 50, Graphics.TOP | Graphics.LEFT );
    
    DrawSpeed();
    g.drawImage( Bitmaps.Setups[0], 0, 20 + 10 * MENU_POS, Graphics.TOP | Graphics.LEFT );
    g.setFont( smallFont );
    DrawMaze();
    DrawVibra();
  }
}
