/*
 * Two-way conversion between a value of type T and its string form.
 */
package com.dradatro.android.common.util;

public interface Converter<T> {

    String format(T value);

    T parse(String value);

}
