/*
 * MIDlet that owns the settings and high score and switches the display between the splash, game,
 * settings and text screens. At start it loads the values from a record store, and on destroy it
 * writes them back. Each value sits in its own record as a true marker followed by the value;
 * screens read and change values through the getters and setters.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class Snake extends MIDlet implements Backable {
  Display display;
  Bitmaps bmps = new Bitmaps();
    
  private boolean GameResumable = false;
  private int HScore = 0;
  private int SnakeSpeed = 250;
  private int SnakeMaze = 0;
  private boolean SnakeVibra = false;

  static String RSname = "fSvalues";
  static RecordStore recordscore = null;
  static byte[] scoredata, speeddata, mazedata, vibdata;
  /**
   * Record ids of the four values; SaveSettings refreshes them from addRecord, and a freshly
   * created store numbers its first four records 1 to 4.
   */
  static int speedid = 2, scoreid = 1, mazeid = 3, vibid = 4;
  
  GameScreen gs;
  SplashScreen ss;
  SetupScreen sus;
  
  protected void destroyApp( boolean b ) {  
    // Settings are saved before the display is released and the MIDlet reports itself destroyed.
    SaveSettings();  
    display.setCurrent( null );
    notifyDestroyed();
  }

  protected void pauseApp() {
  }

  public void SetResumable( boolean val ) {
    GameResumable = val;
  }

  /**
   * Keeps the highest score seen, so a lower result leaves HScore unchanged.
   */
  public void setScore( int score ) {
    if ( score > HScore )
      HScore = score;
  }

  public void resetScore() {
    HScore = 0;
  }
  
  public void NewGame() {
    gs = new GameScreen( this, bmps );
    display.setCurrent( gs );
  }
  
  /**
   * When the last stopped game had already ended, nothing happens and the current screen stays in
   * place.
   */
  public void ResumeGame() {
    if ( GameResumable ) { 
      gs.ResumeGame();
      display.setCurrent( gs );
    }
  }
  
  public void setSnakeSpeed( int spd ) {
    SnakeSpeed = spd;
  }
  
  public int getSnakeSpeed() {
    return SnakeSpeed;
  }
  
  public void setSnakeMaze( int mz ) {
    SnakeMaze = mz;
  }
  
  public int getSnakeMaze() {
    return SnakeMaze;
  }
  
  public void setSnakeVibra( boolean val ) {
    SnakeVibra = val;
  }
  
  public boolean getSnakeVibra() {
    return SnakeVibra;
  }
  
  /**
   * Each visit builds a new SetupScreen from the current values; closing it returns here through
   * shows.
   */
  public void SetupScr() {
    sus = new SetupScreen( bmps, this );
    sus.shows( display, this );
  }
  
  public void AboutBox() {
    new TextForm( "About", "freeSnake\nVersion: 1.0.0\nExample Games, 2003\nhttp://games.example\n\n" )
        .shows( display, this );
  }
  
  public void HScoreBox() {
    new TextForm( "Highscore", Integer.toString( HScore ) + " points" ).shows( display, this );
  }
  
  public void HelpBox() {
    new TextForm( "Help", "Use 2,4,6,8 keys\nto control the Snake. Press the RED button to pause.\n" +
        "In Settings use\n2,8 keys to select\n and 4,6 to set options, and press\nRED to close." )
        .shows( display, this );
  }

  public void LoadSettings() {
    try {
      // Creating the store when absent lets SaveSettings later open it without creation; with no
      // records, as on a first run, the field defaults stand.
      recordscore = RecordStore.openRecordStore( RSname, true );
      if ( recordscore.getNumRecords() > 0 ) {
        scoredata = recordscore.getRecord( scoreid );
        DataInputStream scorein = new DataInputStream( new ByteArrayInputStream( scoredata ) );
        // Skips the marker written first by SaveSettings before reading the value.
        scorein.readBoolean();
        HScore = scorein.readInt();
        speeddata = recordscore.getRecord( speedid );
        DataInputStream speedin = new DataInputStream( new ByteArrayInputStream( speeddata ) );
        speedin.readBoolean();
        SnakeSpeed = speedin.readInt();
        mazedata = recordscore.getRecord( mazeid );
        DataInputStream mazein = new DataInputStream( new ByteArrayInputStream( mazedata ) );
        mazein.readBoolean();
        SnakeMaze = mazein.readInt();
        vibdata = recordscore.getRecord( vibid );
        DataInputStream vibin = new DataInputStream( new ByteArrayInputStream( vibdata ) );
        vibin.readBoolean();
        SnakeVibra = vibin.readBoolean();
      }
      recordscore.closeRecordStore();
    }
    catch( RecordStoreException e ) {}
    catch( IOException e ) {}
  }

  public void SaveSettings() {
    try {
      // Opens without creating, so a missing store ends in the RecordStoreNotFoundException branch
      // and nothing is saved.
      recordscore = RecordStore.openRecordStore( RSname, false );
      ByteArrayOutputStream scorebstream = new ByteArrayOutputStream(  );
      DataOutputStream scoreout = new DataOutputStream( scorebstream );
      ByteArrayOutputStream speedbstream = new ByteArrayOutputStream();
      DataOutputStream speedout = new DataOutputStream( speedbstream );
      ByteArrayOutputStream mazebstream = new ByteArrayOutputStream();
      DataOutputStream mazeout = new DataOutputStream( mazebstream );
      ByteArrayOutputStream vibbstream = new ByteArrayOutputStream();
      DataOutputStream vibout = new DataOutputStream( vibbstream );
  
      try {
        scoreout.writeBoolean( true );
        scoreout.writeInt( HScore );
        scoredata = scorebstream.toByteArray();
        speedout.writeBoolean( true );
        speedout.writeInt( SnakeSpeed );
        speeddata = speedbstream.toByteArray();
        mazeout.writeBoolean( true );
        mazeout.writeInt( SnakeMaze );
        mazedata = mazebstream.toByteArray();
        vibout.writeBoolean( true );
        vibout.writeBoolean( SnakeVibra );
        vibdata = vibbstream.toByteArray();
        
        // An empty store gets the four records added; otherwise the whole store is deleted and
        // recreated, so the new records again receive ids 1 to 4 instead of being updated in
        // place.
        if ( recordscore.getNumRecords() == 0 ) {
          scoreid = recordscore.addRecord( scoredata, 0, scoredata.length );
          speedid = recordscore.addRecord( speeddata, 0, speeddata.length );
          mazeid = recordscore.addRecord( mazedata, 0, mazedata.length );
          vibid = recordscore.addRecord( vibdata, 0, vibdata.length );
        }
        else {
          recordscore.closeRecordStore();
          RecordStore.deleteRecordStore( RSname );
          recordscore = RecordStore.openRecordStore( RSname, true );
          scoreid = recordscore.addRecord( scoredata, 0, scoredata.length );
          speedid = recordscore.addRecord( speeddata, 0, speeddata.length );
          mazeid = recordscore.addRecord( mazedata, 0, mazedata.length );
          vibid = recordscore.addRecord( vibdata, 0, vibdata.length );
        }
        recordscore.closeRecordStore();
      }
      catch ( IOException exception ) {
        System.out.println( "1" );
      }
    }
    catch( RecordStoreNotFoundException exception ) {
      System.out.println( "2" );
    }
    catch( RecordStoreException exception ) {
      System.out.println( "3" );
    }  
  }

  public void Splash() {
    // The splash screen is told whether a paused game can be resumed.
    ss = new SplashScreen( this, bmps, GameResumable );
    display.setCurrent( ss );
  }
  
  public void shows() {
    Splash();
  }
  
  protected void startApp()  {   
    // Settings are loaded before the first splash so every screen sees the stored values.
    display = Display.getDisplay( this );
    LoadSettings();
    Splash();
  }
}
