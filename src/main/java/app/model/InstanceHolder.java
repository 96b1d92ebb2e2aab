package app.model;

/**
 * Static holder for a shared instance
 */
public class InstanceHolder {
  /**
   * Null until a caller assigns it; nothing here synchronizes access.
   */
  public static InstanceHolder instance;
}
