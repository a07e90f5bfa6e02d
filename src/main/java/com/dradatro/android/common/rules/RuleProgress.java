package com.dradatro.android.common.rules;

/**
 * This POJO represents the state for one {@link BaseRule}
 *
 */
public class RuleProgress {

    /**
     * Plain state holder with no validation. Every field starts at 0.
     */
    private long ruleId;
    private long lastUpdated;
    private long count;

    public RuleProgress(long ruleId){
        this.ruleId = ruleId;
    }

    /**
     * Leaves ruleId at 0 until setRuleId is called.
     */
    public RuleProgress() {

    }

    public long getRuleId() {
        return this.ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Returns the count for the {@link BaseRule} with the same id
     */
    public long getCount() {
        return this.count;
    }

    /**
     * Sets the count for the {@link BaseRule} with the same id
     *
     * @param count
     */
    public void setCount(long count) {
        this.count = count;
    }

    /**
     * Last update time for the {@link BaseRule} with the same id
     */
    public long getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Last update time for the {@link BaseRule} with the same id
     *
     * @param lastUpdated
     */
    public void setLastUpdated(long lastUpdated) {
        // Only callers set this. increment does not touch it.
        this.lastUpdated = lastUpdated;
    }

    /**
     * Increments count by one
     */
    public void increment(){
        // Adds one with no upper bound check.
        this.count++;
    }

}
