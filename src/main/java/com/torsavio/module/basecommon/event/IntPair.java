/*
 * Holds a mutable pair of ints; both are set by the constructor and can be changed later through
 * the setters.
 */
package com.torsavio.module.basecommon.event;

public class IntPair {
    /**
     * Package-private, so code in the same package can also write these fields directly without
     * going through the setters.
     */
    int first;
    int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
