/*
 * Unlike the library, binding values here are plain field names with no expressions, converters or
 * commands, and any binding attribute other than these three is ignored.
 */
package gueei.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Android-Binding's Binder (gueei.binding, not served). inflateView keeps, for each
 * view of a layout, its attributes in the namespace http://www.gueei.com/android-binding/;
 * bindView shows the model's Observable fields that they name, and follows their changes:
 * binding:text (TextView), binding:src (ImageView, a drawable id), binding:visibility (Boolean).
 */
public class Binder
{
	private static final String NAMESPACE = "http://www.gueei.com/android-binding/";
	private static final String[] ATTRIBUTES = { "text", "src", "visibility" };
	private static final Map<View, Map<String, String>> bindings = new WeakHashMap<View, Map<String, String>>();

	public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot)
	{
		final List<Map<String, String>> attributesInOrder = new ArrayList<Map<String, String>>();
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
		inflater.setFactory2(new LayoutInflater.Factory2()
		{
			@Override
			public View onCreateView(View parentView, String name, Context viewContext, AttributeSet attrs)
			{
				return onCreateView(name, viewContext, attrs);
			}

			@Override
			public View onCreateView(String name, Context viewContext, AttributeSet attrs)
			{
				Map<String, String> found = new HashMap<String, String>();
				for(String attribute : ATTRIBUTES)
				{
					String value = attrs.getAttributeValue(NAMESPACE, attribute);
					if(value != null)
					{
						found.put(attribute, value);
					}
				}
				attributesInOrder.add(found);
				return null;
			}
		});
		View inflated = inflater.inflate(layoutId, parent, attachToRoot);
		View root = attachToRoot && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
		// Views are created in document order, which is the tree's pre-order.
		List<View> views = new ArrayList<View>();
		collect(root, views);
		for(int i = 0; i < views.size() && i < attributesInOrder.size(); i++)
		{
			if(!attributesInOrder.get(i).isEmpty())
			{
				bindings.put(views.get(i), attributesInOrder.get(i));
			}
		}
		return inflated;
	}

	public static View bindView(Context context, View view, Object model)
	{
		List<View> views = new ArrayList<View>();
		collect(view, views);
		for(View child : views)
		{
			Map<String, String> attributes = bindings.get(child);
			if(attributes != null)
			{
				for(Map.Entry<String, String> attribute : attributes.entrySet())
				{
					bind(child, attribute.getKey(), field(model, attribute.getValue()));
				}
			}
		}
		return view;
	}

	private static Observable<?> field(Object model, String name)
	{
		try
		{
			return (Observable<?>) model.getClass().getField(name).get(model);
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("No observable field " + name + " in " + model.getClass().getName(), e);
		}
	}

	private static void bind(final View view, final String attribute, Observable<?> observable)
	{
		Observable.Observer observer = new Observable.Observer()
		{
			@Override
			public void onPropertyChanged(Observable<?> property, Collection<Object> initiators)
			{
				Object value = property.get();
				if("text".equals(attribute))
				{
					((TextView) view).setText(value == null ? "" : value.toString());
				}
				else if("src".equals(attribute))
				{
					((ImageView) view).setImageResource(value == null ? 0 : ((Number) value).intValue());
				}
				else
				{
					view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
				}
			}
		};
		observable.subscribe(observer);
		observer.onPropertyChanged(observable, null);
	}

	private static void collect(View view, List<View> views)
	{
		views.add(view);
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}
}
