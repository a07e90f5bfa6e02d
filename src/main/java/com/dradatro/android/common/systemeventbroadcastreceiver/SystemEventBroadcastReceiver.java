/*
 * Turns system broadcasts into app events in two ways. For an action listed in eventClasses,
 * onReceive builds an event object by reflection through its (Context, Intent) constructor and
 * posts it on the default EventBus. Separately, every subscription stored under the action whose
 * filter accepts the intent gets the raw intent, and one-shot subscriptions are removed after that
 * pass. Both maps are static, so all receiver instances share them, and changes to subscriptions
 * go through the lock on that table.
 */
package com.dradatro.android.common.systemeventbroadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dradatro.android.common.util.log.AppLog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SystemEventBroadcastReceiver extends BroadcastReceiver {
  private static final String TAG = SystemEventBroadcastReceiver.class.getName();

  /**
   * Maps an action to a SystemEvent subclass. Each class needs a public constructor taking
   * (Context, Intent), as ConnectivityChangeEvent has.
   */
  private static Hashtable < String, Class <? >> eventClasses = new Hashtable < String, Class <? >> ();
  private static volatile Hashtable < String, List < EventSubscription >> subscriptions = new Hashtable < String, List < EventSubscription >> ();

  static {
    /* register system events here */
    eventClasses.put(ConnectivityManager.CONNECTIVITY_ACTION, ConnectivityChangeEvent.class);
  }

  /**
   * Unsubscribes an EventSubscription.
   */
  public static void unsubscribe(EventSubscription subscription) {
    synchronized (subscriptions) {
      // indexOf matches by equals, which EventSubscription does not override, so only the very
      // instance that was registered is found.
      if (subscriptions.containsKey(subscription.getAction()) && subscriptions.get(subscription.getAction()).indexOf(subscription) != -1) {
        subscriptions.get(subscription.getAction()).remove(subscription);

        // no subscriptions so remove the item
        if (subscriptions.get(subscription.getAction()).size() == 0) {
          subscriptions.remove(subscription.getAction());
        }
      } else {
        // Unsubscribing an instance twice, or one that was never stored, ends here.
        throw new IllegalArgumentException("Can't unsubscribe specified request since it does not exist");
      }
    }
  }

  /* (non-Javadoc)
   * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    SystemEvent event;

    // first see if we have have a class registered to be fired as system event
    if (eventClasses.containsKey(intent.getAction())) {
      try {
        // try initializing this event class
        Constructor <?> constructor = eventClasses.get(intent.getAction()).getConstructor(Context.class, Intent.class);
        // Failures while building the event are logged below and not rethrown, so the subscription
        // pass still runs. An exception thrown inside the event constructor arrives wrapped as
        // InvocationTargetException.
        event = (SystemEvent) constructor.newInstance(context, intent);

        // dispatch our new fancy system event
        EventBus.getDefault().post(event);
      } catch (NoSuchMethodException e) {
        AppLog.errorWithThrowable(TAG, String.format("NoSuchMethodException when instantiating a new system event - Action: %s", intent.getAction()), e);
      } catch (InstantiationException e) {
        AppLog.errorWithThrowable(TAG, String.format("InstantiationException when instantiating a new system event - Action: %s", intent.getAction()), e);
      } catch (IllegalAccessException e) {
        AppLog.errorWithThrowable(TAG, String.format("IllegalAccessException when instantiating a new system event - Action: %s",
            intent.getAction()), e);
      } catch (IllegalArgumentException e) {
        AppLog.errorWithThrowable(TAG, String.format("IllegalArgumentException when instantiating a new system event - Action: %s",
            intent.getAction()), e);
      } catch (InvocationTargetException e) {
        AppLog.errorWithThrowable(TAG, String.format("InvocationTargetException when instantiating a new system event - Action: %s",
            intent.getAction()), e);
      }
    }

    // gather subscriptions that we should take action on and fire them
    List < EventSubscription > oneShotSubscriptions = new ArrayList < EventSubscription > ();
    synchronized (subscriptions) {
      if (subscriptions.containsKey(intent.getAction())) {
        // Handlers run on the receiver's thread while the lock on subscriptions is held.
        for (EventSubscription subscription : subscriptions.get(intent.getAction())) {
          if (subscription.accepts(context, intent)) {
            subscription.dispatch(context, intent);
            if (subscription.isOneShot())
              oneShotSubscriptions.add(subscription);
          }
        }
      }

      // remove one-shot subscriptions
      for (EventSubscription subscription : oneShotSubscriptions) {
        // One-shots are removed only after the loop, so the list is not changed while it is being
        // iterated. unsubscribe takes the same lock again, which Java monitors allow for the
        // owning thread, and it drops the action entry once its list is empty.
        SystemEventBroadcastReceiver.unsubscribe(subscription);
      }
    }
  }
}
