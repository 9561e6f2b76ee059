/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived reads the title, body, type and typeID entries from
 * the data payload. When the data body is absent or empty, it falls back to the notification
 * payload's body. It then hands the values to sendNotification, which puts type and typeID into
 * the launch intent as extras and posts the notification. A listener can be stored in a static
 * field through setNotificationArrivedListener, and that field is shared across service instances.
 */
package brireza.in.endlesswikipediaarticles.fcm;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import brireza.in.endlesswikipediaarticles.R;
import brireza.in.endlesswikipediaarticles.activity.MainActivity;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static int count = 0;
    private static OnNotificationArrivedListener notificationListener;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String notification_title = remoteMessage.getData().get("title");
        // Map.get returns null for a missing key, so the null is replaced with "" before the value
        // is used as text.
        if (notification_title == null) {
            notification_title = "";
        }
        String notification_body = remoteMessage.getData().get("body");
        if (notification_body == null) {
            notification_body = "";
        }

        Log.d("MyFirebaseMsgService", "Notification Message Body:1 " + remoteMessage.getNotification());
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Notification Message Body:1 " + remoteMessage.getNotification().getBody());
        }
        Log.d("MyFirebaseMsgService", "Notification Message Body:2 " + notification_body);

        // For a message without a notification payload, getNotification() is null and the call
        // throws. The catch prints the trace, and the body stays "", so a notification is still
        // posted.
        try {
            if (notification_body == null || notification_body.equals("")) {
                notification_body = remoteMessage.getNotification().getBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String type = "";
        try {
            // The "" initializer is overwritten here, so when the key is absent, type becomes null
            // rather than staying "". The same holds for typeID below.
            type = remoteMessage.getData().get("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String typeID = "";
        try {
            typeID = remoteMessage.getData().get("typeID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendNotification(type, typeID, notification_body, notification_title);

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(String type, String typeID, String messageBody, String notification_title) {
        Intent intent = new Intent(this, MainActivity.class);
        try {
            intent.putExtra("type", type);
            intent.putExtra("typeID", typeID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If MainActivity is already in the task, the activities above it are closed and this
        // intent is delivered to it, instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, each new message rewrites the
        // extras of the one existing PendingIntent. Tapping any posted notification therefore
        // delivers the latest type and typeID.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel removes the notification once the user taps it. The default notification
        // ringtone is played when it is posted.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // With no running task there is no top activity to read, and the notification is still posted.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (!runningTasks.isEmpty()) {
            String topActivityPackage = runningTasks.get(0).topActivity.getPackageName();
            topActivityPackage.equalsIgnoreCase(getPackageName());
        }
        // The fixed id 0 makes every new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(0, notificationBuilder.build());

    }

    private int getNotificationIcon() {
        // Both branches return the same drawable on every SDK level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return R.drawable.splash_logo;
        }else{
            return R.drawable.splash_logo;
        }
    }

    /**
     * The field is static, so the listener outlives any single service instance. A later call
     * overwrites it, and passing null clears it.
     */
    public static void setNotificationArrivedListener(OnNotificationArrivedListener notificationArrivedListener) {
        notificationListener = notificationArrivedListener;
    }
    /**
     * This is the single-method callback type held by the static listener field.
     */
    public interface OnNotificationArrivedListener {

        boolean OnNotificationArrived();

    }
}
