/*
 * Collects a guide's or a traveller's registration details, uploads the chosen photos to Qiniu
 * storage and submits everything through TourGuideAPI.saveVerify. Tapping a photo slot stores a
 * slot code in photoRequestCode and calls Utils.isReadPicture. The picked image comes back to
 * onActivityResult, which compresses it with Luban and hands it to uploadPhoto. The upload
 * callback writes the returned key into the matching *Key field and shows the image in that slot.
 * accountType (0 guide, 1 traveller) decides which rows are visible, what onClickNext checks and
 * which keys saveVerify sends, while car details come back from MyCarActivity.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.CarInfo;
import com.cyreto.tourguide.models.City;
import com.cyreto.tourguide.models.Province;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.models.UserInfo;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.IDCard;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.CityPop;
import com.cyreto.tourguide.views.LanguagePop;
import com.cyreto.tourguide.views.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * toast, showProgress, dismissProgress, rxDestroy, getLayoutID and init are not declared in this
 * class and are inherited from the BaseActivity hierarchy.
 */
public class RegistInfoActivity extends BaseActivity {

	/**
	 * Filled once by loadProvinceList during init and handed to a new CityPop on every tap of the
	 * city row.
	 */
	List<Province> provinces;

	@BindView(R.id.v_fitsSystemWindows)
	TitleView mTVTitle;
	@BindView(R.id.v_header)
	ImageView v_header;
	@BindView(R.id.et_name)
	EditText mETName;
	@BindView(R.id.et_id_card)
	EditText mETIdCard;
	@BindView(R.id.et_legally1)
	EditText mETLegally1;
	@BindView(R.id.et_legally2)
	EditText mETLegally2;
	@BindView(R.id.iv_id_card_positive)
	ImageView mIVIdCardPositive;
	@BindView(R.id.iv_id_card_reverse)
	ImageView mIVIdCardReverse;
	@BindView(R.id.iv_legally_positive)
	ImageView mIVLegallyPositive;
	@BindView(R.id.iv_legally_reverse)
	ImageView mIVLegallyReverse;
	@BindView(R.id.rg_sex)
	RadioGroup mRGSex;
	@BindView(R.id.ll_city)
	LinearLayout mLLCity;
	@BindView(R.id.tv_city)
	TextView mTVCity;
	@BindView(R.id.ll_languages)
	LinearLayout mLLLangusges;
	@BindView(R.id.tv_languages)
	TextView mTVLanguages;
	@BindView(R.id.tv_guider)
	TextView tv_guider;
	@BindView(R.id.tv_customer)
	TextView tv_customer;

	@BindView(R.id.service_fee)
	EditText service_fee;// 服务费

	@BindView(R.id.iv_id_card)
	ImageView iv_id_card;// 手持身份证照片

	@BindView(R.id.tv_can_aprove_car)
	TextView tv_can_aprove_car;

	@BindView(R.id.ll_guide_numb)
	LinearLayout ll_guide_numb;

	@BindView(R.id.ll_guideId_photo)
	LinearLayout ll_guideId_photo;

    @BindView(R.id.oprate_line)
	View oprate_line;

    @BindView(R.id.oprate_line2)
	View oprate_line2;

    @BindView(R.id.type_fee)
	TextView type_fee;
	
	/**
	 * Each key field stays null until the upload for its slot succeeds; onClickNext tests them
	 * with TextUtils.isEmpty, and saveVerify sends them to the server as they are.
	 */
	String headPhotoKey;//头像
	String idFrontKey;//正面
	String idBackKey; //反面
	String guideCert1Key; //导游证正面
	String guideCert2Key; //导游证反面
	String handHeldPhotoKey ;//手持照
	/**
	 * Read from the service_fee field only when submit is tapped, so edits made after a failed
	 * check are picked up on the next tap.
	 */
	String serviceFee;
	/**
	 * The car fields are set only from MyCarActivity's result and remain null until then;
	 * saveVerify passes them along unchanged in both account types.
	 */
	String carNo;
	String carServiceFee;
	String engineDisplacement;
	String carType;
	String carPic1;
	String carPic2;

	String carPic3;

	LanguagePop languagePop;
	CityPop cityPop;
	/**
	 * Accumulates sex, city, province, language, name and ID numbers from the listeners and from
	 * onClickNext; sex is -1 while nothing is chosen.
	 */
	UserInfo userInfo = new UserInfo();

	/**
	 * Receives location fixes into longitude, latitude and address; onDestroy unregisters it from
	 * locationClient when that client is non-null.
	 */
	public RegistInfoActivity.LocationReceiver myListener = new RegistInfoActivity.LocationReceiver();
	LocationClient locationClient;
    float longitude;
    float latitude;
    String address;
    boolean initialized = true;

    /**
     * Stays "0" until MyCarActivity returns; "1" means a car is provided, which makes
     * settingCarInfo send the saved car data and changes the car label.
     */
    String carUse = "0";

    /**
     * Request code of MyCarActivity, started from settingCarInfo; its result is read in
     * onActivityResult.
     */
    public static final int TO_SET_CARINFO = 0x13;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_regist_info;
	}

	/**
	 * The sex is set to -1 so onClickNext can tell that nothing was picked; the radio listener
	 * then maps rb_man to 0 and rb_female to 1.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		mTVTitle.back(RegistInfoActivity.this).title(R.string.title_register);
		userInfo.setSex(-1);
		loadProvinceList();
		// clearCheck runs before the listener is attached, so it triggers no callback and the -1
		// sentinel survives.
		mRGSex.clearCheck();
		mRGSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rg, int checkedId) {

				L.e("i = " + checkedId);
				if (checkedId == R.id.rb_man) {
					userInfo.setSex(0);
				}
				if (checkedId == R.id.rb_female) {
					userInfo.setSex(1);
				}
				System.out.println(userInfo);
			}
		});

	}

    // 0 表示导游 1 表示旅客
    int accountType = 0;

	/**
	 * Tapping the tab that is already active does nothing; only a tap on the other role asks for
	 * confirmation.
	 */
	@OnClick(R.id.tv_guider)
	void guider(){
        if (accountType != 0) {
            showRoleSwitchDialog();
		}
	}

	@OnClick(R.id.tv_customer)
	void customer(){
        if (accountType != 1) {
            showRoleSwitchDialog();
		}
	}

    /**
     * The argument is the type being left, not the target: confirmRoleSwitch passes the current
     * accountType, so 0 turns the form into the traveller form and sets 1, while 1 restores the
     * guide form and sets 0.
     */
    void switchAccountType(int type) {
        // The traveller form hides the guide number and guide certificate rows with their
        // separators and shows the hand-held ID photo slot, which onClickNext then requires
        // instead of the certificates.
        if (type == 0) {// 导游切换到旅客
            tv_customer.setTextColor(getResources().getColor(R.color.orange));
            tv_guider.setTextColor(getResources().getColor(R.color.text_black));
            ll_guide_numb.setVisibility(View.GONE);
            ll_guideId_photo.setVisibility(View.GONE);
            type_fee.setText(R.string.follow_play_fee);
            oprate_line.setVisibility(View.GONE);
            oprate_line2.setVisibility(View.GONE);
            iv_id_card.setVisibility(View.VISIBLE);
            accountType = 1;
        } else {
            tv_customer.setTextColor(getResources().getColor(R.color.text_black));
            tv_guider.setTextColor(getResources().getColor(R.color.orange));
            ll_guide_numb.setVisibility(View.VISIBLE);
            ll_guideId_photo.setVisibility(View.VISIBLE);
            type_fee.setText(R.string.guide_service_fee);
            oprate_line.setVisibility(View.VISIBLE);
            oprate_line2.setVisibility(View.VISIBLE);
            iv_id_card.setVisibility(View.GONE);
            accountType = 0;
        }
    }

    /**
     * Kept as a field so confirmRoleSwitch can dismiss the dialog it belongs to; each
     * showRoleSwitchDialog call replaces it.
     */
    private DialogUtil dialog;

    void showRoleSwitchDialog() {
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_certification_content, null);
        TextView tvContent = (TextView) dialogContent.findViewById(R.id.tv_content);
        tvContent.setText("您将切换你的注册账号类型，点击确定继续");
        dialog = new DialogUtil.Builder(this)
                .setTitle("提示")
                .setPositiveButton("确认", this::confirmRoleSwitch)
                .setContentView(dialogContent)
                .create();
        dialog.show();
    }

    /**
     * Dismisses first, then flips the form, so the dialog never stays on top of the switched
     * layout.
     */
    void confirmRoleSwitch(View view) {
        dialog.dismiss();
        switchAccountType(accountType);
    }

	/**
	 * super is not called, so pressing back does not finish this screen; it only shows a dialog
	 * whose positive button starts LoginActivity.
	 */
	@Override
	public void onBackPressed() {
		View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_certification_content, null);
		TextView tvContent = (TextView) dialogContent.findViewById(R.id.tv_content);
		tvContent.setText("您确定退出编辑认证资料？");
		DialogUtil dialogUtil = new DialogUtil.Builder(this)
				.setTitle("提示")
				.setPositiveButton("确认", this::openLogin)
				.setContentView(dialogContent)
				.create();
		dialogUtil.show();
	}
	private void openLogin(View view) {
		startActivity(new Intent(this, LoginActivity.class));
	}

	/**
	 * Only request code 19 is handled, and only the first permission entry is checked. On grant, a
	 * one-photo picker starts with photoRequestCode, so its result reaches onActivityResult
	 * carrying the slot code of the last tapped slot.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 19) {
			if (permissions.length > 0 && grantResults.length > 0
					&& permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				PhotoPicker.builder()
						.setPhotoCount(1)
						.start(this, photoRequestCode);
			} else {
				toast("请同意访问相册，否则无法正常操作！");
			}
		}
	}

	/**
	 * Slot code 18 marks the avatar; uploadPhoto's switch maps it to headPhotoKey and v_header.
	 */
	@OnClick(R.id.v_header)
	void selectAvatar() {
		photoRequestCode = 18;
		Utils.isReadPicture(this, 18);
	}

    @OnClick(R.id.iv_id_card_positive)
	void onClickICP(View v) {
		pickIdPhoto(v);
	}

	/**
	 * Maps the tapped view to a slot code: the ID front is 8, the ID back 9, the certificate front
	 * 16, the certificate back 17 and the hand-held photo 20. An unmatched id keeps the previous
	 * code, which is then passed to Utils.isReadPicture.
	 */
	void pickIdPhoto(View v) {
		if (v.getId() == R.id.iv_id_card_positive) {
			photoRequestCode = 8;
		} else if (v.getId() == R.id.iv_id_card_reverse) {
			photoRequestCode = 9;
		} else if (v.getId() == R.id.iv_legally_positive) {
			photoRequestCode = 16;
		} else if (v.getId() == R.id.iv_legally_reverse) {
			photoRequestCode = 17;
		} else if (v.getId() == R.id.iv_id_card) {
            photoRequestCode = 20;
        }
		Utils.isReadPicture(this, photoRequestCode);
	}

    @OnClick(R.id.iv_id_card_reverse)
	void onClickICR(View v) {
		pickIdPhoto(v);
	}

	@OnClick(R.id.iv_legally_positive)
	void onClickLP(View v) {
		pickIdPhoto(v);
	}

	@OnClick(R.id.iv_legally_reverse)
	void onClickLR(View v) {
		pickIdPhoto(v);
	}

    @OnClick(R.id.iv_id_card)
    void onClickInHand(View v) {
        pickIdPhoto(v);
    }

	String emptyText = "";

	/**
	 * Any OK result other than TO_SET_CARINFO is taken as a photo pick whose request code is the
	 * slot code.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A cancelled pick or missing data is ignored, so the slot keeps its earlier key and
	    // image.
	    if (resultCode == RESULT_OK && data != null) {
            // The car extras are copied one by one; any missing extra leaves the matching field
            // null.
            if(requestCode == TO_SET_CARINFO) {
                carNo = data.getStringExtra("carNo");
                engineDisplacement = data.getStringExtra("pai_liang");
                carType = data.getStringExtra("carType");
                carPic1 = data.getStringExtra("carpic1");
                carPic2 = data.getStringExtra("carpic2");
                carPic3 = data.getStringExtra("carpic3");
                carUse = data.getStringExtra("caruse");
                carServiceFee = data.getStringExtra("car_service_fee");
                // The label changes only when the returned carUse is "1"; any other value leaves
                // the label as it was.
                if(carUse.equals("1")){
                    tv_can_aprove_car.setText("能否提供车辆(已提供)");
                }
            } else {
                // The picker was limited to one photo, so only the first path is used; the
                // progress shown here is dismissed by the upload callbacks or by a compression
                // error.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String photopath = photos.get(0);
                File file = new File(photopath);
                showProgress();
                // The request code is captured by the listener, so the compressed file reaches
                // uploadPhoto with the same slot code as photoType.
                Luban.get(this).load(file).putGear(3).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File outFile) {
                        uploadPhoto(outFile, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }
                }).launch();
            }
       }
    }

    /**
     * Fetches a new upload token when none is cached or when verifyqiniu() returns false, and
     * continues in uploadPhotoWithToken; otherwise it uploads directly with the cached token. Both
     * paths run the same key format and slot switch.
     */
    void uploadPhoto(File file, int photoType) {
        // 七牛 token 不存在或已失效时重新获取
        if(SPHelp.getQiniuToken() == null || !verifyqiniu()){
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(RegistInfoActivity.this.rxDestroy())
                    .subscribe(qiuniuModel -> uploadPhotoWithToken(file, photoType, qiuniuModel), this::onUploadError);

        } else {
            // The object key is getBirthDay2 of the current time, then "G__", then the MD5 of 16
            // random characters, then ".jpg", so two uploads in the same instant still get
            // different keys.
            String mKey = com.cyreto.tourguide.utils.Date.getBirthDay2(System.currentTimeMillis())+"G__"+MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(file, mKey, SPHelp.getQiniuToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Progress is dismissed before the result is checked, so both success
                            // and failure end the spinner.
                            dismissProgress();
                            if (info.isOK()) {
                                // A slot code not listed here still uploads the file but stores no
                                // key and shows no image.
                                switch (photoType) {
                                    case 18:
                                        headPhotoKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, v_header, DisplayOptions.DEFAULT);
                                        break;
                                    case 8:
                                        idFrontKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVIdCardPositive, DisplayOptions.DEFAULT);
                                        break;
                                    case 9:
                                        idBackKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVIdCardReverse, DisplayOptions.DEFAULT);
                                        break;
                                    case 16:
                                        guideCert1Key = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVLegallyPositive, DisplayOptions.DEFAULT);
                                        break;
                                    case 17:
                                        guideCert2Key = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVLegallyReverse, DisplayOptions.DEFAULT);
                                        break;
                                    case 20:
                                        handHeldPhotoKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, iv_id_card, DisplayOptions.DEFAULT);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                com.cyreto.tourguide.utils.Toast.show("上传失败");
                            }
                        }
                    }, TGApplication.uploadOptions);
        }
    }

    /**
     * On success the token and the current time are saved in SPHelp, so later uploads can take the
     * cached branch of uploadPhoto; a failed token reply only dismisses the progress, with no
     * message.
     */
    final void uploadPhotoWithToken(File file, int photoType, QiuniuModel qiuniuModel) {
        if (qiuniuModel.isOK()) {
            SPHelp.setQiniuToken(qiuniuModel.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            String mKey = com.cyreto.tourguide.utils.Date.getBirthDay2(System.currentTimeMillis())+"G__"+MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(file, mKey, qiuniuModel.getData(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            dismissProgress();
                            if (info.isOK()) {
                                switch (photoType) {
                                    case 18:
                                        headPhotoKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, v_header, DisplayOptions.DEFAULT);
                                        break;
                                    case 8:
                                        idFrontKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVIdCardPositive, DisplayOptions.DEFAULT);
                                        break;
                                    case 9:
                                        idBackKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVIdCardReverse, DisplayOptions.DEFAULT);
                                        break;
                                    case 16:
                                        guideCert1Key = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVLegallyPositive, DisplayOptions.DEFAULT);
                                        break;
                                    case 17:
                                        guideCert2Key = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, mIVLegallyReverse, DisplayOptions.DEFAULT);
                                        break;
                                    case 20:
                                        handHeldPhotoKey = key;
                                        ImageLoader.getInstance().displayImage("http://img.example/" + key, iv_id_card, DisplayOptions.DEFAULT);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                com.cyreto.tourguide.utils.Toast.show("上传失败");
                            }
                        }
                    }, TGApplication.uploadOptions);
        } else {
            dismissProgress();
        }
    }

    /**
     * Called when the token request itself fails; the photo is not uploaded and the slot stays
     * unchanged.
     */
    final void onUploadError(Throwable throwable) {
        dismissProgress();
        throwable.printStackTrace();
    }

	/**
	 * Shows the province name directly followed by the region name. region_id must be numeric,
	 * since Integer.parseInt throws on anything else; onClickNext treats a city of 0 as not
	 * chosen.
	 */
	CityPop.SelectCityListener cityListener = new CityPop.SelectCityListener() {
		@Override
		public void onSelectCity(Province province, City city) {
			mTVCity.setText(province.getName() + city.getRegion_name());
			userInfo.setCity(Integer.parseInt(city.getRegion_id()));
			userInfo.setProvince(province.getId());
			cityPop.dismiss();
		}
	};

	/**
	 * Stores the language id, which onClickNext requires to be non-empty, and shows its name.
	 */
	LanguagePop.SelectLanguageListener languageListener = new LanguagePop.SelectLanguageListener() {
		@Override
		public void onSelectLanguage(String id, String name) {
			mTVLanguages.setText(name);
			userInfo.setLanguageId(id);
			languagePop.dismiss();
		}
	};

	/**
	 * A fresh popup is built on every tap, so nothing is carried over from an earlier popup.
	 */
	@OnClick(R.id.ll_languages) void onClickLanguages(View v) {
		languagePop = new LanguagePop(this).builder(languageListener);
		languagePop.show();
	}

	/**
	 * Each tap builds a new CityPop from the provinces loaded in init; cityListener dismisses it
	 * after a selection.
	 */
	@OnClick(R.id.ll_city) void onClickCity(View v) {
		cityPop = new CityPop(this);
		cityPop.setData(provinces);
		cityPop.builder(cityListener);
		cityPop.show();
	}

    /**
     * Reused across taps; it is refilled from the saved car fields only when carUse is "1".
     */
    private CarInfo carInfo = new CarInfo();

	/**
	 * Opens MyCarActivity with the fromRegistInfo flag. When a car was already provided, the saved
	 * values go along as the carinfo and carfee extras, and the result returns under
	 * TO_SET_CARINFO.
	 */
	@OnClick(R.id.set_car_info) void settingCarInfo(){
		Intent intent = new Intent(this, MyCarActivity.class);
		intent.putExtra("fromRegistInfo", true);
		if(carUse.equals("1")){
			carInfo.setCar_brand(carType);
			carInfo.setCarno(carNo);
			carInfo.setCarpic1(carPic1);
			carInfo.setCarpic2(carPic2);
			carInfo.setCarpic3(carPic3);
			carInfo.setPailiang(engineDisplacement);
			intent.putExtra("carinfo", carInfo);
            intent.putExtra("carfee", carServiceFee);
		}

		startActivityForResult(intent, TO_SET_CARINFO);
	}

	@OnClick(R.id.v_submit)
	void onClickNext(View v) {
		// The checks below run in a fixed order: avatar, name, sex, ID number, guide numbers,
		// language, city, fee, ID photos, then certificate or hand-held photos. The first failure
		// shows a toast and stops.
		serviceFee = service_fee.getText().toString().trim();// 服务费

		// Every space is removed, not only the outer ones, so "Li  Ming" becomes "LiMing".
		String name = mETName.getText().toString().trim().replace(" ", "");

		if (TextUtils.isEmpty(headPhotoKey)) {
				toast("请先设置头像");
		} else if (TextUtils.isEmpty(name)) {
			toast("姓名不能为空");
		} else if (userInfo.getSex() == -1) {
			com.cyreto.tourguide.utils.Toast.show("请选择性别");
		} else {
			String idCard = mETIdCard.getText().toString().trim().replace
					(" ", "");
			// The ID number is checked by IDCard.IDCardValidate before anything is written to
			// userInfo.
			if (IDCard.IDCardValidate(idCard) == false){
				toast("身份证号非法");
			} else {
				String idguide1 = mETLegally1.getText().toString().trim().replace(" ", "");
				String idguide2 = mETLegally2.getText().toString().trim().replace(" ", "");

                // For guides, part 1 must be exactly 4 characters and part 2 exactly 6, so "1234"
                // with "123456" passes while "123" fails. For travellers the numbers are not
                // checked but are still stored.
                if (accountType == 0 && (TextUtils.isEmpty(idguide1) || TextUtils.isEmpty(idguide2) ||
                        idguide1.length() != 4 || idguide2.length() != 6)) {
                    toast("请输入正确的导游证号");
                } else {
                    // userInfo is written only after the ID and guide number checks pass, so a
                    // rejected form leaves the earlier values in place.
                    userInfo.setName(name);
                    userInfo.getVf().idcard = idCard;
                    userInfo.setIdguide1(idguide1);
                    userInfo.setIdguide2(idguide2);

                    if (TextUtils.isEmpty(userInfo.getLanguageId())) {
                        toast("请选择服务语种");
                    } else if (userInfo.getCity() == 0) {
                        toast("请选择服务城市");
                    } else if (TextUtils.isEmpty(serviceFee)) {
                        toast("请设置服务价格");
                    } else if (TextUtils.isEmpty(idFrontKey)) {
                        toast("请选择身份证正面照");
                    } else if (TextUtils.isEmpty(idBackKey)) {
                        toast("请选择身份证反面照");
                    } else if (accountType == 0 && TextUtils.isEmpty(guideCert1Key)) {
                        toast("请上传导游证正面照");
                    } else if (accountType == 0 && TextUtils.isEmpty(guideCert2Key)) {
                        toast("请上传导游证反面照");
                    } else if (accountType == 1 && TextUtils.isEmpty(handHeldPhotoKey)) {
                        toast("请上传手持身份证半身照");
                    } else {
                        showProgress();
                        // The upload counter is reset so a later run of the mhandle chain starts
                        // counting from 1.
                        uploadCount = 0;
                        saveVerify();
                    }
                }
			}

		}
	}

    /**
     * Guides send both certificate keys and an empty hand-held key; travellers send empty
     * certificate keys and the hand-held key. Sex goes as text, so 0 becomes "0", and each request
     * is bound to the activity lifecycle by rxDestroy.
     */
    public void saveVerify() {
        if (accountType == 0) {
            TourGuideAPI.saveVerify(SPHelp.getUid(), userInfo.getName(),
                    userInfo.getVf().idcard, userInfo.getIdguide1(), userInfo.getIdguide2(), userInfo.getSex()+"",
                    userInfo.getLanguageId(), userInfo.getProvince(), userInfo.getCity(), SPHelp.getSid(),
                    idFrontKey, idBackKey, guideCert1Key, guideCert2Key, headPhotoKey, serviceFee, "",
                    carUse, carServiceFee,
                    carNo, engineDisplacement, carType, carPic1, carPic2, carPic3)
                    .compose(this.rxDestroy())
                    .subscribe(this::onGuideSaveVerifyResult, this::onSaveVerifyError);
        } else {
            TourGuideAPI.saveVerify(SPHelp.getUid(), userInfo.getName(), userInfo.getVf()
                    .idcard, userInfo.getIdguide1(), userInfo.getIdguide2(), userInfo
                    .getSex()+"",
                    userInfo.getLanguageId(), userInfo.getProvince(), userInfo.getCity(), SPHelp.getSid(),
                    idFrontKey, idBackKey, "", "", headPhotoKey, serviceFee, handHeldPhotoKey,
                    carUse, carServiceFee, carNo, engineDisplacement, carType, carPic1, carPic2, carPic3)
                    .compose(this.rxDestroy())
                    .subscribe(this::onCustomerSaveVerifyResult, this::onSaveVerifyNetworkError);
        }
    }

    /**
     * On an OK reply the activity opens ReviewingActivity and finishes; otherwise it shows the
     * server message. The progress is dismissed in both cases.
     */
    void onGuideSaveVerifyResult(BaseModel baseModel) {
        if (baseModel.isOK()) {
            startActivity(new Intent(this, ReviewingActivity.class));
            finish();
        } else {
            toast(baseModel.getMsg());
        }
        dismissProgress();
    }

    /**
     * A network failure keeps the form open with every field and key unchanged, so submit can
     * simply be tapped again.
     */
    final void onSaveVerifyError(Throwable throwable) {
        toast("网络错误");
        throwable.printStackTrace();
        dismissProgress();
    }

    /**
     * Same handling as the guide result: ReviewingActivity on success, the server message
     * otherwise, and the progress dismissed either way.
     */
    void onCustomerSaveVerifyResult(BaseModel baseModel) {
        if (baseModel.isOK()) {
            startActivity(new Intent(this, ReviewingActivity.class));
            finish();
        } else {
            toast(baseModel.getMsg());
        }
        dismissProgress();
    }

    void onSaveVerifyNetworkError(Throwable throwable) {
        toast("网络错误");
        throwable.printStackTrace();
        dismissProgress();
    }

    /**
     * Chains uploads one after another. Each successful upLoadToQiuniu posts the incremented
     * uploadCount as what: 1 stores the ID front key and uploads vf.idpic2, 2 uploads guide1, 3
     * uploads guide2, and 4 stores the last key and submits. Because what comes from the counter,
     * the uploads must run strictly in sequence.
     */
    public Handler mhandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1)
            {
                idFrontKey = msg.obj.toString();
                File file = new File(userInfo.getVf().idpic2);
                upLoadToQiuniu(file);

            }
            if(msg.what==2)
            {
                idBackKey = msg.obj.toString();
                File file = new File(userInfo.getVf().guide1);
                upLoadToQiuniu(file);

            }
            if(msg.what==3)
            {
                guideCert1Key = msg.obj.toString();
                File file = new File(userInfo.getVf().guide2);
                upLoadToQiuniu(file);

            }
            if(msg.what==4)
            {
                guideCert2Key = msg.obj.toString();
                saveVerify();
                // The counter is reset after submitting, so a new chain starts at 1 again.
                uploadCount = 0;

            }
            return false;
        }
    });

    /**
     * Stays -1 until a slot is tapped; the permission callback passes it to the picker as the
     * request code.
     */
    int photoRequestCode = -1;

    /**
     * Uses the same token logic as uploadPhoto, but a success bumps uploadCount and posts the key
     * to mhandle; a failure shows a toast, ends the progress and stops the chain.
     */
    public void upLoadToQiuniu(File file1) {
        if(SPHelp.getQiniuToken() == null || !verifyqiniu()){
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid())
                    .compose(RegistInfoActivity.this.rxDestroy())
                    .subscribe(qiuniuModel -> uploadFileWithToken(file1, qiuniuModel), RegistInfoActivity::logError);

        } else {
            String mKey = com.cyreto.tourguide.utils.Date.getBirthDay2(System.currentTimeMillis())+"G__"+MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(file1, mKey, SPHelp.getQiniuToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                uploadCount++;
                                Message msg = mhandle.obtainMessage();
                                msg.obj = key;
                                msg.what = uploadCount;
                                mhandle.sendMessage(msg);
                            } else {
                                com.cyreto.tourguide.utils.Toast.show("上传失败");
                                dismissProgress();
                            }
                        }
                    }, TGApplication.uploadOptions);
        }
    }

    /**
     * Caches the fresh token like uploadPhotoWithToken; if the token reply or the upload fails,
     * nothing is posted, so the chain stops without dismissing the progress.
     */
    void uploadFileWithToken(File file, QiuniuModel qiuniuModel) {
        if (qiuniuModel.isOK()) {
            SPHelp.setQiniuToken(qiuniuModel.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            String mKey = com.cyreto.tourguide.utils.Date.getBirthDay2(System.currentTimeMillis())+"G__"+MD5.md5(GenerateGroup.getRandomCharAndNumr(16))+".jpg";
            TGApplication.uploadManager.put(file, mKey, qiuniuModel.getData(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                uploadCount++;
                                Message msg = mhandle.obtainMessage();
                                msg.obj = key;
                                msg.what = uploadCount;
                                mhandle.sendMessage(msg);
                            }
                        }
                    }, TGApplication.uploadOptions);
        }
    }

    /**
     * Static, so it can be passed as a method reference for token request failures in
     * upLoadToQiuniu.
     */
    static void logError(Throwable e) {
		e.printStackTrace();
	}

	/**
	 * Counts successful chained uploads and is used as the message code posted to mhandle.
	 */
	int uploadCount = 0;

    /**
     * The null check covers a screen that never created a location client; the listener is removed
     * before the client is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationClient != null){
            locationClient.unRegisterLocationListener(myListener);
            if (locationClient.isStarted())
                locationClient.stop();

        }
    }

    /**
     * A null fix shows a toast and ends the progress. Otherwise it stores the address as city, a
     * tab, then district, keeps the coordinates as floats and stops the client, so one fix is
     * taken per start.
     */
    class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			L.e("百度地图");
			if (bdLocation == null) {
				com.cyreto.tourguide.utils.Toast.show("定位失败");
				dismissProgress();
			} else {
				bdLocation.getLocType();
				address = bdLocation.getCity() + "\t" + bdLocation.getDistrict();
                longitude = (float) bdLocation.getLongitude();
                latitude = (float) bdLocation.getLatitude();
                String longi= String.valueOf(longitude);
                String lati= String.valueOf(latitude);
                if (longi.contains("E")){

                }
                if (lati.contains("E")){

                }
                if (locationClient.isStarted())
                    locationClient.stop();
			}
		}

	}
	/**
	 * Writes the bitmap as PNG; since PNG is lossless, the quality value 100 has no effect. Errors
	 * are only printed, and the stream is closed in finally whether or not writing succeeded.
	 */
	public void saveBitmap(String path, Bitmap mBitmap) {
		File file = new File(path);
		FileOutputStream stream = null;
		try {
			file.createNewFile();
			stream = new FileOutputStream(file);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
					L.e("save success");
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}


	/**
	 * Loads the province list synchronously from CityHelp during init, before any city popup can
	 * open.
	 */
	private void loadProvinceList() {
		provinces = CityHelp.getProvinceList();
	}
}
