/*
 * Holder for two views, first and second, in final fields.
 */
package f.j.b.p.rank;

import android.view.View;

public class ViewPair {
  public final View first;
  public final View second;

  public ViewPair(View first, View second) {
    this.first = first;
    this.second = second;
  }

}
