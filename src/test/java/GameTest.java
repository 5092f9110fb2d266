import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The game board as GameScreen joins it. Cells are 4 px: the snake starts with its head at x 48,
 * y 28, body at 44 and tail at 40, heading right; 0 right, 1 left, 2 down, 3 up.
 */
public class GameTest {
  /** A new game at 1 ms a frame, drawing on an image; the red key and the loop end it. */
  static GameScreen game( int maze ) throws Exception {
    Snake snake = SnakeTest.snake();
    snake.setSnakeSpeed( 31 );
    snake.setSnakeMaze( maze );
    snake.setSnakeVibra( true );
    GameScreen gs = new GameScreen( snake, snake.bmps );
    gs.g = Image.createImage( 176, 176 ).getGraphics();
    return gs;
  }

  /** Runs the game loop to its end and returns what it printed. */
  static String play( GameScreen gs, int key ) {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut( new PrintStream( printed ) );
    try {
      gs.keyPressed( key );
      gs.run();
    }
    finally {
      System.setOut( out );
    }
    return printed.toString();
  }

  static int snakeCells( CPlayGround pg ) {
    int n = 0;
    for ( int col = 0; col < 24; col++ )
      for ( int row = 0; row < 13; row++ )
        if ( pg.getPosVal( col, row ) == 1 )
          n++;
    return n;
  }

  /** A game with the snake len long, food (plain or bonus) just ahead of it and a wall past that. */
  static GameScreen fed( int len, boolean bonus ) throws Exception {
    GameScreen gs = game( 0 );
    while ( gs.mshd.getLen() < len )
      gs.mshd.IncLen();
    gs.fod.x = gs.fodx.x = 4;  gs.fod.y = gs.fodx.y = 52;
    CFood food = bonus ? gs.fodx : gs.fod;
    food.x = 52;  food.y = 28;
    gs.pgrnd.setPosVal( 14, 6, CPlayGround.WALL );       // x 56
    return gs;
  }

  @Test
  public void snakeEatsGrowsAndDiesWithTheVibrator() throws Exception {
    GameScreen gs = fed( 3, false );
    String printed = play( gs, SnakeTest.RIGHT );
    assertEquals( 1, gs.mshd.getScore() );
    assertEquals( 4, gs.mshd.getLen() );
    assertFalse( gs.SnakeAlive );
    assertTrue( printed.contains( "Vibrator: 400 ms" ) );
  }

  @Test
  public void bonusFoodAddsTwoPointsOnceLongerThan15() throws Exception {
    GameScreen gs = fed( 16, true );
    play( gs, SnakeTest.RIGHT );
    assertEquals( 2, gs.mshd.getScore() );
    assertEquals( 17, gs.mshd.getLen() );
    assertFalse( gs.fodx.getVisible() );
  }

  @Test
  public void longerThan61Wins() throws Exception {
    GameScreen gs = fed( 61, false );
    String printed = play( gs, SnakeTest.RIGHT );
    assertEquals( 62, gs.mshd.getLen() );
    assertFalse( gs.alive );
    assertFalse( printed.contains( "Vibrator" ) );   // a win has no death animation
  }

  @Test
  public void redKeyPausesResumesAndSubmitsTheScore() throws Exception {
    Snake snake = SnakeTest.snake();
    snake.resetScore();
    snake.setSnakeSpeed( 31 );
    GameScreen gs = (GameScreen) SnakeTest.shows( GameScreen.class, snake::NewGame );
    SnakeTest.waitFor( () -> gs.thread != null );   // the first paint starts the loop
    SplashScreen ss = (SplashScreen) SnakeTest.shows( SplashScreen.class, () -> gs.keyPressed( SnakeTest.RED ) );
    assertTrue( SnakeTest.offers( ss, ss.cmdResume ) );
    SnakeTest.shows( GameScreen.class, () -> ss.commandAction( ss.cmdResume, ss ) );
    assertTrue( gs.alive );
    gs.mshd.IncScore( 5 );
    gs.keyPressed( SnakeTest.LEFT );         // turning back runs into the body
    SnakeTest.waitFor( () -> !gs.SnakeAlive );
    SplashScreen after = (SplashScreen) SnakeTest.shows( SplashScreen.class, () -> gs.keyPressed( SnakeTest.RED ) );
    assertFalse( SnakeTest.offers( after, after.cmdResume ) );
    assertEquals( "Highscore: 5 points", SnakeTest.text( s -> s.cmdHScore ) );
  }

  @Test
  public void mazesWallTheBoardButNotTheStart() throws Exception {
    for ( int maze = 1; maze <= 4; maze++ ) {
      GameScreen gs = game( maze );
      for ( int col = 10; col <= 14; col++ )
        assertTrue( gs.pgrnd.getPosVal( col, 6 ) < CPlayGround.WALL );
    }
    GameScreen gs = game( 1 );
    Image img = Image.createImage( 96, 60 );
    gs.pgrnd.DrawMaze( img.getGraphics() );
    int[] px = new int[2];
    img.getRGB( px, 0, 1, 4, 8, 1, 1 );       // cell (1, 1), a wall of maze 1
    img.getRGB( px, 1, 1, 40, 28, 1, 1 );
    assertEquals( 0, px[0] & 0xffffff );
    assertEquals( 0xffffff, px[1] & 0xffffff );
    for ( int i = 0; i < 10; i++ )
      assertTrue( gs.mshd.Move( 0 ) );
    assertFalse( gs.mshd.Move( 0 ) );         // col 23 is a wall: the head stays
    assertEquals( 88, gs.mshd.getPosX() );
  }

  @Test
  public void headWrapsAtEachEdgeAndTheTailFollows() throws Exception {
    CSnkHead hd = game( 0 ).mshd;
    assertTrue( hd.Move( -1 ) );              // no key yet: the snake stands
    assertEquals( 48, hd.getPosX() );
    for ( int i = 0; i < 12; i++ )
      hd.Move( 0 );
    assertEquals( 4, hd.getPosX() );          // past x 92 in at x 4
    for ( int i = 0; i < 7; i++ )
      hd.Move( 2 );
    assertEquals( 8, hd.getPosY() );          // past y 52 in at y 8
    assertTrue( hd.Move( 1 ) );
    assertEquals( 92, hd.getPosX() );
    assertTrue( hd.Move( 3 ) );
    assertEquals( 52, hd.getPosY() );
    assertEquals( 3, snakeCells( hd.cpgrnd ) );
  }

  @Test
  public void tailTurnsWhereTheHeadTurned() throws Exception {
    GameScreen gs = game( 0 );
    gs.mshd.Move( 3 );
    assertEquals( 5, gs.mshd.next.code );     // came in from the left, left by the top
    assertEquals( 0, gs.mtl.pdir );
    gs.mshd.Move( 3 );
    assertEquals( 1, gs.mshd.next.code );
    assertEquals( 3, gs.mtl.pdir );
    assertEquals( 48, gs.mtl.getPosX() );
  }

  @Test
  public void headDiesOnItsBodyButNotOnTheCellTheTailLeaves() throws Exception {
    GameScreen gs = game( 0 );
    assertFalse( gs.mshd.Move( 1 ) );         // straight back into the body
    gs = game( 0 );
    new CSnkBody( gs.bmps, gs.pgrnd ).addMeToList( gs.mtl );
    gs.mshd.Move( 0 );                        // grows: the tail stays at 40
    assertEquals( 40, gs.mtl.getPosX() );
    assertEquals( 4, snakeCells( gs.pgrnd ) );
    gs.mshd.Move( 2 );
    gs.mshd.Move( 1 );
    assertTrue( gs.mshd.Move( 3 ) );          // into the cell the tail leaves this step
    assertEquals( 4, snakeCells( gs.pgrnd ) );
  }
}
