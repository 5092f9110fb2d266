/*
 * Shows the logo on a white screen and passes each menu command to the Snake it was given, which
 * opens the matching screen, starts or resumes a game, or exits. The menu offers Resume only when
 * the constructor's flag is true.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The logo, with the menu as commands; Resume is offered only when the last game can go on.
 */
public class SplashScreen extends Canvas implements CommandListener {
  Snake csnk;
  /**
   * Priorities 1 to 7 tell the device the order of the commands; Exit alone has type EXIT.
   */
  Command cmdNew = new Command( "New game", Command.SCREEN, 1 );
  Command cmdResume = new Command( "Resume", Command.SCREEN, 2 );
  Command cmdSetup = new Command( "Settings", Command.SCREEN, 3 );
  Command cmdHScore = new Command( "Highscore", Command.SCREEN, 4 );
  Command cmdHelp = new Command( "Help", Command.SCREEN, 5 );
  Command cmdAbout = new Command( "About", Command.SCREEN, 6 );
  Command cmdExit = new Command( "Exit", Command.EXIT, 7 );

  public SplashScreen( Snake snk, Bitmaps mbmps, boolean resumable ) {
    csnk = snk;
    addCommand( cmdNew );
    if ( resumable )
      addCommand( cmdResume );
    addCommand( cmdSetup );
    addCommand( cmdHScore );
    addCommand( cmdHelp );
    addCommand( cmdAbout );
    addCommand( cmdExit );
    setCommandListener( this );
  }

  public void commandAction( Command c, Displayable d ) {
    // Commands are matched by identity, so only these field instances take effect.
    if ( c == cmdNew )
      csnk.NewGame();
    else if ( c == cmdResume )
      csnk.ResumeGame();
    else if ( c == cmdSetup )
      csnk.SetupScr();
    else if ( c == cmdHScore )
      csnk.HScoreBox();
    else if ( c == cmdHelp )
      csnk.HelpBox();
    else if ( c == cmdAbout )
      csnk.AboutBox();
    else if ( c == cmdExit )
      csnk.destroyApp( true );
  }

  public void paint( Graphics g ) {
    // Clearing the whole canvas first keeps earlier drawing from showing around the logo.
    g.setColor( 255, 255, 255 );
    g.fillRect( 0, 0, getWidth(), getHeight() );
    // The centre anchors put the logo's centre on the canvas centre at any screen size.
    g.drawImage( Bitmaps.fsLogo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
  }
}
