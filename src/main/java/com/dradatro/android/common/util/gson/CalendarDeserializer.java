/*
 * Gson deserializer that turns a JSON string in month/day/year form into a Calendar in the default
 * time zone; an unparseable string yields null rather than an exception.
 */
package com.dradatro.android.common.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reads a Facebook birthday, "MM/dd/yyyy", into a Calendar; a value in another form gives null.
 */
public class CalendarDeserializer implements JsonDeserializer<Calendar>
{
	@Override
	public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		try
		{
			Calendar result = Calendar.getInstance();
			// Example: "03/07/1990" gives 7 March 1990 at midnight. The formatter is lenient by
			// default, so "13/01/1990" rolls over to January 1991.
			result.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(json.getAsString()));
			return result;
		}
		catch(ParseException e)
		{
			return null;
		}
	}
}
