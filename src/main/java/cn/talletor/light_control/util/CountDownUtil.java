/*
 * Starts one-shot countdowns that dismiss a dialog after 600 ms or finish an activity after 800
 * ms. Each call overwrites the shared timer field, so it holds only the latest timer.
 */
package cn.talletor.light_control.util;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

public class CountDownUtil {

    private static int intervalMillis = 700;
    private static int finishMillis = 800;
    private static int dialogMillis = 600;
    static CountDownTimer timer;

    public static void startDismissTimer(Dialog dialog) {
        timer = new DismissDialogTimer(dialogMillis, intervalMillis, dialog);
        timer.start();
    }


    public static void startFinishTimer(Context context) {
        timer = new FinishActivityTimer(finishMillis, intervalMillis, context);
        timer.start();
    }

}
