/*
 * One static method that takes a ViewGroup and has an empty body.
 */
package android.support.v7.b;

import android.view.ViewGroup;

public class a
{
  public static void a(ViewGroup viewGroup)
  {
  }
}
