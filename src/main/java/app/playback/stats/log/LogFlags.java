/*
 * A process-wide flag that stays false until something assigns it.
 */
package app.playback.stats.log;

public class LogFlags {

  public static boolean enabled;


}
