/*
 * Checks that MyFirebaseMessagingService turns an incoming RemoteMessage into a posted
 * notification. The receive helper delivers a message to a fresh service and reads back the
 * notification with id 0 from the shadow notification manager. The test checks the title, the
 * text, and the intent the notification opens, which carries the message's 'type' and 'typeID' on
 * to MainActivity.
 */
package brireza.in.endlesswikipediaarticles;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import brireza.in.endlesswikipediaarticles.activity.MainActivity;
import brireza.in.endlesswikipediaarticles.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Notification receive(Map<String, String> data, RemoteMessage.Notification notification) {
        // A new service is built on each call, but the notification manager is shared. The second
        // receive therefore reads the notification that replaced id 0.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data, notification));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void messagePostsNotificationThatOpensMainActivity() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "News");
        data.put("body", "Read about the Louvre");
        data.put("type", "page");
        data.put("typeID", "Louvre");
        Notification notification = receive(data, null);
        // The title is the app name even though the data carries a 'title' of "News".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Read about the Louvre", shadowOf(notification).getContentText());
        // The pending intent's saved intent shows that a tap goes to MainActivity, carrying the
        // two routing extras.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("page", intent.getStringExtra("type"));
        assertEquals("Louvre", intent.getStringExtra("typeID"));

        // Without a body in the data, the notification payload's body is shown.
        Notification fallback = receive(new HashMap<String, String>(), new RemoteMessage.Notification("Body of the notification"));
        assertEquals("Body of the notification", shadowOf(fallback).getContentText());
    }
}
