/*
 * Checks that NotificationReceiver turns a broadcast's extras into a posted notification, after
 * passing its data through the configured NotificationPreparer. The configuration is swapped in by
 * reflection, the extras are named with the package prefix, and the result is read back from the
 * shadow NotificationManager.
 */
package com.dradatro.android.common.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.music.MusicPlayerConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
	private static final String EXTRA = "com.dradatro.android.common.notification.";

	@Test
	public void broadcastShowsPreparedNotificationWithActions() throws Exception {
		// Replaces the private projectConfiguration field of the ApplicationStatus singleton, so
		// the receiver finds this preparer.
		Field field = ApplicationStatus.class.getDeclaredField("projectConfiguration");
		field.setAccessible(true);
		field.set(ApplicationStatus.getInstance(), new MusicPlayerConfiguration() {
			@Override
			public NotificationPreparer getNotificationManager() {
				return new NotificationPreparer() {
					@Override
					public NotificationData prepare(NotificationData data, Context context) {
						// Appending ! makes it visible in the posted title that prepare ran.
						return new NotificationData(data.getTitle() + "!", data.getSubtitle());
					}
				};
			}
		});
		Application app = RuntimeEnvironment.getApplication();
		String activity = Activity.class.getName();
		// Each key is EXTRA plus a name; action N is described by ActionNIconId, ActionNTitle and
		// ActionNIntentClassName.
		Intent intent = new Intent()
				.putExtra(EXTRA + "Title", "New song")
				.putExtra(EXTRA + "Subtitle", "Listen now")
				.putExtra(EXTRA + "SmallIconId", android.R.drawable.star_on)
				.putExtra(EXTRA + "ContentIntentClassName", activity)
				.putExtra(EXTRA + "updateNotificationDataOnAppearing", true)
				.putExtra(EXTRA + "Action1IconId", android.R.drawable.ic_media_play)
				.putExtra(EXTRA + "Action1Title", "Play")
				.putExtra(EXTRA + "Action1IntentClassName", activity)
				.putExtra(EXTRA + "Action2IconId", android.R.drawable.ic_media_pause)
				.putExtra(EXTRA + "Action2Title", "")
				.putExtra(EXTRA + "Action2IntentClassName", activity);
		// The receiver is called directly with the application context instead of through a real
		// broadcast.
		new NotificationReceiver().onReceive(app, intent);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under the tag dradatroNotification with id 786.
		Notification notification = shadowOf(manager).getNotification("dradatroNotification", 786);
		assertEquals("New song!", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(android.R.drawable.star_on, notification.icon);
		// The content intent opens the class named in ContentIntentClassName.
		assertEquals(activity, shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// The second action has no title, so it is left out.
		assertEquals(1, notification.actions.length);
		assertEquals("Play", notification.actions[0].title);
	}
}
