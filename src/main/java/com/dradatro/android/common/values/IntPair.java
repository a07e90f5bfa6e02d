/*
 * Serializable holder of two public int values.
 */
package com.dradatro.android.common.values;

import java.io.Serializable;

public class IntPair implements Serializable
{
  public int first;
  public int second;
}
