package com.cyreto.tourguide.models;

import android.text.TextUtils;

import com.cyreto.tourguide.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A product (tour route) of the guide. type 0 free travel, 1 group tour, -1 not chosen yet;
 * status 0 off sale, 1 on sale, 2 not editable; id 0 means not saved yet. The server sends pics
 * (JSON array of image keys) and content (the itinerary as JSON) as text; the editors keep them
 * parsed in meitu, lines and dayRoutes.
 */
public class Product {
    private long id;
    private int type = -1;
    private String title;
    private int province;
    private int city;
    /** Comma-separated theme ids. */
    private String zhuti;
    private String cover;
    private String beizhu;
    private int status;
    private int sale;
    private String content;
    private String pics;
    /** The day prices set so far. */
    private List<Price> price = new ArrayList<>();
    /** Adult price. */
    private int baseprice;
    /** Child price. */
    private int children;
    /** Comma-separated days (seconds) of the price period. */
    private String date;
    /** Seconds. */
    private long start;
    /** Seconds. */
    private long end;
    private int peo1;
    private int peo2;
    private int peo3;
    private int peo4;
    private int peo5;
    private int peo6;
    private int peo7;
    private int peo8;
    private int price2;
    private int price3;
    private int price4;
    private int price5;

    private List<String> meitu = new ArrayList<>();
    private List<Line> lines = new ArrayList<>();
    private List<DayRoute> dayRoutes = new ArrayList<>();
    /** Index in meitu of the cover picture. */
    private int coverIndex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The cover's image URL, or "" when there is no cover.
     */
    public String getShowCover() {
        return TextUtils.isEmpty(cover) ? "" : BaseActivity.IMAGE_URL_DEFAULT + cover;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSale() {
        return sale;
    }

    public String getContent() {
        return content;
    }

    public String getPics() {
        return pics;
    }

    public List<Price> getPrice() {
        return price;
    }

    public void setPrice(List<Price> price) {
        this.price = price;
    }

    /**
     * True when some day price is still to come (its day is after now).
     */
    public boolean hasPrice() {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < price.size(); i++) {
            if (price.get(i).getDay() > now) {
                return true;
            }
        }
        return false;
    }

    public int getBaseprice() {
        return baseprice;
    }

    public int getChildren() {
        return children;
    }

    public String getDate() {
        return date;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getPeo1() {
        return peo1;
    }

    public int getPeo2() {
        return peo2;
    }

    public int getPeo3() {
        return peo3;
    }

    public int getPeo4() {
        return peo4;
    }

    public int getPeo5() {
        return peo5;
    }

    public int getPeo6() {
        return peo6;
    }

    public int getPeo7() {
        return peo7;
    }

    public int getPeo8() {
        return peo8;
    }

    public int getPrice2() {
        return price2;
    }

    public int getPrice3() {
        return price3;
    }

    public int getPrice4() {
        return price4;
    }

    public int getPrice5() {
        return price5;
    }

    public List<String> getMeitu() {
        return meitu;
    }

    public void setMeitu(List<String> meitu) {
        this.meitu = meitu;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public List<DayRoute> getDayRoutes() {
        return dayRoutes;
    }

    public void setDayRoutes(List<DayRoute> dayRoutes) {
        this.dayRoutes = dayRoutes;
    }

    public int getCoverIndex() {
        return coverIndex;
    }

    public void setCoverIndex(int coverIndex) {
        this.coverIndex = coverIndex;
    }
}
