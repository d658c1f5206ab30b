package com.cyreto.tourguide.models;

/**
 * One cell of a month grid; a blank padding cell has number 0. In the schedule, state 1 is a
 * scheduled day, 2 an open day and 3 a past day; in the price calendar -1 is past, 0 open and 1
 * selected.
 */
public class Day {
    private int number;
    /** Day of the week. */
    private int what_day;
    private int state;
    /** Seconds. */
    private long date;
    private int price;

    public Day() {
    }

    /**
     * @param dateMillis the day's midnight in milliseconds; getDate gives it in seconds
     */
    public Day(int number, int week, int state, long dateMillis) {
        this.number = number;
        this.what_day = week;
        this.state = state;
        this.date = dateMillis / 1000;
    }

    public Day(int number, int week, int state, long dateMillis, int price) {
        this(number, week, state, dateMillis);
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public int getWhat_day() {
        return what_day;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The day's midnight in seconds, the unit of Price.getDay() and of the server's dates.
     */
    public long getDate() {
        return date;
    }

    public int getPrice() {
        return price;
    }
}
