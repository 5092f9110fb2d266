import javax.microedition.lcdui.Graphics;

/**
 * The board's occupancy grid, one value a 4 x 4 cell: 0 free, 1 snake, 2 wall. Cell (col, row)
 * has its top-left corner at x = 4 * col, y = 4 * row + 4; the board is cols 1 to 23, rows 1 to 12.
 */
public class CPlayGround {
  static final int WALL = 2;
  private int[][] grid = new int[24][13];

  public CPlayGround( Bitmaps mbmps ) {
  }

  public void setPosVal( int col, int row, int val ) {
    grid[col][row] = val;
  }

  public int getPosVal( int col, int row ) {
    return grid[col][row];
  }

  /**
   * Marks the walls of one of Bitmaps.Mazes.
   */
  public void setMaze( int[] maze ) {
    for ( int i = 0; i < maze.length; i += 4 )
      for ( int col = maze[i]; col < maze[i] + maze[i + 2]; col++ )
        for ( int row = maze[i + 1]; row < maze[i + 1] + maze[i + 3]; row++ )
          grid[col][row] = WALL;
  }

  public void DrawMaze( Graphics g ) {
    g.setColor( 0, 0, 0 );
    for ( int col = 0; col < 24; col++ )
      for ( int row = 0; row < 13; row++ )
        if ( grid[col][row] == WALL )
          g.fillRect( col * 4, row * 4 + 4, 4, 4 );
  }
}
