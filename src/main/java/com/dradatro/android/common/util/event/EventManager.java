package com.dradatro.android.common.util.event;

import com.dradatro.android.common.util.event.listener.Validatable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Application-wide event notification dispatcher
 */
public class EventManager
{
    private static EventManager instance;
    
    private final static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private final static ThreadFactory threadFactory = new EventThreadFactory();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, queue, threadFactory);
    
    /**
     * Keyed by exact event class. Each listener maps to an optional Validatable.
     */
    protected ConcurrentHashMap<Class<?>, Map<EventListener, Validatable>> listenersByType = new ConcurrentHashMap<Class<?>, Map<EventListener,Validatable>>();

    
    private EventManager()
    {
    }
    
    public static synchronized EventManager getInstance()
    {
        if(instance == null)
        {
            instance = new EventManager();
        }
        
        return instance;
    }
    
    /**
     * Registers a listener for events of exactly this class. With a Validatable, the listener only
     * gets the events it accepts, and is dropped once it no longer reports isValid() after
     * handling one.
     */
    public <T extends PrioritizedEvent> void register(Class<T> eventClass, EventListener<T> listener, Validatable<T> validatable)
    {
        Map<EventListener, Validatable> listeners = listenersByType.get(eventClass);
        if(listeners == null)
        {
            listeners = new LinkedHashMap<EventListener, Validatable>();
            listenersByType.put(eventClass, listeners);
        }
        listeners.put(listener, validatable);
    }

    /**
     * Listeners run synchronously on the calling thread. Lookup uses the event's runtime class, so
     * listeners registered for a superclass are not called.
     */
    public void post(final PrioritizedEvent event)
    {
        Map<EventListener, Validatable> listeners = listenersByType.get(event.getClass());
        if(listeners != null)
        {
            Iterator<EventListener> iter = listeners.keySet().iterator();
            EventListener currentListener = null;

            while(iter.hasNext())
            {
                currentListener = iter.next();
                Validatable v = listeners.get(currentListener);
                // A listener runs when it has no Validatable or when its Validatable accepts this
                // event.
                if(v == null || v.isValid(event))
                {
                    currentListener.handle(event);
                    // After handling, a listener whose Validatable no longer reports isValid() is
                    // removed through the iterator, so iteration carries on over the remaining
                    // listeners.
                    if(v != null && !v.isValid())
                    {
                        iter.remove();
                    }
                }
            }
        }
    }

}
