/*
 * Pairs a name with an integer rank and orders items by rank in ascending order, ignoring the
 * name; for example, rank 2 sorts before rank 5.
 */
package com.dradatro.android.common.data;

public class RankedItem implements Comparable {
    public int rank;
    public String name;


    @Override
    public int compareTo(Object obj) {
        // Comparing against any other type throws ClassCastException.
        return compareRank((RankedItem) obj);
    }

    public RankedItem() {
        this(0, "");
    }

    public RankedItem(int rank, String name) {
        this.rank = rank;
        this.name = name;
    }

    public int compareRank(RankedItem item) {
        return new Integer(rank).compareTo(item.rank);
    }

}
