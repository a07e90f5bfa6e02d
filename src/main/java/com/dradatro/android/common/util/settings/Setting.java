/*
 * Observable application settings, persisted in Android's default SharedPreferences and indexed by
 * key in a static registry. initializeSetting must run before any Setting is built, because the
 * constructor immediately loads the stored value, or the default, and writes it back. Each later
 * set passes through doSetValue, which substitutes the default for null, tracks whether the value
 * changed, stores it and then hands it to the superclass. A Converter, when given, maps the value
 * to and from a string; otherwise only Float, Integer, Long, Boolean and String values are read
 * and written.
 */
package com.dradatro.android.common.util.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradatro.android.common.util.Converter;

import gueei.binding.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Setting<T> extends Observable<T> {

	/**
	 * Holds the most recently constructed Setting for each key; a later one with the same key
	 * replaces the earlier one.
	 */
	private static Map<String,Setting<?>> settingsMap = new HashMap<String, Setting<?>>();
	
	public static Converter<Integer> mapperInt = new IntegerMapper();
	
	public static Converter<Float> mapperFloat = new FloatMapper();
	
	public static Converter<CharSequence> mapperCharSequence = new CharSequenceMapper();
	
	public static Converter<Double> mapperDouble = new DoubleMapper();
	
	
	private static SharedPreferences sharedPref;

	private String settingKey;
	
	private T defaultValue;
	
	private Converter<T> mapper;
	
	/**
	 * dirty records an unacknowledged change; setClean suppresses that tracking while setClean(T)
	 * runs.
	 */
	private boolean dirty;
	private boolean setClean = false;
	
	public static Set<String> getSettingKeys() {
		return settingsMap.keySet();
	}
	
	@SuppressWarnings("unchecked")
	public static <E> void updateSetting(String key, E object) {
		((Observable<E>) settingsMap.get(key)).set(object);
	}

	/**
	 * Reloads a setting from the preferences. Unknown keys and keys with no stored entry are
	 * ignored, and a mapper parses the stored object's toString.
	 */
	public static void updateSetting(String key) {
		@SuppressWarnings("unchecked")
		Setting<Object> setting = (Setting<Object>) settingsMap.get(key);
		if (setting != null) {
			Object object = sharedPref.getAll().get(key);
			if (object != null) {
				if (setting.mapper == null) {
					setting.set(object);
				} else {
					setting.set(setting.mapper.parse(object.toString()));
				}
			}
		}
	}
	
	public static void initializeSetting(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context); 
	}
	
	private void checkDataType(Class<T> theClass) {
		if (mapper!=null
				|| !( theClass.getClass().equals(String.class.getName()) 
					|| theClass.getClass().equals(Float.class.getName()) 
					|| theClass.getClass().equals(Integer.class.getName())
					|| theClass.getClass().equals(Long.class.getName())
					|| theClass.getClass().getName().equals(Boolean.class.getName()))) {
			throw new RuntimeException("no mapper defined for settings datatype: " + theClass.getName());
		}
	}
	
	public Setting(Class<T> theClass,
			String settingKey,
			T defaultValue) {
		this(theClass, settingKey, defaultValue, null);
	}

	public Setting(Class<T> theClass,
			String settingKey,
			T defaultValue,
			Converter<T> mapper) {
		super(theClass);
		this.settingKey = settingKey;
		settingsMap.put(this.settingKey, this);
		this.defaultValue = defaultValue;
		this.mapper = mapper;
		// Cleared after loading so that, whatever loadValue did, a new setting starts out clean.
		loadValue();
		dirty = false;
	}
	
	
	private void setSetting(T value) {
		setWithoutNotify(value);
	}
	
	// values are always committed synchronously
	private final void storeValue(T value, boolean synchronous) {
		if (mapper!=null) {
			String stringValue = mapper.format(value);
			sharedPref.edit().putString(settingKey, stringValue).commit();
		} else {
			// Values of any other runtime type are not written.
			if (value instanceof Float) {
				Float floatValue = (Float) value;
				sharedPref.edit().putFloat(settingKey, floatValue).commit();
			} else if (value instanceof Integer) {
				Integer intValue = (Integer) value;
				sharedPref.edit().putInt(settingKey, intValue).commit();
			} else if (value instanceof String) {
				String stringValue = (String) value;
				sharedPref.edit().putString(settingKey, stringValue).commit();
			} else if (value instanceof Long) {
				Long longValue = (Long) value;
				sharedPref.edit().putLong(settingKey, longValue).commit();
			} else if (value instanceof Boolean) {
				Boolean booleanValue = (Boolean) value;
				sharedPref.edit().putBoolean(settingKey, booleanValue).commit();
			} 
		} 
	}
	
	@SuppressWarnings("unchecked")
	private final void loadValue() {
		if (mapper!=null) {
			// The stored string is parsed and written back formatted, which normalizes it: with
			// DoubleMapper a stored "abc" parses to 0.0 and is rewritten as "0.0".
			String stringValue = sharedPref.getString(settingKey, defaultValue.toString());
			setSetting(mapper.parse(stringValue));
			sharedPref.edit().putString(settingKey, mapper.format(mapper.parse(stringValue))).commit();
		} else {
			// Without a mapper the branch follows the declared type; any other type loads nothing.
			if (getType().equals(Float.class)) {
				Float floatValue = sharedPref.getFloat(settingKey, (Float) defaultValue);
				setSetting((T) floatValue);
				sharedPref.edit().putFloat(settingKey, floatValue).commit();
			} else if (getType().equals(Integer.class)) {
				Integer intValue = sharedPref.getInt(settingKey, (Integer) defaultValue);
				setSetting((T) intValue);
				sharedPref.edit().putInt(settingKey, intValue).commit();
			} else if (getType().equals(Long.class)) {
				Long longValue = sharedPref.getLong(settingKey, (Long) defaultValue);
				setSetting((T) longValue);
				sharedPref.edit().putLong(settingKey, longValue).commit();
			} else if (getType().equals(Boolean.class)) {
				Boolean booleanValue = sharedPref.getBoolean(settingKey, (Boolean) defaultValue);
				setSetting((T) booleanValue);
				sharedPref.edit().putBoolean(settingKey, booleanValue).commit();
			} else if (getType().equals(String.class)) {
				String stringValue = sharedPref.getString(settingKey, (String) defaultValue);
				setSetting((T) stringValue);
				sharedPref.edit().putString(settingKey, stringValue).commit();
			}
		}
	}

	@Override
	protected void doSetValue(T value, Collection<Object> ignoreList) {
		// A null value is replaced by the default, and that default is what gets stored and passed
		// on.
		if (value == null)
			value = defaultValue;
		// Once dirty, the flag stays set even if the value returns to its old one: going from 5 to
		// 7 marks it dirty, and going from 7 back to 5 keeps it dirty.
		if (!setClean) {
			T oldValue = get();
			if (oldValue!=null && !dirty) {
				dirty = (!oldValue.equals(value)); 
			}
		}
		// The value is persisted before the superclass receives it, so the preferences already
		// hold it at that point.
		storeValue(value, true);
		super.doSetValue(value, ignoreList);
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void setClean() {
		dirty = false;
	}
	
	@Override
	public T get() {
		return super.get();
	}

	public void restoreDefaultValue() {
		setSetting(defaultValue);
	}
	
	public void restoreDefaultValue(boolean notify) {
		if (!notify)
			restoreDefaultValue();
		else
			this.set(defaultValue);
	}
	
	public T getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Assigns a value without marking the setting dirty; an existing dirty flag is left as it is.
	 */
	public void setClean(T newValue) {
		setClean = true;
		super.set(newValue);
		setClean = false;
	}
}
