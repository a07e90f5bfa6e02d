/*
 * Checks UnitConverter.convert against known values to within 0.01, and checks that formatWithUnit
 * prints one decimal followed by a metric or imperial unit label.
 */
package com.dradatro.android.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dradatro.android.common.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {
	private static void assertConverts(double expected, double value, int fromUnit, int toUnit) {
		// The tolerance of 0.01 allows rounded expectations, such as 6.67 for 6.666….
		assertEquals(expected, UnitConverter.convert(value, fromUnit, toUnit), 0.01);
	}

	@Test
	public void convertsSpeedDistanceAndTemperature() {
		// 2.5 becoming 9 is a factor of 3.6; the reverse pair below turns 9 back into 2.5.
		assertConverts(9, 2.5, 1, 3);
		assertConverts(6.67, 2.5, 1, 2);
		// For this pair, zero stays zero.
		assertConverts(0, 0, 1, 2);
		assertConverts(22.37, 10, 1, 9);
		assertConverts(2.5, 9, 3, 1);
		// 1609.344 to 1 and 1 to 1609.34 are inverse factors of the same pair.
		assertConverts(1, 1609.344, 4, 8);
		assertConverts(3.28, 1, 4, 10);
		assertConverts(1609.34, 1, 8, 4);
		// 212 to 100 and back can't come from one factor, so this pair has an offset as well.
		assertConverts(100, 212, 6, 7);
		assertConverts(212, 100, 7, 6);
		assertConverts(0, 50, 6, 6);
		assertConverts(1, 5280, 10, 8);
		// An unknown code such as 99 gives 0.
		assertConverts(0, 5, 99, 1);
	}

	@Test
	public void formatsWithTheUnitOfTheSystem() {
		Context context = RuntimeEnvironment.getApplication();
		// 3.14159 prints as "3.1", and true selects the metric label; 2 prints as "2.0", and false
		// selects the imperial one.
		assertEquals("3.1 " + context.getString(Strings.metricUnit), UnitConverter.formatWithUnit(context, 3.14159f, true));
		assertEquals("2.0 " + context.getString(Strings.imperialUnit), UnitConverter.formatWithUnit(context, 2f, false));
	}
}
