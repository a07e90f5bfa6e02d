/*
 * Serializable holder of three public int values.
 */
package com.dradatro.android.common.values;

import java.io.Serializable;

public class IntTriple implements Serializable
{
  public int first;
  public int second;
  public int third;
}
