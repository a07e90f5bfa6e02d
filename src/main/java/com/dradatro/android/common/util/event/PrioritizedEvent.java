package com.dradatro.android.common.util.event;

/**
 * Base event with an optional priority. Ordering follows that priority.
 */
public abstract class PrioritizedEvent implements Comparable
{
    private Integer priority;

    /**
     * Anything that is not a PrioritizedEvent throws ClassCastException.
     */
    public int compareTo(Object other)
    {
        return comparePriority((PrioritizedEvent) other);
    }

    public int comparePriority(PrioritizedEvent other)
    {
        if(other == null)
        {
            return 1;
        }
        else
        {
            // A null event orders before this one. A null priority orders before any set
            // priority, and two null priorities are equal.
            return priority == null ? (other.priority == null ? 0 : -1)
                    : other.priority == null ? 1 : priority.compareTo(other.priority);
        }
    }

    public PrioritizedEvent(Integer priority)
    {
        this.priority = priority;
    }

}
