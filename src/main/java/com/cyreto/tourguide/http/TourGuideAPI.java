/*
 * Static facade over the tour-guide server: each public method packs its arguments into a
 * parameter string with RequestParam's chained uid/sid/page/add calls, hands that string to the
 * matching method of the Retrofit interface held in api, and passes the returned Observable
 * through thread() so the request runs on the io scheduler and results come back on the Android
 * main thread. init() must run first, since it fills the shared static fields BASE_URL and api
 * that every request depends on. Many save methods leave out keys whose argument is empty or zero.
 * The getSchedule overload with a callback and debug skip Retrofit and post through
 * OkHttp.postAsyn instead.
 */
package com.cyreto.tourguide.http;

import android.text.TextUtils;

import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.CitysModel;
import com.cyreto.tourguide.models.CommentModel;
import com.cyreto.tourguide.models.ConsultModel;
import com.cyreto.tourguide.models.OrderModel;
import com.cyreto.tourguide.models.PicModel;
import com.cyreto.tourguide.models.PreProductModel;
import com.cyreto.tourguide.models.ProductModel;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.models.RewardModel;
import com.cyreto.tourguide.models.Test;
import com.cyreto.tourguide.models.TripModel;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.models.UserTokenModel;
import com.cyreto.tourguide.utils.L;
import com.cyreto.tourguide.utils.SP;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TourGuideAPI {
    public static final String ONLINEURL = "https://www.guideapp.example/";




    public static final String URL = "http://192.168.1.123/";


    /**
     * Set only in init; the callback overload of getSchedule appends its path to this, so that
     * overload also depends on init having run.
     */
    private static String BASE_URL;
    /**
     * Public paging defaults; the paged methods below take the page number from the caller and
     * send no page size themselves.
     */
    public static final int PAGE_DEFAULT = 1;
    public static final int PAGE_SIZE = 10;
    /**
     * Retrofit-generated implementation of API; every Observable method dereferences it, so it
     * must be assigned by init first.
     */
    private static API api;
    private static final L logger = new L(TourGuideAPI.class);
    private static final SP prefs = new SP();

    /**
     * This must run before any Observable method, because they all call api, which stays null
     * until this assignment. BASE_URL is ONLINEURL unless the system property "tourguide.api"
     * names another server. Retrofit requires a base URL ending in "/", which ONLINEURL has.
     */
    public static void init() {
        // The two-argument System.getProperty returns ONLINEURL whenever the "tourguide.api"
        // property is not set.
        BASE_URL = System.getProperty("tourguide.api", ONLINEURL);
        // The Gson converter turns JSON responses into the model classes, and the RxJava call
        // adapter lets API methods return Observable, which thread() then schedules.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(API.class);
        logger.e("网络API初始化完成");
    }


    /**
     * Sends the uid with the coordinates xray and yray but no sid, unlike updateLocation, which
     * sends both.
     */
    public static Observable<BaseModel> submitDeviceInfo(String uid, String xray, String yray){
        String param = new RequestParam()
                .uid(uid)
                .add("xray",xray).add("yray",yray)
                .toString();
        return thread(api.submitDeviceInfo(param));
    }

    //获取城市
    public static Observable<CitysModel> getCitys() {
        return thread(api.getCitys());
    }

    //注册
    public static Observable<UserInfoModel> regist(String captcha, String phone, String pwd, String inviteCode) {
        // The invite key is added only for a non-empty code; TextUtils.isEmpty treats null and ""
        // alike, so either one leaves the key out.
        RequestParam param = new RequestParam().add("captcha", captcha).add("phone", phone).add("pwd", pwd);
        if (!TextUtils.isEmpty(inviteCode)){
            param.add("invite",inviteCode);
        }
        return thread(api.regist(param.toString()));
    }

    //发送验证码
    public static Observable<Test> sendCaptcha(String phone, int type) {
        // The int type is added as a plain value next to the phone number, and the reply is parsed
        // as the Test model.
        return thread(api.sendCaptcha(new RequestParam().add("phone", phone).add("type", type).toString()));
    }

    //登录
    public static Observable<UserInfoModel> login(String phone, String pwd) {
        return thread(api.login(new RequestParam().add("phone", phone).add("pwd", pwd).toString()));
    }

    //退出
    public static Observable<BaseModel> logout(String uid, String sid) {
        // Sends only the session pair uid and sid; compare loginOut, which sends uid and phone
        // instead.
        return thread(api.logout(new RequestParam().uid(uid).sid(sid).toString()));
    }

    //获取用户信息
    public static Observable<UserInfoModel> getUserInfo(String uid, String sid){
        return thread(api.getUserInfo(new RequestParam().uid(uid).sid(sid).toString()));
    }

    //获取融云的token
    public static Observable<UserTokenModel> getRongyunToken(String uid, String type, String sid){
        // All three values go through add with literal keys rather than through the uid()/sid()
        // helpers, in the order uid, type, sid.
        return thread(api.getRongyunToken(new RequestParam().add("uid",uid).add("type",type).add("sid",sid).toString()));
    }

    //重置密码

    public static Observable<BaseModel> resetPwd(String uid, String sid, String oldpwd, String newpwd1, String newpwd2){
        // Both new-password fields are sent as given; nothing here checks that newpwd1 equals
        // newpwd2.
        return thread(api.resetPwd(new RequestParam().uid(uid).sid(sid).add("oldpwd",oldpwd).add("newpwd1",newpwd1).add("newpwd2",newpwd2).toString()));
    }

    //忘记密码

    public static Observable<BaseModel> forgetPwd(String phone, String captcha, String password, String repassword){
        // Uses the keys "password" and "repassword", not the "newpwd" keys that resetPwd uses, and
        // needs the captcha rather than a session.
        return thread(api.forgetPwd(new RequestParam().add("phone",phone).add("captcha",captcha).add("password",password).add("repassword",repassword).toString()));
    }

    //验证身份
    public static Observable<BaseModel> saveVerify(String uid, String name, String idCard, String idGuide1, String idGuide2, String sex, String lang, int province, int city, String sid, String idpic1, String idpic2, String guide1, String guide2, String avatar, String price, String handphoto_id, String caruse, String carprice, String carno, String pailiang, String car_brand, String carpic1, String carpic2, String carpic3){
        // caruse must not be null, because caruse.equals is called on it further down; the other
        // optional strings may be null, since TextUtils.isEmpty accepts null.
        RequestParam param = new RequestParam();
        param.uid(uid).add("name", name).add("idcard",idCard);

        // idguide1 and idguide2 are sent only when non-empty, so a blank value leaves the key out
        // rather than sending "".
        if (!TextUtils.isEmpty(idGuide1)){
            param.add("idguide1", idGuide1);
        }if (!TextUtils.isEmpty(idGuide2)){
            param.add("idguide2", idGuide2);
        }
        // These fields are always sent, in this order, whatever their values; province and city
        // are ints.
        param.add("sex", sex).add("lang", lang).add("province", province).add("city", city).sid(sid).add("idpic1", idpic1).add("idpic2", idpic2);

        // guide1 and guide2 follow the same rule as the idguide pair: they are left out when null
        // or empty.
        if (!TextUtils.isEmpty(guide1)){
            param.add("guide1", guide1);
        }if (!TextUtils.isEmpty(guide2)){
            param.add("guide2", guide2);
        }
        // avatar, price and caruse are always sent; handphoto_id is added only if non-empty.
        param.add("avatar", avatar).add("price", price).add("caruse", caruse);
        if (!TextUtils.isEmpty(handphoto_id)){
            param.add("handphoto_id", handphoto_id);
        }
        // Only the exact string "1" adds the seven car keys; with caruse "0", for example,
        // carprice, carno, pailiang, car_brand and carpic1 to carpic3 are ignored.
        if (caruse.equals("1")){
            param.add("carprice", carprice).add("carno", carno).add("pailiang", pailiang).add("car_brand", car_brand).add("carpic1", carpic1).add("carpic2", carpic2).add("carpic3", carpic3);
        }
        return thread(api.saveVerify(param.toString()));
    }

    //获取档期
    public Observable<BaseModel> getSchedule(String uid, String sid){
        return thread(api.getSchedule(new RequestParam().add("uid", uid).add("sid", sid).toString()));
    }

    /**
     * This overload posts through OkHttp to a fixed path under BASE_URL instead of through api.
     */
    public static void getSchedule(String uid, String sid, OkHttp.ResultCallback callback) {
        // Builds the same uid/sid pair as the Observable version, but the result goes to the
        // OkHttp ResultCallback and no scheduler is involved.
        String param = new RequestParam().add("uid", uid).add("sid", sid).toString();
        OkHttp.postAsyn(BASE_URL + "mms/guide/get_schedule", param, callback);
    }


    /**
     * Sends the registration id alone, with no uid or sid.
     */
    public static Observable<BaseModel> testJpush(String registrationId){
        String param = new RequestParam()
                .add("registration_id", registrationId)
                .toString();
        return thread(api.testPush(param));
    }

    /**
     * delete_date and set_date are passed through as strings; their format is whatever the caller
     * builds.
     */
    public static Observable<BaseModel> setSchedule(String uid, String delete_date, String set_date, String sid){
        String param = new RequestParam()
                .uid(uid)
                .add("delete_date", delete_date)
                .add("set_date", set_date)
                .sid(sid)
                .toString();
        return thread(api.setSchedule(param));
    }

    //获取咨询列表
    public static Observable<ConsultModel> getQuestionList(String uid, String sid, int page){
        // Page numbering starts from the caller's value; PAGE_DEFAULT is 1.
        String param=new RequestParam().uid(uid).sid(sid).page(page).toString();
        return thread(api.getQuestionList(param));
    }


    public static Observable<BaseModel> replyQuestion(String uid, String sid, String qid, String content){
        String param=new RequestParam().uid(uid).sid(sid).add("qid",qid).add("content",content).toString();
        return thread(api.replyQuestion(param));
    }

    //保存价格
    public static Observable<UserInfoModel> savePrice(String uid, String sid, String price, String carprice){
        // Both prices are strings and are always sent, even if one is empty.
        String param=new RequestParam().uid(uid).sid(sid).add("price",price).add("carprice",carprice).toString();
        return thread(api.savePrice(param));
    }

    //保存银行卡
    public static Observable<UserInfoModel> saveBank(String uid, String sid, String name, String bankno, int isDefault){
        // The int isDefault is sent under the key "deft".
        String param=new RequestParam().uid(uid).sid(sid).add("name",name).add("bankno",bankno).add("deft",isDefault).toString();
        return thread(api.saveBank(param));
    }


    //保存头像
    public static Observable<UserInfoModel> saveAvatar(String uid, String sid, String avatar){
        // Replies with the full UserInfoModel, like the other save methods that change the
        // profile.
        String param=new RequestParam().uid(uid).sid(sid).add("avatar",avatar).toString();
        return thread(api.saveAvatar(param));
    }

    //保存语言
    public static Observable<BaseModel> saveLang(String uid, String sid, String lang){
        String param=new RequestParam().uid(uid).sid(sid).add("lang",lang).toString();
        return thread(api.saveLang(param));
    }

    //保存车辆信息
    public static Observable<UserInfoModel> saveCarInfo(String uid, String sid, String carno, String pailiang, String car_brand, String carpic1, String carpic2, String carpic3){
        // Unlike saveVerify, every car field is sent unconditionally here, empty values included.
        String param=new RequestParam().uid(uid).sid(sid).add("carno",carno).add("pailiang",pailiang).add("car_brand",car_brand).add("carpic1",carpic1).add("carpic2",carpic2).add("carpic3",carpic3).toString();
        return thread(api.saveCarInfo(param));
    }

    //获取城市下的订单
    public static Observable<OrderModel> getGuideCity(String uid, String sid, int page){
        String param=new RequestParam().uid(uid).sid(sid).page(page).toString();
        return thread(api.getGuideCity(param));
    }

    //保存风采
    public static Observable<UserInfoModel> saveFengcai(String uid, String sid, String sign, String intro, String skill, String pic){
        // the character at index 3 of the image path is replaced by "0"
        if (pic.length() > 3 && !pic.contains("pic0")){
            // Runs only when pic is longer than 3 characters and lacks "pic0"; for example
            // "pic2/a.jpg" becomes "pic0/a.jpg". pic must not be null, since length() is called
            // before any emptiness check.
            StringBuilder p3 = new StringBuilder(pic);
            p3.deleteCharAt(3);
            p3.insert(3, "0");
            pic = p3.toString();
        }
        // The picture travels inside skill rather than under its own key: skill "swim" with pic
        // "pic0/a.jpg" is sent as "swim&pic0/a.jpg", and an empty pic leaves skill unchanged.
        if (!TextUtils.isEmpty(pic)){
            skill = skill +"&" +pic;
        }

        String param =new RequestParam().uid(uid).sid(sid).add("sign", sign).add("intro", intro).add("skill", skill).toString();
        return thread(api.saveFengcai(param));
    }

    //产品列表
    public static Observable<ProductModel> getLineInfo(String uid, String sid, int page){
        String param=new RequestParam().uid(uid).sid(sid).page(page).toString();
        return thread(api.getLineInfo(param));
    }

    //设置车辆状态
    public static Observable<BaseModel> setCarStatus(String uid, String sid, int status){
        // The int status is sent under the key "status".
        String param=new RequestParam().uid(uid).sid(sid).add("status",status).toString();
        return thread(api.setCarStatus(param));
    }

    //我的评价
    public static Observable<CommentModel> getCommentUser(String uid, String sid){
        String param=new RequestParam().uid(uid).sid(sid).toString();
        return thread(api.getCommentUser(param));
    }

    //抢单
    public static Observable<CommentModel> robOrder(String uid, String sid, String city, String fid){
        // Sends the city and the fid of the order to grab; the reply is parsed as CommentModel, as
        // in cancel_rob.
        String param=new RequestParam().uid(uid).sid(sid).add("city",city).add("fid",fid).toString();
        return thread(api.robOrder(param));
    }

    //预约行程
    public static Observable<TripModel> getOrder(String uid, String sid, int page){
        String param=new RequestParam().uid(uid).sid(sid).page(page).toString();
        return thread(api.getOrder(param));
    }

    //删除银行卡
    public static Observable<UserInfoModel> deleteBank(String uid, String sid, int bank_id){
        // The int bank_id is sent with the session and the updated UserInfoModel comes back.
        String param=new RequestParam().uid(uid).sid(sid).add("bank_id", bank_id).toString();
        return thread(api.deleteBank(param));
    }


    //图片上传

    public static Observable<PicModel> savePic(String uid, String sid, MultipartBody.Part img){
        // The text fields and the image part are passed to api.savePic as separate arguments
        // rather than merged into one string.
        String param=new RequestParam().uid(uid).sid(sid).toString();
        return thread(api.savePic(param, img));
    }

    //发布行程
    public static Observable<ProductModel> saveLine(String uid, String sid, long id, String title, int province, int city, int good_type, String xc_name, String xc_desc, String pic, String cover, int set_cover, String beizhu){
        // An id of 0 leaves out the "id" key, otherwise the id is sent; the request goes to
        // api.oldSaveLine, not api.saveLine.
        RequestParam param = new RequestParam().uid(uid).sid(sid).add("title", title).add("province", province).add("city", city).add("good_type", good_type).add("xc_name", xc_name).add("xc_desc", xc_desc).add("pic", pic).add("cover", cover).add("set_cover", set_cover);
        if (id != 0){
            param.add("id", id);
        }
        if (!TextUtils.isEmpty(beizhu)){
            param.add("beizhu", beizhu);
        }
        return thread(api.oldSaveLine(param.toString()));
    }


    public static Observable<PreProductModel> preSaveLine(String uid, String sid, String zhuti, String title, int province, int city, int good_type, int price, int children, String date, long start, long end, int peo1, int peo2,int price2, int peo3, int peo4, int price3, int peo5, int peo6, int price4, int peo7, int peo8, int price5){
        // Unlike newSaveLine, price is always sent here, and there is no id, xc_name or cover.
        RequestParam param = new RequestParam().uid(uid).sid(sid).add("title", title).add("province", province).add("city", city).add("good_type", good_type).add("zhuti", zhuti).add("price", price);
        // A children value of 0 still sends the key, with an empty string as its value, rather
        // than leaving it out.
        if (children != 0){
            param.add("children", children);
        }else {
            param.add("children", "");
        }
        if (!TextUtils.isEmpty(date)){
            param.add("date", date);
        }
        // start and end are longs sent only when non-zero, so 0 means "not set".
        if (start != 0) {
            param.add("start", start);
        }
        if (end != 0){
            param.add("end", end);
        }
        // Each of the four tiers pairs a peo range with one price: peo1/peo2 with price2,
        // peo3/peo4 with price3, and so on. All three must be non-zero; peo1=2, peo2=5, price2=300
        // sends all three, while peo2=0 drops the whole tier.
        if (price2 != 0 &&peo1 != 0 && peo2 != 0){
            param.add("peo1", peo1);
            param.add("peo2", peo2);
            param.add("price2", price2);
        }
        if (price3 != 0 && peo3 != 0 && peo4 != 0){
            param.add("peo3", peo3);
            param.add("peo4", peo4);
            param.add("price3", price3);
        }
        if (price4 != 0 && peo5 != 0 && peo6 != 0){
            param.add("peo5", peo5);
            param.add("peo6", peo6);
            param.add("price4", price4);
        }
        if (price5 != 0 && peo7 != 0 && peo8 != 0){
            param.add("peo7", peo7);
            param.add("peo8", peo8);
            param.add("price5", price5);
        }
        return thread(api.preSaveLine(param.toString()));
    }
    /**
     *
     * @param uid 导游的uid
     * @param sid 登录后返回的sid
     * @param id 0/lid
     * @param title 大标题
     * @param province 省id
     * @param city 城市id
     * @param good_type 商品类型
     * @param zhuti 主题
     * @param xc_name 标题
     * @param cover 轮播图封面
     * @param pics 图片
     * @param beizhu 备注
     * @param date 档期
     * @param start 起始时间
     * @param end 结束时间
     * @param price2 价格
     * @param price3 价格
     * @param price4 价格
     * @param price5 价格
     */
    public static Observable<BaseModel> newSaveLine(String uid, String sid, long id, String title, int province, int city, int good_type, String zhuti, String xc_name, String cover, String pics, String beizhu, int price, int children, String date, long start, long end, int peo1, int peo2, int price2, int peo3, int peo4, int price3, int peo5, int peo6, int price4, int peo7, int peo8, int price5){
        // Posts to api.saveLine; price is added only when non-zero, unlike preSaveLine and
        // setLinePrice, which always send it.
        RequestParam param = new RequestParam().uid(uid).sid(sid).add("title", title).add("province", province).add("city", city).add("good_type", good_type).add("zhuti", zhuti).add("xc_name", xc_name).add("cover", cover);
        if (price != 0){
            param.add("price", price);
        }
        // id 0 omits the key; any other value sends it as the existing line id.
        if (id != 0){
            param.add("id", id);
        }
        // pics and beizhu are left out when null or empty.
        if (!TextUtils.isEmpty(pics)){
            param.add("pics", pics);
        }
        if (!TextUtils.isEmpty(beizhu)){
            param.add("beizhu", beizhu);
        }
        // Same children, date, start/end and price-tier rules as in preSaveLine.
        if (children != 0){
            param.add("children", children);
        }else {
            param.add("children", "");
        }
        if (!TextUtils.isEmpty(date)){
            param.add("date", date);
        }
        if (start != 0) {
            param.add("start", start);
        }
        if (end != 0){
            param.add("end", end);
        }
        if (price2 != 0 &&peo1 != 0 && peo2 != 0){
            param.add("peo1", peo1);
            param.add("peo2", peo2);
            param.add("price2", price2);
        }
        if (price3 != 0 && peo3 != 0 && peo4 != 0){
            param.add("peo3", peo3);
            param.add("peo4", peo4);
            param.add("price3", price3);
        }
        if (price4 != 0 && peo5 != 0 && peo6 != 0){
            param.add("peo5", peo5);
            param.add("peo6", peo6);
            param.add("price4", price4);
        }
        if (price5 != 0 && peo7 != 0 && peo8 != 0){
            param.add("peo7", peo7);
            param.add("peo8", peo8);
            param.add("price5", price5);
        }
        return thread(api.saveLine(param.toString()));
    }

    /**
     * 设置行程价格
     */
    public static Observable<ProductModel> setLinePrice(long lid, int price, int children, String date, long start, long end, int peo1, int peo2, int price2, int peo3, int peo4, int price3, int peo5, int peo6, int price4, int peo7, int peo8, int price5){
        // uid and sid come from SPHelp rather than from parameters, so a session must already be
        // stored there; lid and price are always sent.
        RequestParam param = new RequestParam().uid(SPHelp.getUid()).sid(SPHelp.getSid()).add("lid", lid).add("price", price);
        if (children != 0){
            param.add("children", children);
        }else {
            param.add("children", "");
        }
        if (!TextUtils.isEmpty(date)){
            param.add("date", date);
        }
        if (start != 0) {
            param.add("start", start);
        }
        if (end != 0){
            param.add("end", end);
        }
        // A tier is sent only when both its peo bounds and its price are non-zero, as in the two
        // methods above.
        if (price2 != 0 &&peo1 != 0 && peo2 != 0){
            param.add("peo1", peo1);
            param.add("peo2", peo2);
            param.add("price2", price2);
        }
        if (price3 != 0 && peo3 != 0 && peo4 != 0){
            param.add("peo3", peo3);
            param.add("peo4", peo4);
            param.add("price3", price3);
        }
        if (price4 != 0 && peo5 != 0 && peo6 != 0){
            param.add("peo5", peo5);
            param.add("peo6", peo6);
            param.add("price4", price4);
        }
        if (price5 != 0 && peo7 != 0 && peo8 != 0){
            param.add("peo7", peo7);
            param.add("peo8", peo8);
            param.add("price5", price5);
        }

        return thread(api.setLinePrice(param.toString()));
    }
    //发布行程
    public static Observable<BaseModel> publicLine(String uid, String sid, long lid, int action){
        // The action argument is sent under the key "type".
        String param=new RequestParam().uid(uid).sid(sid).add("lid", lid).add("type", action).toString();
        return thread(api.publicLine(param));
    }

    //设置封面
    public static Observable<PicModel> setGuideCover(String uid, String sid, String cover){
        String param=new RequestParam().uid(uid).sid(sid).add("cover", cover).toString();
        return thread(api.setGuideCover(param));
    }

    //删除档期
    public static Observable<BaseModel> deleteLinePrice(String uid, String sid, String lid, String date){
        // lid is a String here, while setLinePrice and publicLine take it as a long.
        String param=new RequestParam().uid(uid).sid(sid).add("lid", lid).add("date", date).toString();
        return thread(api.deleteLinePrice(param));
    }

    //删除行程
    public static Observable<BaseModel> deleteLine(String uid, String sid, String lid){
        String param=new RequestParam().uid(uid).sid(sid).add("lid", lid).toString();
        return thread(api.deleteLine(param));
    }

    //获取七牛token
    //uid
    //sid
    //type  0为用户图片,1为导游图片
    public static Observable<QiuniuModel> getQiniuUploadToken(String uid, String sid){
        // The type is fixed at 1, so this method can only ask for a token of that one kind.
        String param=new RequestParam().uid(uid).sid(sid).add("type", 1).toString();
        return thread(api.getQiniuToken(param));
    }


    //退出
    public static Observable<BaseModel> loginOut(String uid, String phone){
        // Sends uid and phone without a sid; logout is the variant that sends the session pair.
        String param=new RequestParam().uid(uid).add("phone", phone).toString();
        return thread(api.loginOut(param));
    }

    //申请提现
    public static Observable<UserInfoModel> apply_cash(String uid, String sid, String cash, String bankid){
        // cash and bankid are passed as strings and the updated UserInfoModel is returned.
        String param=new RequestParam().uid(uid).sid(sid).add("cash", cash).add("bankid", bankid).toString();
        return thread(api.apply_cash(param));
    }

    //更新位置
    public static Observable<BaseModel> updateLocation(String uid, String sid, String xray, String yray){
        // Sends the coordinates together with the session pair, unlike submitDeviceInfo.
        String param=new RequestParam().uid(uid).sid(sid).add("xray", xray).add("yray", yray).toString();
        return thread(api.updateLocation(param));
    }

    //取消抢单
    public static Observable<CommentModel> cancel_rob(String uid, String sid, String id){
        // The id of the grabbed order is sent with the session pair, and the reply is parsed as
        // CommentModel, as in robOrder.
        String param=new RequestParam().uid(uid).sid(sid).add("id", id).toString();
        return thread(api.cancel_rob(param));
    }


    public static Observable<RewardModel> get_reward(String uid, String sid, int page){
        // The page goes through add("page", page) rather than the page() helper used by the other
        // list methods.
        String param=new RequestParam().uid(uid).sid(sid).add("page", page).toString();
        return thread(api.get_reward(param));
    }

    public static Observable<RewardModel> money_broadcast(){
        // Takes no parameters, so it needs neither uid nor sid.
        return thread(api.money_broadcast());
    }

    private static <T> Observable<T> thread(Observable<T> o) {
        // subscribeOn(io) moves the network work off the main thread, and observeOn(mainThread)
        // delivers onNext and onError where views may be touched. Retrofit sends nothing until the
        // Observable is subscribed.
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For Call-based APIs: enqueue sends the request asynchronously and reports to cb, with no Rx
     * scheduling.
     */
    private static <T> void thread(Call<T> call, Callback<T> cb) {
        call.enqueue(cb);
    }

    /**
     * Posts param to any full URL through OkHttp, ignoring BASE_URL and api, and reports to the
     * given callback.
     */
    public static void debug(String url, String param, OkHttp.ResultCallback callback){
        OkHttp.postAsyn(url, param, callback);
    }
}
