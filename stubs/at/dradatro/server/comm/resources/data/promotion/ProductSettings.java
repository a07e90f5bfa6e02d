package at.dradatro.server.comm.resources.data.promotion;

/**
 * Stand-in for the maker's server data class (not served): the user's product settings, handed to the project configuration as they are.
 */
public class ProductSettings
{
}
