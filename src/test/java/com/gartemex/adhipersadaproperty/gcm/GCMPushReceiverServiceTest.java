/*
 * Delivers push messages to the push receiver service under Robolectric, with member 1001 logged
 * in, and checks the notifications the shadow NotificationManager records. Each push is only a
 * message reference, passed in the intent extra "message". For every push a new service is built,
 * created and sent one start command, and the test then idles the main looper until the expected
 * notification appears or a fixed second passes. The tap target is read from the PendingIntent
 * inside the notification. Two tests first add a message to the server's gcmMessages table, so the
 * service can find the reference they push.
 */
package com.gartemex.adhipersadaproperty.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Intent;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.view.event.ui.EventDetailActivity;
import com.gartemex.adhipersadaproperty.view.menuitem.ui.NotificationActivity;
import com.gartemex.adhipersadaproperty.view.news.ui.NewsDetailActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.DownloadActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.MyListingActivity;
import com.gartemex.adhipersadaproperty.view.project.ui.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GCMPushReceiverServiceTest {

    @Test
    public void aPushOfEachTypeShowsItsMessageWhichOpensItsScreen() {
        AppDriver.launchLoggedIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Each row pairs a message reference with the screen its notification must open. The null
        // row, 505, marks the push whose tap must instead be a VIEW intent for the app's store
        // listing.
        Object[][] pushes = {{"501", DownloadActivity.class}, {"502", NewsDetailActivity.class},
                {"503", ProjectActivity.class}, {"504", NotificationActivity.class}, {"505", null},
                {"508", EventDetailActivity.class}, {"509", MyListingActivity.class}};
        for (Object[] push : pushes) {
            Intent delivered = new Intent(app, GCMPushReceiverService.class).putExtra("message", (String) push[0]);
            // A fresh service object is built for every push; startCommand passes flags 0 and
            // start id 1.
            Robolectric.buildService(GCMPushReceiverService.class, delivered).create().startCommand(0, 1);
            // The notification is not expected at once after startCommand, so the test idles until
            // one is posted; get(0) below needs at least one.
            AppDriver.idleUntil(() -> !notifications.getAllNotifications().isEmpty());
            Notification shown = notifications.getAllNotifications().get(0);
            // getSavedIntent returns the Intent wrapped by the notification's PendingIntent, so
            // the tap target can be checked and started without the system.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            if (push[1] == null) {
                assertEquals(Intent.ACTION_VIEW, tap.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.gartemex.adhipersadaproperty", tap.getDataString());
            } else {
                assertEquals(((Class<?>) push[1]).getName(), tap.getComponent().getClassName());
                // Starting the tap intent checks that the target screen can be created with the
                // extras the notification carries.
                assertNotNull(AppDriver.start(tap));
            }
            // Clearing all notifications makes the isEmpty wait and get(0) of the next round see
            // only the next push's notification.
            app.getSystemService(NotificationManager.class).cancelAll();
        }
    }

    @Test
    public void theNewerOfTwoUntappedNewsPushesOpensItsOwnArticle() {
        AppDriver.launchLoggedIn("1001");
        // Message 777 is a second news push, type 2, with its own contentRef 77, so two news
        // pushes arrive one after the other.
        AppDriver.server().store().table("gcmMessages").add(Store.json("GCMMessageRef", "777",
                "gcmMessageTypeRef", "2", "title", "News", "message", "Show units open", "sendTime", "2024-05-07 09:00",
                "contentRef", "77", "titleNews", "Show units open", "publishDate", "07/05/2024",
                "developerName", "Adhi Persada Properti", "linkDetail", "https://example.com/news/77"));
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Each pair holds a message reference and the text its notification must show.
        String[][] pushes = {{"502", "Grand Kenanga opens phase 2"}, {"777", "Show units open"}};
        for (String[] push : pushes) {
            Intent delivered = new Intent(app, GCMPushReceiverService.class).putExtra("message", push[0]);
            Robolectric.buildService(GCMPushReceiverService.class, delivered).create().startCommand(0, 1);
            // The wait needs exactly one notification whose text is the current push's message.
            // After the second push, the first notification must therefore be replaced rather than
            // joined by a second one.
            AppDriver.idleUntil(() -> notifications.getAllNotifications().size() == 1 && push[1].equals(String.valueOf(
                    notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
        }
        // The one remaining notification must open the newer article, so the check is on the text
        // of the started screen rather than on its class.
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertTrue(AppDriver.screen(AppDriver.start(tap)).contains("Show units open"));
    }

    @Test
    public void aDownloadPushWithoutItsDocumentIsDroppedAndTheNextPushStillShows() {
        AppDriver.launchLoggedIn("1001");
        // Message 778 is a download push, type 1, whose dbMasterRef is empty: the document the
        // test title calls missing.
        AppDriver.server().store().table("gcmMessages").add(Store.json("GCMMessageRef", "778",
                "gcmMessageTypeRef", "1", "title", "New brochure", "message", "A brochure", "sendTime", "2024-05-07 09:00",
                "dbMasterRef", "", "projectRef", "101", "projectName", "Taman Melati Residence"));
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        for (String push : new String[] {"778", "502"}) {
            Intent delivered = new Intent(app, GCMPushReceiverService.class).putExtra("message", push);
            Robolectric.buildService(GCMPushReceiverService.class, delivered).create().startCommand(0, 1);
            // No notification is expected for 778, so the test cannot wait on one; instead it
            // idles for one second of wall-clock time after each push.
            long answered = System.currentTimeMillis() + 1000;
            AppDriver.idleUntil(() -> System.currentTimeMillis() > answered);
        }
        // Exactly one notification must be left: none for 778 and one for 502, whose tap must open
        // the news detail screen.
        assertEquals(1, notifications.getAllNotifications().size());
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NewsDetailActivity.class.getName(), tap.getComponent().getClassName());
    }
}
