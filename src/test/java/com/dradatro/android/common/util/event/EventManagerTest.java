package com.dradatro.android.common.util.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.dradatro.android.common.systemeventbroadcastreceiver.ConnectivityChangeEvent;
import com.dradatro.android.common.util.event.listener.Validatable;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
	private final List<Object> received = new ArrayList<Object>();

	private EventListener<ValueEvent> recorder(final String name) {
		return new EventListener<ValueEvent>() {
			@Override
			public void handle(ValueEvent event) {
				received.add(name);
			}
		};
	}

	@Test
	public void postedEventReachesListenersOfItsClass() {
		EventManager events = EventManager.getInstance();
		events.register(ValueEvent.class, recorder("always"), null);
		// A listener that is valid for one event and is dropped after it.
		events.register(ValueEvent.class, recorder("once"), new Validatable<ValueEvent>() {
			@Override
			public boolean isValid() {
				return true;
			}

			@Override
			public boolean isValid(ValueEvent event) {
				return true;
			}
		});
		events.post(new ValueEvent(1));
		events.post(new ValueEvent(2));
		events.post(new PrioritizedEvent(1) {});
		assertEquals("[always, once, always]", received.toString());
	}

	public void onEvent(ConnectivityChangeEvent event) {
		received.add(event);
	}

	@Test
	public void connectivityBroadcastBecomesEvent() {
		EventBus.getDefault().register(this);
		try {
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
			ShadowLooper.idleMainLooper();
		} finally {
			EventBus.getDefault().unregister(this);
		}
		assertEquals(1, received.size());
		assertFalse(((ConnectivityChangeEvent) received.get(0)).isConnected());
	}
}
