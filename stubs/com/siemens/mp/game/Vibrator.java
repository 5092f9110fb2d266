package com.siemens.mp.game;

/**
 * Stand-in for the Siemens phone's vibration motor, which no registry serves: it only prints one
 * line with the duration, so that a run shows it fired.
 */
public class Vibrator {
  public static void triggerVibrator( int ms ) {
    System.out.println( "Vibrator: " + ms + " ms" );
  }
}
