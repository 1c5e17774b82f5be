/*
 * Integer resource identifiers as static constants; the one set in the static block is not a
 * compile-time constant.
 */
package android.support.v7.a;

public final class h
{
  public static final int abc_config_activityDefaultDur = 2131427329;
  public static final int abc_config_activityShortDur = 2131427330;
  public static final int abc_max_action_buttons;
  public static final int cancel_button_image_alpha = 2131427336;
  public static final int status_bar_notification_info_maxnum = 2131427337;

  static
  {
    abc_max_action_buttons = 2131427328;
  }
}
