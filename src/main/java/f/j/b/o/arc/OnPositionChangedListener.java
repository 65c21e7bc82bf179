/*
 * Callback that receives a position change as the old and new position indexes.
 */
package f.j.b.o.arc;

public interface OnPositionChangedListener {
  void onPositionChanged(int oldPosition, int newPosition);
}
