package com.cyreto.tourguide.models;

import android.text.TextUtils;

import com.cyreto.tourguide.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A booking made by a tourist: type 0 books the guide, any other type is a route (product) order.
 * status 0 unpaid, 1 paid, 2 cancelled. info is JSON text that the order list parses into a
 * GuideTrip (guide booking) or into LineTrips (one per row of a route order).
 */
public class Trip {
    /** Seconds. */
    private long timestamp;
    /** Comma-separated seconds, the first being the departure day. */
    private String date;
    private int type;
    private int status;
    private String avatar;
    private int province;
    private int city;
    private String info;

    private List<LineTrip> lineTrip = new ArrayList<>();
    private GuideTrip guideTrip;

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public String getInfo() {
        return info;
    }

    public List<LineTrip> getLineTrip() {
        return lineTrip;
    }

    public GuideTrip getGuideTrip() {
        return guideTrip;
    }

    public void setGuideTrip(GuideTrip guideTrip) {
        this.guideTrip = guideTrip;
    }

    /**
     * The details of a guide booking: who booked, the remark and the amount paid; with the guide's
     * car also its brand, its price a day and its days.
     */
    public static class GuideTrip {
        private String nick;
        private String phone;
        private String beizhu;
        private double price;
        private String car_brand;
        private double carprice;
        /** Comma-separated seconds; empty without the car. */
        private String cardate;

        public String getNick() {
            return nick;
        }

        public String getPhone() {
            return phone;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public double getPrice() {
            return price;
        }

        public String getCar_brand() {
            return car_brand;
        }

        public double getCarprice() {
            return carprice;
        }

        public String getCardate() {
            return cardate;
        }
    }

    /**
     * One row of a route order: the product booked, the amount, the adults and children and the
     * remark.
     */
    public static class LineTrip {
        private Linfo linfo;
        private double price;
        private List<Ren> audlt;
        private List<Ren> children;
        private String beizhu;

        public Linfo getLinfo() {
            return linfo;
        }

        public double getPrice() {
            return price;
        }

        public List<Ren> getAudlt() {
            return audlt;
        }

        public List<Ren> getChildren() {
            return children;
        }

        public String getBeizhu() {
            return beizhu;
        }
    }

    /**
     * The product as booked: title, cover key, the day's price and the booking time.
     */
    public static class Linfo {
        private String title;
        private String cover;
        private Price price;
        /** Seconds. */
        private long timestamp;

        public String getTitle() {
            return title;
        }

        /**
         * The cover's image URL, or "" when there is no cover.
         */
        public String showCover() {
            return TextUtils.isEmpty(cover) ? "" : BaseActivity.IMAGE_URL_DEFAULT + cover;
        }

        public Price getPrice() {
            return price;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * A traveller on a route order.
     */
    public static class Ren {
        private String name;
        private String idno;
        private String phone;

        public String getName() {
            return name;
        }

        public String getIdno() {
            return idno;
        }

        public String getPhone() {
            return phone;
        }
    }
}
