/*
 * Holds one guide's profile as the server sends it, with setters so profile screens can write
 * edits back before saving. Raw JSON text fields sit beside typed fields that callers fill after
 * parsing them, and this class never keeps the two in step. Image keys become full URLs only
 * through getShowAvatar and showCover, which prefix BaseActivity.IMAGE_URL_DEFAULT.
 */
package com.cyreto.tourguide.models;

import android.text.TextUtils;

import com.cyreto.tourguide.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in guide as the server sends it. verify, bank, fengcai, car_info and comment arrive
 * as JSON text; callers parse them into vf, banks, fengcais, car_infos and score.
 */
public class UserInfo {
    private long id;
    private String phone;
    private String sid;
    private String name;
    /** 0 male, 1 female, -1 not chosen yet. */
    private int sex;
    private int province;
    private int city;
    private String idguide1;
    private String idguide2;
    private String avatar;
    private String cover;
    /**
     * cash, account, price and carprice are kept as text, so callers parse them before any
     * arithmetic.
     */
    private String cash;
    private String account;
    private String price;
    /** "0" means no car service fee. */
    private String carprice;
    /** 0 car service on, 1 off. */
    private int car_status;
    /** 0 approved, 1 not verified, 2 under review, 3 refused. */
    private int userStatus;
    /** 0 copper, 1 silver, 2 gold, 3 diamond. */
    private int level;
    private int star;
    private int fans;
    private int zan;
    private String sign;
    private String intro;
    /** Years in the trade. */
    private int year;
    /** Language ids: indices into R.array.languages. */
    private List<String> lang = new ArrayList<>();
    /** Skill ids: indices into R.array.stunt. */
    private List<Integer> skill = new ArrayList<>();

    /**
     * Setting bank or car_info here does not touch banks or car_infos, and the reverse holds too,
     * so a caller that edits one side must update the other itself.
     */
    private String verify;
    private String bank;
    private String fengcai;
    private String car_info;
    private String comment;

    /**
     * vf, banks and fengcais start as empty objects, so readers need no null check until a setter
     * replaces them with null; car_infos and score start as null.
     */
    private Verify vf = new Verify();
    private List<Bank> banks = new ArrayList<>();
    private List<String> fengcais = new ArrayList<>();
    private CarInfo car_infos;
    private Score score;
    /** Comma-separated language ids chosen on the certification form. */
    private String languageId;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * This string is separate from lang, so the two can disagree. For example "0,2" names language
     * ids 0 and 2 while lang may still hold the server's earlier list.
     */
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getIdguide1() {
        return idguide1;
    }

    public void setIdguide1(String idguide1) {
        this.idguide1 = idguide1;
    }

    public String getIdguide2() {
        return idguide2;
    }

    public void setIdguide2(String idguide2) {
        this.idguide2 = idguide2;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The avatar's image URL, or "" when there is no avatar.
     */
    public String getShowAvatar() {
        // For example avatar "abc.jpg" yields IMAGE_URL_DEFAULT followed by "abc.jpg"; both null
        // and "" yield "", so an image loader never gets the bare prefix.
        return TextUtils.isEmpty(avatar) ? "" : BaseActivity.IMAGE_URL_DEFAULT + avatar;
    }

    /**
     * cover has no plain getter; it is read back only as a full URL through showCover.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The cover's image URL, or "" when there is no cover.
     */
    public String showCover() {
        return TextUtils.isEmpty(cover) ? "" : BaseActivity.IMAGE_URL_DEFAULT + cover;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getAccount() {
        return account;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCarprice() {
        return carprice;
    }

    public void setCarprice(String carprice) {
        this.carprice = carprice;
    }

    public int getCar_status() {
        return car_status;
    }

    public void setCar_status(int car_status) {
        this.car_status = car_status;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getLevel() {
        return level;
    }

    public int getStar() {
        return star;
    }

    public int getFans() {
        return fans;
    }

    public int getZan() {
        return zan;
    }

    public String getSign() {
        return sign;
    }

    public String getIntro() {
        return intro;
    }

    public int getYear() {
        return year;
    }

    /**
     * The live list is returned, so adding to getLang() or getSkill() changes this object
     * directly. lang holds strings while skill holds integers, although both are indices into
     * string arrays.
     */
    public List<String> getLang() {
        return lang;
    }

    public List<Integer> getSkill() {
        return skill;
    }

    public String getVerify() {
        return verify;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getFengcai() {
        return fengcai;
    }

    public String getCar_info() {
        return car_info;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public String getComment() {
        return comment;
    }

    public Verify getVf() {
        return vf;
    }

    /**
     * getVf returns this same instance, so writing its public fields edits the profile in place;
     * setVf swaps in a whole new object.
     */
    public void setVf(Verify vf) {
        this.vf = vf;
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public List<String> getFengcais() {
        return fengcais;
    }

    public void setFengcais(List<String> fengcais) {
        this.fengcais = fengcais;
    }

    /**
     * Null until a caller parses car_info and sets it, so check before reading.
     */
    public CarInfo getCar_infos() {
        return car_infos;
    }

    public void setCar_infos(CarInfo car_infos) {
        this.car_infos = car_infos;
    }

    /**
     * Null until a caller parses comment and sets it; the averages come from dividing each Score
     * sum by its count.
     */
    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * The identity papers: ID card number and photos, guide licence number and photos.
     */
    public static class Verify {
        /**
         * Public fields with no accessors or checks: they hold whatever the parser or a form puts
         * there.
         */
        public String idcard;
        public String idguide;
        public String idpic1;
        public String idpic2;
        public String guide1;
        public String guide2;
    }
}
