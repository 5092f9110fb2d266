import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The menu side, run in the headless emulator with the stand-in Siemens device: 50/52/54/56 are
 * the keys UP/LEFT/RIGHT/DOWN, -12 the red key.
 */
public class SnakeTest {
  static final int UP = 50, LEFT = 52, RIGHT = 54, DOWN = 56, RED = -12;
  static Snake snake;
  static SplashScreen first;

  /** Starts the MIDlet once for all tests; first is the screen it opened on. */
  static Snake snake() throws Exception {
    if ( snake == null ) {
      Headless.main( new String[] { "--appclassloader", "system", "--device", "siemens/device.xml", "Snake" } );
      snake = (Snake) MIDletBridge.getCurrentMIDlet();
      first = (SplashScreen) shows( SplashScreen.class, () -> {} );
    }
    return snake;
  }

  /** Runs action and waits for the new screen it sets: the emulator sets it on its own thread. */
  static Displayable shows( Class<?> type, Runnable action ) throws Exception {
    Displayable before = snake.display.getCurrent();
    action.run();
    waitFor( () -> snake.display.getCurrent() != before && type.isInstance( snake.display.getCurrent() ) );
    assertTrue( type.isInstance( snake.display.getCurrent() ) );
    return snake.display.getCurrent();
  }

  static void waitFor( BooleanSupplier done ) throws InterruptedException {
    for ( int i = 0; i < 300 && !done.getAsBoolean(); i++ )
      Thread.sleep( 10 );
  }

  static boolean offers( SplashScreen ss, Command c ) throws Exception {
    Method m = Displayable.class.getDeclaredMethod( "getCommands" );
    m.setAccessible( true );
    return ( (Vector<?>) m.invoke( ss ) ).contains( c );
  }

  /** Opens a text box from a new splash and goes Back; returns its title and text. */
  static String text( Function<SplashScreen, Command> item ) throws Exception {
    SplashScreen ss = (SplashScreen) shows( SplashScreen.class, snake::Splash );
    TextForm tf = (TextForm) shows( TextForm.class, () -> ss.commandAction( item.apply( ss ), ss ) );
    shows( SplashScreen.class, () -> tf.commandAction( null, tf ) );
    return tf.getTitle() + ": " + ( (StringItem) tf.get( 0 ) ).getText();
  }

  /** A Settings screen as SetupScr makes it, painted once as the emulator would. */
  static SetupScreen setup() {
    SetupScreen s = new SetupScreen( snake.bmps, snake );
    s.showinfo = snake;
    s.paint( Image.createImage( 176, 176 ).getGraphics() );
    return s;
  }

  static void keys( SetupScreen s, int... keys ) {
    for ( int key : keys )
      s.keyPressed( key );
  }

  @Test
  public void startsOnTheSplashWithoutResume() throws Exception {
    snake();
    assertTrue( offers( first, first.cmdNew ) );
    assertFalse( offers( first, first.cmdResume ) );
  }

  @Test
  public void textBoxesShowTheirTextAndGoBack() throws Exception {
    snake().resetScore();
    assertTrue( text( ss -> ss.cmdHelp ).startsWith( "Help: Use 2,4,6,8 keys" ) );
    assertTrue( text( ss -> ss.cmdAbout ).startsWith( "About: " ) );
    assertEquals( "Highscore: 0 points", text( ss -> ss.cmdHScore ) );
    snake.setScore( 7 );
    snake.setScore( 5 );
    assertEquals( "Highscore: 7 points", text( ss -> ss.cmdHScore ) );
  }

  @Test
  public void settingsKeysReachTheNextGame() throws Exception {
    snake().setSnakeSpeed( 250 );
    snake.setSnakeMaze( 0 );
    snake.setSnakeVibra( false );
    SplashScreen ss = (SplashScreen) shows( SplashScreen.class, snake::Splash );
    SetupScreen s = (SetupScreen) shows( SetupScreen.class, () -> ss.commandAction( ss.cmdSetup, ss ) );
    waitFor( () -> s.g != null );
    shows( SplashScreen.class, () -> keys( s, DOWN, RIGHT, DOWN, RIGHT, UP, UP, RIGHT, RED ) );
    assertEquals( 200, snake.getSnakeSpeed() );
    assertEquals( 1, snake.getSnakeMaze() );
    assertTrue( snake.getSnakeVibra() );
    GameScreen gs = new GameScreen( snake, snake.bmps );
    assertEquals( 170, gs.mSnakeSpeed );
    assertEquals( CPlayGround.WALL, gs.pgrnd.getPosVal( 1, 1 ) );
  }

  @Test
  public void settingsMarkerAndValuesWrap() throws Exception {
    snake().setSnakeSpeed( 150 );
    snake.setSnakeMaze( 0 );
    keys( setup(), RIGHT, DOWN, LEFT, RED );   // fastest slot wraps to the slowest, no maze to the last
    assertEquals( 350, snake.getSnakeSpeed() );
    assertEquals( 4, snake.getSnakeMaze() );
    snake.setScore( 9 );
    keys( setup(), UP, RIGHT, DOWN, LEFT, RED ); // up from Speed to Reset Score, down again to Speed
    assertEquals( 150, snake.getSnakeSpeed() );
    assertEquals( "Highscore: 0 points", text( ss -> ss.cmdHScore ) );
  }

  @Test
  public void speedSlotsMapToDelaysBothWays() throws Exception {
    snake();
    for ( int delay = 150; delay <= 350; delay += 50 ) {
      snake.setSnakeSpeed( delay );
      keys( setup(), RED );
      assertEquals( delay, snake.getSnakeSpeed() );
    }
  }

  @Test
  public void settingsAndScoreSurviveSaveAndLoad() throws Exception {
    snake().resetScore();
    snake.setScore( 3 );
    snake.SaveSettings();                      // the first save adds the records
    snake.setScore( 42 );
    snake.setSnakeSpeed( 150 );
    snake.setSnakeMaze( 3 );
    snake.setSnakeVibra( true );
    snake.SaveSettings();                      // later saves rebuild them
    snake.resetScore();
    snake.setSnakeSpeed( 350 );
    snake.setSnakeMaze( 0 );
    snake.setSnakeVibra( false );
    snake.LoadSettings();
    assertEquals( "Highscore: 42 points", text( ss -> ss.cmdHScore ) );
    assertEquals( 150, snake.getSnakeSpeed() );
    assertEquals( 3, snake.getSnakeMaze() );
    assertTrue( snake.getSnakeVibra() );
  }
}
