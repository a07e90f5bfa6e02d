package gueei.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Android-Binding's Observable (gueei.binding, not served): a value of a given type
 * whose changes are reported to subscribed observers.
 */
public class Observable<T>
{
	/**
	 * Told of each change of an observable it subscribed to.
	 */
	public interface Observer
	{
		void onPropertyChanged(Observable<?> property, Collection<Object> initiators);
	}

	private final Class<T> type;
	private final List<Observer> observers = new ArrayList<Observer>();
	private T value;

	public Observable(Class<T> type)
	{
		this.type = type;
	}

	public Class<T> getType()
	{
		return type;
	}

	public T get()
	{
		return value;
	}

	public void set(T newValue)
	{
		doSetValue(newValue, new ArrayList<Object>());
	}

	/**
	 * Changes the value without telling the observers.
	 */
	public void setWithoutNotify(T newValue)
	{
		value = newValue;
	}

	protected void doSetValue(T newValue, Collection<Object> initiators)
	{
		value = newValue;
		initiators.add(this);
		for(Observer observer : new ArrayList<Observer>(observers))
		{
			observer.onPropertyChanged(this, initiators);
		}
	}

	public void subscribe(Observer observer)
	{
		observers.add(observer);
	}

	public void unsubscribe(Observer observer)
	{
		observers.remove(observer);
	}
}
