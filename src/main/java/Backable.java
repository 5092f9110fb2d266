/**
 * A screen that others can go back to.
 */
public interface Backable {
  public void shows();
}
