/*
 * Lets the user enter a car's plate, brand, displacement class, service fee and three photos, then
 * either hands them back to the calling screen or saves them to the server. Each picked photo is
 * compressed, previewed and uploaded at once, and the upload callback posts the stored key to
 * mhandle, which writes it into the static carpic1 to carpic3 fields. When the cached upload token
 * is missing or not accepted by verifyqiniu, a new token is fetched first. submitAudit checks the
 * form fields and those keys, not the local files. With the fromRegistInfo extra it returns the
 * values as an activity result; otherwise it calls saveCarInfo and, on success, updates
 * sUserInfo's car data and finishes.
 */
package com.cyreto.tourguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.models.UserInfoModel;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.ImageTools;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

/**
 * The base class calls getLayoutID and init, which are overridden here; sUserInfo, toast, the
 * progress calls and rxDestroy are used without being declared in this class.
 */
public class MyCarActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView titleView;
    @BindView(R.id.et_car_no)
    EditText mETCarNo;
    @BindView(R.id.et_car_type)
    EditText mETCarType;
    @BindView(R.id.iv_car_image)
    ImageView mIVCarImage;
    @BindView(R.id.iv_car_image1)
    ImageView mIVCarImage1;
    @BindView(R.id.iv_car_image2)
    ImageView mIVCarImage2;
    @BindView(R.id.pai_liang)
    TextView pailiang;
    @BindView(R.id.tv_submit_audit)
    TextView tv_submit_audit;
    @BindView(R.id.service_fee)
    EditText et_service_fee;
    @BindView(R.id.ll_car_service_fee)
    LinearLayout ll_car_service_fee;
    /**
     * Local compressed file of each picked photo, or the stored key copied from the existing car
     * by initCarInfo; submit never reads these paths.
     */
    String carPic1Path;
    String carPic2Path;
    String carPic3Path;
    /**
     * Decoded previews, kept in fields only so onDestroy can recycle them.
     */
    Bitmap carBitmap1;
    Bitmap carBitmap2;
    Bitmap carBitmap3;
    /**
     * Read from the intent in init; it picks the title, button text, fee row, the source of the
     * starting car, the submit path and whether back asks for confirmation.
     */
    public boolean fromRegistInfo=false;
    String carNo;
    String carType;
    String paiLiangTag;
    String serviceFee;

    /**
     * Recreated on every open; onClickPaiLiang checks it to decide between closing and opening.
     */
    PopupWindow paiLiangPopup;
    /**
     * Incremented by each successful upload callback; handleMessage sets it back to zero when slot
     * 3's key arrives.
     */
    int uploadCount=0;
    /**
     * Storage keys of the uploaded photos. They are static, so every instance of this activity
     * shares them; initCarInfo starts them over from the car it shows. submitAudit checks and
     * sends these keys, not the local file paths.
     */
    public static String carpic1;
    public static String carpic2;
    public static String carpic3;

    /**
     * Created with the looper of the thread that builds the activity; what is the slot number 1 to
     * 3 and obj the stored key, so the upload callbacks never write carpic1 to carpic3 themselves.
     * Returning false lets Handler go on to its own handleMessage.
     */
    public Handler mhandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message pMessage) {
            if (pMessage.what==1){
                carpic1  = pMessage.obj.toString();
            }
            if (pMessage.what==2){
                carpic2  = pMessage.obj.toString();
            }
            if (pMessage.what==3){
                carpic3  = pMessage.obj.toString();
                uploadCount=0;
            }
            return false;
        }
    });
    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must be read before initCarInfo runs, because that method chooses where the starting car
        // comes from by this flag.
        fromRegistInfo=getIntent().getBooleanExtra("fromRegistInfo",false);
        titleView.back(this).title(fromRegistInfo?R.string.set_car_info:R.string.my_car_info);
        if (fromRegistInfo){
            tv_submit_audit.setText("确定");
            ll_car_service_fee.setVisibility(View.VISIBLE);
        }else {

            tv_submit_audit.setText(R.string.submit_audit);
            ll_car_service_fee.setVisibility(View.GONE);
        }
        initCarInfo();
    }

    /**
     * Car being edited; initCarInfo may replace it with null from the intent but then swaps in an
     * empty CarInfo, and selectPaiLiang writes the class code into it.
     */
    private CarInfo carInfo = new CarInfo();
    /**
     * Makes the stored photo keys the starting carpic values, so a car whose photos are unchanged
     * passes the submit checks without any new upload.
     */
    private void initCarInfo() {
        if (fromRegistInfo){
            // Registration path: the caller passes the car and the fee as extras; a missing car
            // extra yields null, handled just below.
            carInfo = (CarInfo) getIntent().getSerializableExtra("carinfo");
            String carfee = getIntent().getStringExtra("carfee");
            et_service_fee.setText(carfee);
        }else {
            if (sUserInfo!=null){
                carInfo=sUserInfo.getCar_infos();
            }
        }

        if (carInfo==null){carInfo=new CarInfo();}
        //初始化对象
        if (carInfo!=null && carInfo.getPailiang()!=null){
            // Codes outside 0 to 2 leave the label and its tag as the layout set them; a code that
            // is not a whole number makes parseInt throw NumberFormatException.
            switch (Integer.parseInt(carInfo.getPailiang())){
                case 0:
                    pailiang.setText("1.6L以下");
                    pailiang.setTag(0);
                    break;
                case 1:
                    pailiang.setText("1.8L-2.4L");
                    pailiang.setTag(1);
                    break;
                case 2:
                    pailiang.setText("2.4L以上");
                    pailiang.setTag(2);
                    break;
            }
        }
        mETCarNo.setText(carInfo.getCarno());
        mETCarType.setText(carInfo.getCar_brand());
        // The key fields are static, so keys left by an earlier screen are cleared before this
        // car's keys are copied in; otherwise another car's photos could pass submit.
        carpic1 = carpic2 = carpic3 = null;
        // The underscore getter gives the value kept as path and key, while the plain getter is
        // what the image loader displays.
        if (!TextUtils.isEmpty(carInfo.getCarpic1_())) {
            ImageLoader.getInstance().displayImage(carInfo.getCarpic1(), mIVCarImage, DisplayOptions.DEFAULT);
            carPic1Path=carInfo.getCarpic1_();
            carpic1=carPic1Path;
        }
        L.e(carInfo.getCarpic2_());
        if (!TextUtils.isEmpty(carInfo.getCarpic2_())) {
            ImageLoader.getInstance().displayImage(carInfo.getCarpic2(), mIVCarImage1, DisplayOptions.DEFAULT);
            carPic2Path=carInfo.getCarpic2_();
            carpic2=carPic2Path;
        }
        L.e(carInfo.getCarpic3_());
        if (!TextUtils.isEmpty(carInfo.getCarpic3_())) {
            ImageLoader.getInstance().displayImage(carInfo.getCarpic3(), mIVCarImage2, DisplayOptions.DEFAULT);
            carPic3Path=carInfo.getCarpic3_();
            carpic3=carPic3Path;
        }
    }

    /**
     * Slot of the last photo tap, 0 to 2; it is also the picker's request code, so
     * onActivityResult knows which view and key the photo is for.
     */
    private int selectedImageIndex=0;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 19 is handled, and only the first permission in the result is checked;
        // an interrupted request (empty results) does nothing.
        if (requestCode== 19&&grantResults.length>0){
            if (permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                // Starts the picker for the slot tapped before the permission prompt, limited to
                // one photo.
                PhotoPicker.builder().setPhotoCount(1).start(this,selectedImageIndex);
            }else {
                toast("请同意访问相册，否则无法正常操作！");
            }
        }
    }

    @OnClick(R.id.iv_car_image)
    void onClickImage(View view){
        selectedImageIndex=0;
        Utils.isReadPicture(this,selectedImageIndex);
    }
    @OnClick(R.id.iv_car_image1)
    void onClickImage1(View view){
        selectedImageIndex=1;
        Utils.isReadPicture(this,selectedImageIndex);
    }
    @OnClick(R.id.iv_car_image2)
    void onClickImage2(View view){
        selectedImageIndex=2;
        Utils.isReadPicture(this,selectedImageIndex);
    }

    @OnClick(R.id.pai_liang_)
    void onClickPaiLiang(View view){
        if (paiLiangPopup!=null && paiLiangPopup.isShowing()){
            paiLiangPopup.dismiss();
        }else {
            showPaiLiangPopup(view);
        }
    }

    /**
     * Focusable and outside-touchable with a background set, so a tap outside closes it; it drops
     * down 5 px below the tapped view, and all three options end in selectPaiLiang.
     */
    private void showPaiLiangPopup(View targetView) {
        View v = LayoutInflater.from(this)
                .inflate(R.layout.pop_car_type,null,false);
        paiLiangPopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paiLiangPopup.setFocusable(true);
        paiLiangPopup.setOutsideTouchable(true); // 设置可允许在外点击消失
        paiLiangPopup.setBackgroundDrawable(new BitmapDrawable());
        v.findViewById(R.id.car_1).setOnClickListener(this::onPaiLiangOption1);
        v.findViewById(R.id.car_2).setOnClickListener(this::onPaiLiangOption2);
        v.findViewById(R.id.car_3).setOnClickListener(this::onPaiLiangOption3);
        paiLiangPopup.showAsDropDown(targetView,0, 5);

    }

    /**
     * The three option handlers only forward; selectPaiLiang tells them apart by view id.
     */
    final void onPaiLiangOption3(View view) {
        selectPaiLiang(view);
    }

    final void onPaiLiangOption2(View view) {
        selectPaiLiang(view);
    }

    final void onPaiLiangOption1(View view) {
        selectPaiLiang(view);
    }

    /**
     * Keeps carInfo's code and the label's tag in step, and the tag is what submitAudit sends.
     * Example: tapping car_2 stores "1" in carInfo and tag 1 on the label, so submit sends "1".
     */
    private void selectPaiLiang(View pView){
        Integer.decode(pView.getTag().toString());
        switch (pView.getId()){
            case R.id.car_1:
                {
                    carInfo.setPailiang("0");
                    pailiang.setText("1.6L以下");
                    pailiang.setTag(0);
                }
                break;
            case R.id.car_2:
                {
                    carInfo.setPailiang("1");
                    pailiang.setText("1.6L-2.4L");
                    pailiang.setTag(1);
                }
                break;
            case R.id.car_3:
                {
                    carInfo.setPailiang("2");
                    pailiang.setText("2.4L以上");
                    pailiang.setTag(2);
                }
                break;
            default:
                {
                    carInfo.setPailiang("1.6L以下");
                    pailiang.setText("无信息");
                }
        }
        // The popup closes after every choice.
        paiLiangPopup.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode== Activity.RESULT_OK&&data!=null){
            List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            String srcPath = paths.get(0);
            File file = new File(srcPath);
            switch (requestCode){
                case 0:
                    carPic1Path=ImageTools.customCompressImage(this,file);
                    carBitmap1= BitmapFactory.decodeFile(carPic1Path);
                    mIVCarImage.setImageBitmap(carBitmap1);
                    // The compressed copy is uploaded, not the picked original; until its callback
                    // arrives, carpic1 still holds the previous key, so submitting early sends the
                    // old photo.
                    upLoadToQiuniu(new File(carPic1Path),1);
                    break;
                case 1:
                    carPic2Path=ImageTools.customCompressImage(this,file);
                    carBitmap2= BitmapFactory.decodeFile(carPic2Path);
                    mIVCarImage1.setImageBitmap(carBitmap2);
                    upLoadToQiuniu(new File(carPic2Path),2);
                    break;
                case 2:
                    carPic3Path=ImageTools.customCompressImage(this,file);
                    carBitmap3= BitmapFactory.decodeFile(carPic3Path);
                    mIVCarImage2.setImageBitmap(carBitmap3);
                    upLoadToQiuniu(new File(carPic3Path),3);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carBitmap1!=null){
            carBitmap1.recycle();
            carBitmap1=null;
        }
        if (carBitmap2!=null){
            carBitmap2.recycle();
            carBitmap2=null;
        }
        if (carBitmap3!=null){
            carBitmap3.recycle();
            carBitmap3=null;
        }
    }

    @OnClick(R.id.tv_submit_audit)
    void submitAudit(View view){
        carNo=mETCarNo.getText().toString().replace(" ","");
        carType=mETCarType.getText().toString().replace(" ","");
        // If no displacement was ever chosen, the layout's first class (tag "0") is sent.
        paiLiangTag = String.valueOf(pailiang.getTag());
        serviceFee = et_service_fee.getText().toString().trim();
        if (carNo.length()!=7){
            toast("您输入的车牌号不正确");
            return;
        }
        if (TextUtils.isEmpty(carType)){
            toast("您未输入车品牌");
            return;
        }
        if (fromRegistInfo&&TextUtils.isEmpty(serviceFee)){
            toast("请设置车辆服务费");
            return;
        }

        if (TextUtils.isEmpty(carpic1)){
            toast("请设置人车合影");
            return;
        }
        if (TextUtils.isEmpty(carpic2)){
            toast("请设置车辆正面照");
            return;
        }
        if (TextUtils.isEmpty(carpic3)){
            toast("请设置车辆反面照");
            return;
        }
        if (fromRegistInfo){
            // Registration path: nothing is sent to the server here; the caller gets the fields
            // and keys, with caruse always "1".
            Intent intent = new Intent();
            intent.putExtra("carNo",carNo);
            intent.putExtra("pai_liang",paiLiangTag);
            intent.putExtra("carType",carType);
            intent.putExtra("carpic1",carpic1);
            intent.putExtra("carpic2",carpic2);
            intent.putExtra("carpic3",carpic3);
            intent.putExtra("caruse","1");
            intent.putExtra("car_service_fee",serviceFee);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            // The progress shown here is dismissed by handleSaveResult or handleSaveError.
            uploadCarPic();
            showProgress();
        }
    }

    /**
     * Sends the fields submitAudit has just set and checked, together with the saved uid and sid.
     */
    public void uploadCarPic () {

        TourGuideAPI
                .saveCarInfo(SPHelp.getUid(),SPHelp.getSid(),carNo,paiLiangTag,carType,carpic1,carpic2,carpic3)
                .compose(this.<UserInfoModel>rxDestroy())
                .subscribe(this::handleSaveResult
                        , this::handleSaveError
                );

    }
    /**
     * On OK, sUserInfo gets both the parsed car and the raw car string from the response, but only
     * when the response carries car info, and the screen closes. Ret 2 opens the
     * parameter-exception dialog; any other failure shows the server message and keeps the form
     * open.
     */
    void handleSaveResult(UserInfoModel pUserInfoModel) {
        dismissProgress();
        if (pUserInfoModel.isOK()) {
            toast("车辆信息设置成功");
            UserInfo userInfo = pUserInfoModel.getData();
            if (!TextUtils.isEmpty(userInfo.getCar_info())) {
                sUserInfo.setCar_infos(GsonHelp.getJsonObj(userInfo.getCar_info(),CarInfo.class));
                sUserInfo.setCar_info(userInfo.getCar_info());
            }
            finish();
        }else {
            if( pUserInfoModel.getRet()==2){
                showParamExceptionDialog();
            }else {
                Toast.show(pUserInfoModel.getMsg());
            }
        }
    }

    /**
     * Also the error handler for the token request in upLoadToQiuniu, so a failed token fetch ends
     * the progress the same way.
     */
    void handleSaveError(Throwable pThrowable) {
        dismissProgress();
        toast("网络错误");
        pThrowable.printStackTrace();
    }

    /**
     * Index is the slot number 1 to 3. The key is built from Date.getBirthDay2 of the current
     * time, "G__", the md5 of 16 random characters and ".jpg", and a successful upload posts it to
     * mhandle with what set to the index.
     */
    public  void upLoadToQiuniu(final File file, final int index){
        showProgress();
        // A null token, or one that verifyqiniu does not accept, sends the call to the token
        // request; handleQiniuToken then does the upload.
        if (SPHelp.getQiniuToken()!=null&&verifyqiniu()){
            String key = Date.getBirthDay2(System.currentTimeMillis())+"G__"+ MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(file, key, SPHelp.getQiniuToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On success the key goes through mhandle instead of being written
                            // into carpic1 to carpic3 here.
                            if (info.isOK()) {
                                dismissProgress();
                                uploadCount++;
                                {
                                    Message message = mhandle.obtainMessage();
                                    message.obj = key;
                                    message.what = index;
                                    mhandle.sendMessage(message);
                                }
                            } else {
                                Toast.show("七牛上传失败");
                                dismissProgress();
                            }
                        }

                    }, TGApplication.uploadOptions);
        }else {
            TourGuideAPI
                    .getQiniuUploadToken(SPHelp.getUid(),SPHelp.getSid())
                    .compose(MyCarActivity.this.<QiuniuModel>rxDestroy())
                    .subscribe(model -> handleQiniuToken(file, index, model), this::handleSaveError);
        }
    }

    /**
     * The new token and its fetch time are cached before uploading, so later uploads can reuse the
     * token. If the response is not OK, nothing is uploaded and the progress ends: ret 2 gets the
     * parameter-exception dialog, any other failure shows the server message.
     */
    final void handleQiniuToken(final File pFile, final int index, QiuniuModel model) {
        if (model.isOK()) {
            SPHelp.setQiniuToken(model.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            // Same key format and completion handling as the cached-token branch of
            // upLoadToQiuniu.
            String key = Date.getBirthDay2(System.currentTimeMillis())+"G__"+ MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(pFile, key, model.getData(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                dismissProgress();
                                uploadCount++;
                                {
                                    Message message = mhandle.obtainMessage();
                                    message.obj = key;
                                    message.what = index;
                                    mhandle.sendMessage(message);
                                }
                            } else {
                                Toast.show("上传失败");
                                dismissProgress();
                            }
                        }

                    }, TGApplication.uploadOptions);
        }else {
            dismissProgress();
            if( model.getRet()==2){
                showParamExceptionDialog();
            }else {
                Toast.show(model.getMsg());
            }
        }
    }
    /**
     * Static, so it holds no reference to the activity.
     */
    static void logError(final Throwable pThrowable) {
        pThrowable.printStackTrace();
    }

    /**
     * Only a positive button is set; confirming goes through callSuperOnBackPressed.
     */
    void showCancelEditDialog(){

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_certification_content, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText("您确定退出编辑车辆资料？");
        new DialogUtil.Builder(this)
                .setTitle("提示")
                .setPositiveButton("确认", this::callSuperOnBackPressed)
                .setContentView(view)
                .create()
                .show();
    }
    void callSuperOnBackPressed(View view) {
        // Calls the base back handling directly; calling this class's onBackPressed would show the
        // dialog again on the registration path.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Registration path asks before leaving; otherwise back leaves at once.
        if (fromRegistInfo){
            showCancelEditDialog();
        }else {
            super.onBackPressed();
        }
    }
}
