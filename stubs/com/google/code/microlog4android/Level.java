package com.google.code.microlog4android;

/**
 * Stand-in for microlog4android's Level (not served): the priorities AppLog writes with.
 */
public enum Level
{
	DEBUG, INFO, WARN, ERROR
}
