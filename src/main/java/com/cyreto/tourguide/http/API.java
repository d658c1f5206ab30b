/*
 * Declares the guide service's Retrofit endpoints as POST calls that return RxJava Observables of
 * response models. Every call except getCitys and money_broadcast carries its request in the
 * single field or part named by API_PARAM, a string such as RequestParam.toString produces.
 * Form-encoded calls send it as a form field and multipart calls send it as a part, while savePic
 * also adds an upload part. Retrofit sends the request only when the Observable is subscribed, and
 * it parses the reply into the declared model.
 */
package com.cyreto.tourguide.http;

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

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface API {
    /**
     *  指定参数名称
     */
    public static final String API_PARAM = "param";
    /**
     *  上传文件指定参数名称
     */
    public static final String API_FILE = "file";

    @FormUrlEncoded
    @POST("mms/guide/register")
    Observable<UserInfoModel> regist(@Field(API_PARAM) String params);

    /**
     * Shares UserInfoModel as its reply type with regist, getUserInfo, saveAvatar and other save
     * calls, so each of them hands back the same user data structure.
     */
    @FormUrlEncoded
    @POST("mms/guide/login")
    Observable<UserInfoModel> login(@Field(API_PARAM) String params);

    /**
     * Targets the same path as loginOut with the same field and reply type, so either method sends
     * an identical request.
     */
    @FormUrlEncoded
    @POST("mms/guide/logout")
    Observable<BaseModel> logout(@Field(API_PARAM) String params);

    /**
     *  用户登出
     */
    @FormUrlEncoded
    @POST("mms/guide/logout")
    Observable<BaseModel> loginOut(@Field(API_PARAM) String params);

    /**
     *  发送验证码
     */
    @FormUrlEncoded
    @POST("mms/guide/send_captcha")
    Observable<Test> sendCaptcha(@Field(API_PARAM) String params);

    /**
     * Posts to reset_pwd, a different path from forgetPwd, though both take only the parameter
     * string and return BaseModel.
     */
    @FormUrlEncoded
    @POST("mms/guide/reset_pwd")
    Observable<BaseModel> resetPwd(@Field(API_PARAM) String params);

    /**
     *  获取七牛云的token
     */
    @FormUrlEncoded
    @POST("mms/portal/get_qiniu_token")
    Observable<QiuniuModel> getQiniuToken(@Field(API_PARAM) String params);

    /**
     *  获取个人信息
     */
    @FormUrlEncoded
    @POST("mms/guide/userinfo")
    Observable<UserInfoModel> getUserInfo(@Field(API_PARAM) String params);

    /**
     * Returns UserInfoModel rather than BaseModel, so the caller gets user data back in the reply
     * to the avatar save.
     */
    @FormUrlEncoded
    @POST("mms/guide/save_avatar")
    Observable<UserInfoModel> saveAvatar(@Field(API_PARAM) String params);

    /**
     *  获取地区标签
     */
    @POST("mms/portal/get_regions")
    Observable<CitysModel> getCitys();

    @Multipart
    @POST("mms/guide/save_line")
    Observable<ProductModel> oldSaveLine(@Part(API_PARAM) String params);
    /**
     *  发布路线
     */
    @Multipart
    @POST("mms/guide/pre_save_line")
    Observable<PreProductModel> preSaveLine(@Part(API_PARAM) String params);
    /**
     *  发布路线
     */
    @FormUrlEncoded
    @POST("mms/guide/public_line")
    Observable<BaseModel> publicLine(@Field(API_PARAM) String params);
    /**
     *  发布路线
     */
    @Multipart
    @POST("mms/guide/save_line")
    Observable<BaseModel> saveLine(@Part(API_PARAM) String params);

    /**
     *  删除路线
     */
    @FormUrlEncoded
    @POST("mms/guide/line_delete")
    Observable<BaseModel> deleteLine(@Field(API_PARAM) String params);

    /**
     *  获取路线详情
     */
    @FormUrlEncoded
    @POST("mms/guide/get_line_info")
    Observable<ProductModel> getLineInfo(@Field(API_PARAM) String params);

    /**
     *  获取旅游行程
     */
    @FormUrlEncoded
    @POST("mms/guide/get_schedule")
    Observable<BaseModel> getSchedule(@Field(API_PARAM) String params);

    /**
     *  设置旅游行程
     */
    @FormUrlEncoded
    @POST("mms/guide/set_schedule")
    Observable<BaseModel> setSchedule(@Field(API_PARAM) String params);

    /**
     * 获取所有的订单列表
     */
    @FormUrlEncoded
    @POST("mms/guide/get_order")
    Observable<TripModel> getOrder(@Field(API_PARAM) String params);

    /**
     * 获取某个城市下的所有订单列表
     */
    @FormUrlEncoded
    @POST("mms/guide/get_find_guide_city")
    Observable<OrderModel> getGuideCity(@Field(API_PARAM) String params);

    /**
     *  上传个人资料-语言
     */
    @FormUrlEncoded
    @POST("mms/guide/save_lang")
    Observable<BaseModel> saveLang(@Field(API_PARAM) String params);

    /**
     * Like saveLang, this posts the single parameter string and reads only BaseModel fields from
     * the reply.
     */
    @FormUrlEncoded
    @POST("mms/guide/save_verify")
    Observable<BaseModel> saveVerify(@Field(API_PARAM) String params);

    /**
     *  上传图片
     */
    @Multipart
    @POST("mms/guide/save_pic")
    Observable<PicModel> savePic(@Part(API_PARAM) String params, @Part MultipartBody.Part file);

    /**
     *  忘记密码
     */
    @FormUrlEncoded
    @POST("mms/guide/forget_pwd")
    Observable<BaseModel> forgetPwd(@Field(API_PARAM) String params);

    /**
     *  设置车辆状态
     */
    @FormUrlEncoded
    @POST("mms/guide/set_carstatus")
    Observable<BaseModel> setCarStatus(@Field(API_PARAM) String params);

    /**
     *  保存车辆信息
     */
    @FormUrlEncoded
    @POST("mms/guide/save_car_info")
    Observable<UserInfoModel> saveCarInfo(@Field(API_PARAM) String params);

    /**
     *  获取用户评论
     */
    @FormUrlEncoded
    @POST("mms/guide/get_comment_user")
    Observable<CommentModel> getCommentUser(@Field(API_PARAM) String params);

    /**
     *  修改个人风彩
     */
    @FormUrlEncoded
    @POST("mms/guide/save_fengcai")
    Observable<UserInfoModel> saveFengcai(@Field(API_PARAM) String params);

    /**
     *  抢单
     */
    @FormUrlEncoded
    @POST("mms/guide/rob_order")
    Observable<CommentModel> robOrder(@Field(API_PARAM) String params);

    /**
     *  取消抢单
     */
    @FormUrlEncoded
    @POST("mms/guide/cancle_rob_order")
    Observable<CommentModel> cancel_rob(@Field(API_PARAM) String params);

    /**
     *  保存价格
     */
    @FormUrlEncoded
    @POST("mms/guide/save_price")
    Observable<UserInfoModel> savePrice(@Field(API_PARAM) String params);

    /**
     *  获取用户token
     */
    @FormUrlEncoded
    @POST("mms/guide/get_rongyun_token")
    Observable<UserTokenModel> getRongyunToken(@Field(API_PARAM) String params);

    /**
     *  删除银行卡
     */
    @FormUrlEncoded
    @POST("mms/guide/delete_bank")
    Observable<UserInfoModel> deleteBank(@Field(API_PARAM) String params);

    /**
     *  保存银行卡修改
     */
    @FormUrlEncoded
    @POST("mms/guide/save_bank")
    Observable<UserInfoModel> saveBank(@Field(API_PARAM) String params);

    /**
     *  申请提现
     */
    @FormUrlEncoded
    @POST("mms/guide/apply_cash")
    Observable<UserInfoModel> apply_cash(@Field(API_PARAM) String params);

    /**
     *  设置导游封面
     */
    @FormUrlEncoded
    @POST("mms/guide/set_guide_cover")
    Observable<PicModel> setGuideCover(@Field(API_PARAM) String params);

    /**
     *  获取奖励
     */
    @FormUrlEncoded
    @POST("mms/guide/get_reward")
    Observable<RewardModel> get_reward(@Field(API_PARAM) String params);

    /**
     *  获取金额广播
     */
    @POST("mms/guide/money_broadcast")
    Observable<RewardModel> money_broadcast();

    /**
     *  删除路线价格天
     */
    @FormUrlEncoded
    @POST("mms/guide/delete_line_price")
    Observable<BaseModel> deleteLinePrice(@Field(API_PARAM) String params);

    /**
     *  设置路线价格
     */
    @Multipart
    @POST("mms/guide/set_line_price")
    Observable<ProductModel> setLinePrice(@Part(API_PARAM) String params);

    /**
     *  获取咨询问题列表
     */
    @FormUrlEncoded
    @POST("mms/guide/get_guide_question_list")
    Observable<ConsultModel> getQuestionList(@Field(API_PARAM) String params);

    /**
     *  咨询回复
     */
    @FormUrlEncoded
    @POST("mms/guide/reply_question")
    Observable<BaseModel> replyQuestion(@Field(API_PARAM) String params);

    /**
     *  push测试
     */
    @FormUrlEncoded
    @POST("push")
    Observable<BaseModel> testPush(@Field(API_PARAM) String params);

    /**
     * The method takes no argument besides the parameter string, so any location values must
     * already be inside that string when it is built.
     */
    @FormUrlEncoded
    @POST("mms/guide/update_location")
    Observable<BaseModel> updateLocation(@Field(API_PARAM) String params);

    /**
     * The path is access_log although the method is named submitDeviceInfo; the body is the same
     * single parameter field as the other form calls.
     */
    @FormUrlEncoded
    @POST("mms/guide/access_log")
    Observable<BaseModel> submitDeviceInfo(@Field(API_PARAM) String params);
}
