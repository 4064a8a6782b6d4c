package comm.hilas.WiFi.ManagerAnalyzerfree.utilities;

/**
 * Messages are still built by callers before being dropped.
 */
public class Logger {

  // Logging is disabled; messages are discarded
  public static void log(String message) {
  }

}
