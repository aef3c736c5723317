/*
 * Sends the user to the launcher's home screen by starting the home intent from the application
 * context.
 */
package app.home.option;

import android.content.Intent;

import com.solvalor.newpiceditorrepo.AppController;

public class ExitHelper {

    /**
     * Leaves the app for the launcher's home screen.
     */
    public static void exitApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.appContext.startActivity(intent);
    }
}
