package brireza.in.endlesswikipediaarticles.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message dialog with up to two buttons. A null or empty label shows no button; a button's
 * runnable, when given, runs as it is pressed.
 */
public class Alert {

    public static void alert(Activity activity, String title, String message, String negative, String positive,
                             final Runnable negativeAction, final Runnable positiveAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, listener(negativeAction));
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, listener(positiveAction));
        }
        builder.show();
    }

    private static DialogInterface.OnClickListener listener(final Runnable action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            }
        };
    }
}
