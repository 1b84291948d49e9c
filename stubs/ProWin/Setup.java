/*
 * Stand-in for the settings of the separate SNOWPACK profile viewer program (package ProWin),
 * which is not available. Only the member that TellaTix reads.
 */
package ProWin;

public class Setup {
  /** Display mode handed to StartFrame.positionFrame. */
  public static int m_DisplayMode = 0;
}
