/*
 * Carries a guide's appraisal totals: five rating sums and the number of appraisals they cover.
 * Dividing a sum by count gives that rating's average, for example first 18 over count 4 gives
 * 4.5. Because count is a double the division never truncates, but a count of 0 gives Infinity, or
 * NaN when the sum is also 0.
 */
package com.cyreto.tourguide.models;

/**
 * The guide's appraisal totals: the sum of each of the five ratings over count appraisals.
 */
public class Score {
    private double count;
    private int first;
    private int second;
    private int third;
    private int fourth;
    private int fifth;

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public int getFourth() {
        return fourth;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }

    public int getFifth() {
        return fifth;
    }

    public void setFifth(int fifth) {
        this.fifth = fifth;
    }
}
