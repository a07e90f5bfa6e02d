/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dradatro.android.music.util;

public class EmptyHolder {
}
