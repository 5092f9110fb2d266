import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * A title and a text with one Back command, which returns to the screen handed to shows.
 */
public class TextForm extends Form implements CommandListener {
  Backable showinfo;

  public TextForm( String title, String text ) {
    super( title );
    append( text );
    addCommand( new Command( "Back", Command.BACK, 1 ) );
    setCommandListener( this );
  }

  public void shows( Display disp, Backable go_back ) {
    showinfo = go_back;
    disp.setCurrent( this );
  }

  public void commandAction( Command c, Displayable d ) {
    showinfo.shows();
  }
}
