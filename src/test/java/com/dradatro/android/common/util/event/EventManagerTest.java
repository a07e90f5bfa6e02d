/*
 * Tests EventManager's listener registry, the ordering of PrioritizedEvent, and that a
 * connectivity broadcast reaches the greenrobot EventBus as a ConnectivityChangeEvent. Listeners
 * and the bus subscriber all append to the shared received list, and the tests compare its
 * contents.
 */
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
	/**
	 * JUnit creates a new instance for each test, so the list starts empty in each one.
	 */
	private final List<Object> received = new ArrayList<Object>();

	/**
	 * Returns a listener that appends the name joined with the event's value; for example, "valid"
	 * and 1 give "valid1".
	 */
	private EventListener<ValueEvent> recorder(final String name) {
		return new EventListener<ValueEvent>() {
			@Override
			public void handle(ValueEvent event) {
				received.add(name + event.getValue());
			}
		};
	}

	@Test
	public void postedEventReachesListenersOfItsClass() {
		EventManager events = EventManager.getInstance();
		// With null validity, the listener stays registered.
		events.register(ValueEvent.class, recorder("always"), null);
		// A listener that stays valid, and one that is no longer valid after its first event.
		events.register(ValueEvent.class, recorder("valid"), validity(true));
		events.register(ValueEvent.class, recorder("once"), validity(false));
		events.post(new ValueEvent(1));
		events.post(new ValueEvent(2));
		// An anonymous subclass is a different class from ValueEvent, so none of the three
		// listeners receive it.
		events.post(new PrioritizedEvent(1) {});
		// Within one post, the listeners run in the order they were registered; "once" receives
		// nothing after its first event.
		assertEquals("[always1, valid1, once1, always2, valid2]", received.toString());
	}

	/**
	 * isValid(event) accepts every event, so only the no-argument isValid separates the two
	 * listeners above.
	 */
	private Validatable<ValueEvent> validity(final boolean valid) {
		return new Validatable<ValueEvent>() {
			@Override
			public boolean isValid() {
				return valid;
			}

			@Override
			public boolean isValid(ValueEvent event) {
				return true;
			}
		};
	}

	@Test
	public void eventsWithoutPriorityOrderFirst() {
		PrioritizedEvent none = new PrioritizedEvent(null) {};
		PrioritizedEvent zero = new PrioritizedEvent(0) {};
		ValueEvent one = new ValueEvent(5);
		List<PrioritizedEvent> events = new ArrayList<PrioritizedEvent>(Arrays.asList(one, none, zero));
		// The sort puts the null priority before 0, and both before the ValueEvent made with 5.
		Collections.sort(events);
		assertEquals(Arrays.asList(none, zero, one), events);
		// Two null priorities compare as equal.
		assertEquals(0, none.compareTo(new PrioritizedEvent(null) {}));
	}

	/**
	 * EventBus finds this method by the name onEvent and its parameter type when the test
	 * registers itself.
	 */
	public void onEvent(ConnectivityChangeEvent event) {
		received.add(event);
	}

	@Test
	public void connectivityBroadcastBecomesEvent() {
		EventBus.getDefault().register(this);
		try {
			// The broadcast carries EXTRA_NO_CONNECTIVITY set to true; idling the main looper
			// delivers it, and the test then finds one event reporting no connection.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
			ShadowLooper.idleMainLooper();
		} finally {
			// Unregistering in finally keeps this instance off the default bus even if sending
			// fails.
			EventBus.getDefault().unregister(this);
		}
		assertEquals(1, received.size());
		assertFalse(((ConnectivityChangeEvent) received.get(0)).isConnected());
	}
}
