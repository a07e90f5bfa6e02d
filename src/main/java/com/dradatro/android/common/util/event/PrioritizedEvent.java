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
    public int compareTo(Object comparator)
    {
        return comparePriority((PrioritizedEvent) comparator);
    }

    public int comparePriority(PrioritizedEvent comparator)
    {
        if(comparator == null)
        {
            return 1;
        }
        else
        {
            // A null comparator orders before this event. A null priority orders before any set
            // priority, and two null priorities are equal.
            return priority == null ? (comparator.priority == null ? 0 : -1)
                    : comparator.priority == null ? 1 : priority.compareTo(comparator.priority);
        }
    }

    public PrioritizedEvent(Integer priority)
    {
        this.priority = priority;
    }

}
