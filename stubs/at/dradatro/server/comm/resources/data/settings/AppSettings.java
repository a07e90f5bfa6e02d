package at.dradatro.server.comm.resources.data.settings;

/**
 * Stand-in for the maker's server data class (not served): the app's settings; the app reads none of its members.
 */
public class AppSettings
{
}
