/*
 * Runs one game of snake on a canvas: the first paint draws the frame, maze, score and snake and
 * starts a thread whose loop moves the head, draws through the Graphics saved by paint, handles
 * both foods and sleeps between steps. The snake is a head, body and tail chain sharing a
 * playground grid of occupied cells, and growth adds a segment at the tail. StopGame ends the loop
 * and returns to the splash screen; ResumeGame makes the next paint redraw everything and start a
 * new loop.
 */
import com.siemens.mp.game.Vibrator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameScreen extends Canvas implements Runnable {
  Bitmaps bmps;
  CPlayGround pgrnd = new CPlayGround( bmps );
  CSnkHead mshd = new CSnkHead( bmps, pgrnd );
  CSnkTail mtl = new CSnkTail( bmps, pgrnd );
  CFood fod = new CFood( bmps );
  CFoodEx fodx = new CFoodEx( bmps );
  Graphics g;
 
  boolean repainted, alive;
  boolean SnakeAlive = true;
  int SnakeDir = -1;
  Snake csnk;
  Thread thread;
  int mSnakeSpeed;
  final static int SNAKE_MAXLEN = 61;

  public GameScreen( Snake msnk, Bitmaps mbmps ) {
    csnk = msnk;
    // The step delay is 30 ms shorter than the stored speed, e.g. 250 gives a 220 ms sleep.
    mSnakeSpeed = csnk.getSnakeSpeed() - 30;
    bmps = mbmps;
    initGame();
  }
  
  /**
   * Links head, one body segment and tail at y 28 with x 48, 44 and 40, then places each food
   * while passing the other one to newPos.
   */
  public void initGame() {
    CSnkBody sbd = new CSnkBody( bmps, pgrnd ); 
    
    if ( csnk.getSnakeMaze() != 0 )
      pgrnd.setMaze( Bitmaps.Mazes[csnk.getSnakeMaze() - 1] );
    mshd.setNext( sbd );
    mshd.setPos( 96 / 2, 28, 0 );
    mtl.setPrev( sbd );
    sbd.setNext( mtl );
    sbd.setPos( ( 96 / 2 ) - 4, 28, 0 );
    mtl.setPos( ( 96 / 2 ) - 8, 28, 0 );
    fod.newPos( pgrnd, mshd, fodx );
    fodx.newPos( pgrnd, mshd, fod );
    alive = true;
    repainted = false;
  }

  private void addSnkItem( CSnkTail tl ) {
    CSnkBody sbd = new CSnkBody( bmps, pgrnd );
    sbd.addMeToList( tl );
    mshd.IncLen();
  }
  
  public void DisplayScore( int Score ) {
    int[] num = new int[3];  
    
    num[0] = Score / 100;
    // Splits the score into hundreds, tens and units, e.g. 127 gives 1, 2 and 7, drawn at x 2, 6
    // and 10.
    num[1] = ( Score - num[0] * 100 ) / 10;
    num[2] = Score - ( num[0] * 100 + num[1] * 10 );
    g.drawImage( Bitmaps.Nums[num[0]], 4 - 2, 0, Graphics.TOP | Graphics.LEFT );
    g.drawImage( Bitmaps.Nums[num[1]], 4 + 2, 0, Graphics.TOP | Graphics.LEFT );
    g.drawImage( Bitmaps.Nums[num[2]], 4 + 6, 0, Graphics.TOP | Graphics.LEFT );
  }
  
  public void paint( Graphics g ) {
    this.g = g;
    
    if ( !repainted ) { 
      repainted = true;
      g.setColor( 255, 255, 255 );
      g.fillRect( 0, 0, getWidth(), getHeight() );
      g.setColor( 0, 0, 0 );     
      g.drawRect( 4 - 2, 8 - 2, 96 - 1, 52 - 1 );
      pgrnd.DrawMaze( g );
      DisplayScore( mshd.getScore() );
      g.drawImage( Bitmaps.fsLogo, 96 - 39, 0, 
                   Graphics.TOP | Graphics.LEFT );
      mshd.ReDraw( g );
      
      // StopGame clears thread, so after a resume the next full repaint starts a new loop.
      if ( thread == null ) {
        thread = new Thread( this );
        thread.setPriority( Thread.MAX_PRIORITY );
        thread.start(); 
      }
    }
  }
  
  public void run() {
    while ( alive ) {
      repaint();
      if ( SnakeAlive ) {
        fod.Draw( g );
        // Bonus food only takes part once the snake is longer than 15; a tick that makes it
        // visible moves it first, and eating it adds a segment and 2 points.
        if ( mshd.getLen() > 15 )  {
          if ( fodx.TimerTick( g ) )
            if ( fodx.getVisible() )
              fodx.newPos( pgrnd, mshd, fod );
          fodx.Draw( g );
          if ( ( fodx.getVisible() ) && ( fodx.isEaten( mshd ) ) ) {
            addSnkItem( mtl );
            mshd.IncScore( 2 );
            DisplayScore( mshd.getScore() ); 
            fodx.ResetTimer();
            fodx.newPos( pgrnd, mshd, fod );   
          }
        }
        
        SnakeAlive = mshd.Move( SnakeDir );
        
        if ( mshd.getLen() > SNAKE_MAXLEN )
          SnakeAlive = false;
        
        // Clear whitens the cell the tail just left before the head and its neighbours are drawn
        // over their new cells.
        mtl.Clear( g );
        mshd.Draw( g );
        mshd.next.Draw( g );
        mtl.Draw( g );
    
        if ( fod.isEaten( mshd ) ) {
          addSnkItem( mtl ); 
          mshd.IncScore( 1 );
          DisplayScore( mshd.getScore() );
          fod.newPos( pgrnd, mshd, fodx );
        }  
      }
      else {
        if ( mshd.getLen() > SNAKE_MAXLEN ) {
          Font largeFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
          g.setFont( largeFont );
          g.setColor( 0, 0, 0 );
          g.drawString( "You win!", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER );
          alive = false;
        }
        else {  
          if ( csnk.getSnakeVibra() )
            Vibrator.triggerVibrator( 400 );
          // During the death animation the loop runs every 115 ms until DrawDeath returns false.
          mSnakeSpeed = 115;
          alive = mshd.DrawDeath( g );
        }
      }
      try{
        Thread.sleep( mSnakeSpeed );
      }
      catch( InterruptedException ie ) {
        break;
      }
    }   
  }

  public void StopGame() {
    // Only a snake still alive can be resumed, and only a finished game offers its score as a high
    // score.
    csnk.SetResumable( SnakeAlive );
    if ( !SnakeAlive )
      csnk.setScore( mshd.getScore() );
    alive = false;
    thread = null;
    csnk.Splash();
  }
  
  public void ResumeGame() {
    alive = true;
    repainted = false;
  }
  
  public void keyPressed( int keyCode ) {                 
    switch( getGameAction( keyCode ) ) {
      case UP:
        SnakeDir = 3;
        break;
      case LEFT:
        SnakeDir = 1;
        break;
      case RIGHT:
        SnakeDir = 0;
        break;
      case DOWN:
        SnakeDir = 2;
        break;
      default:
        break;
    }   
    // red key pauses the game
    if ( keyCode == -12 )
      StopGame();
  }
}
