package at.dradatro.server.comm.resources.data.ext.mfp;

/**
 * Stand-in for the maker's server data class (not served): the answer to a MyFitnessPal connect; the app reads none of its members.
 */
public class ConnectMfpResponse
{
}
