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
 * Reads a date written as MM/dd/yyyy (as Facebook writes birthdays) into a Calendar.
 */
public class CalendarDeserializer implements JsonDeserializer<Calendar>
{
	@Override
	public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		try
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(json.getAsString()));
			return calendar;
		}
		catch (ParseException e)
		{
			throw new JsonParseException(e);
		}
	}
}
