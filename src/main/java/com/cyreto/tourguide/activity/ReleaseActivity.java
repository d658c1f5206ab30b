/*
 * Edits a tour-line product and saves it to the server. init loads the shared static product and
 * fills the title, type, region and cover views. It builds one list of day routes whose footer
 * holds the notes field and a photo grid, and text watchers and result callbacks write edits
 * straight back into that product. Photos and the cover go through a permission step, are
 * compressed with Luban and uploaded to Qiniu under a random key; a multi-photo batch advances one
 * file at a time through mHandler. release checks the required fields in order and sends
 * everything in one save call, with day routes and photo keys as JSON.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.scrollablelayout.ScrollableLayout;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.fragment.ProductReleaseFragment;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.GsonHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.City;
import com.cyreto.tourguide.models.DayRoute;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.models.LineHelp;
import com.cyreto.tourguide.models.Product;
import com.cyreto.tourguide.models.Province;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.utils.ABTextUtil;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.StringUtils;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.CityPop;
import com.cyreto.tourguide.views.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleaseActivity extends BaseActivity {
    @BindView(R.id.v_fitsSystemWindows)
    TitleView mTitleView;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.select_product_type)
    TextView select_product_type;
    @BindView(R.id.set_price)
    TextView set_price;
    @BindView(R.id.product_cover)
    ImageView product_cover;

    @BindView(R.id.city)
    TextView tv_city;
    @BindView(R.id.rv_day_route)
    RecyclerView rv_day_route;
    @BindView(R.id.scrollable)
    ScrollableLayout scrollable;



    /**
     * Most photos the grid holds; loadPhotoItems appends the trailing add button only while fewer
     * items than this are present.
     */
    public static final int MAXNUM=20;
    int clickedImageIndex=-1;
    /**
     * Index of the day route ticked in the list, or -1 for none; delete_day needs it set, and
     * tapping a row's tick icon toggles it.
     */
    int selectedDay=-1;
    int selectedType=-1;
    List<Integer> selectedThemes=new ArrayList<>();
    /**
     * Set from the title-bar button just before release; after a successful save it decides
     * between opening the confirm screen and closing this one.
     */
    boolean isPreview=false;

    /**
     * Static, so it outlives this activity and other classes can reach it; init replaces it only
     * when the intent carries an index inside ProductReleaseFragment.sProducts, otherwise the last
     * value stays.
     */
    public static Product product=new Product();
    public static int currentClick=-1;

    /**
     * Request codes for the cover pick, the type and theme screen, a multi-photo pick and the
     * day-route editor. A single photo pick instead uses the photo's grid position, which in a
     * grid of at most MAXNUM items stays below all of these.
     */
    public static final int PRODUCT_COVER=87;
    public static final int TO_SELECT_THEME_TYPE=86;
    public static final int MULTI_SELECT = 88;
    public static final int FROM_RELEASE = 137;

    /**
     * Drives a multi-photo batch: each successful batch upload sends message 0, and this either
     * starts the next path or, after the last path, ends the batch.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                // Last path done. A batch that fills the grid leaves the add button at index 20:
                // for example, 18 photos plus the button plus 2 new uploads make 21 items, and
                // removing index 20 drops the button and keeps 20 photos.
                if(uploadIndex ==photoPaths.size()-1){
                    isUploading=false;
                    if(photoAdapter.getItemCount()>20){
                        photoAdapter.list().remove(20);
                    }
                    photoAdapter.notifyItemRangeChanged(0,photoAdapter.getItemCount());
                    // Twenty items that are all photos means the grid is full. Otherwise the count
                    // includes the add button, so 5 photos plus the button give 21-6 = 15 photos
                    // still allowed.
                    if(photoAdapter.getItemCount()==20&&photoAdapter.getItemCount()==product.getMeitu().size()){
                        meituHint.setText(R.string.has_enough);
                    }else {
                        meituHint.setText(getString(R.string.release_meitu,String.valueOf(21-photoAdapter.getItemCount())));
                    }
                    dismissProgress();
                    return;
                }else {
                    //上传选中的照片，一张接一张
                    uploadPhotoAt(uploadIndex +1);
                }
            }
            super.handleMessage(msg);
        }
    };

    TextView meituHint;
    RecyclerView meituRecycler;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_release;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        forbiddingBackCancel();
        // -1 when no index is passed; product then keeps whatever value it last held.
        final int index=getIntent().getIntExtra("index",-1);

        if(index!=-1){
            if(index<ProductReleaseFragment.sProducts.size()){
                product=ProductReleaseFragment.sProducts.get(index);
            }
        }
        // An id of 0 marks a product that has not yet been saved, and it picks the
        // preview-and-release label instead of the save label for the right button.
        final long id=product.getId();

        mTitleView.back(this)
                .title(R.string.release_line)
                .tvRight(id==0?R.string.preview_release:R.string.save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String rightText = mTitleView.getRightText();
                        // The label sets the mode: exactly 保存 means save and close, and any other
                        // non-empty label means save and then preview.
                        if (!TextUtils.isEmpty(rightText)) {
                            L.e(rightText);
                            if(rightText.equals("保存")){
                                isPreview=false;
                            }else {
                                isPreview=true;
                            }
                            release();
                        }
                    }
                })
                .setRightBackground(R.drawable.bg_btn_consulting_reply)
                .setTextColor(Color.BLACK, Color.parseColor("#ff7029"));
        // Must run before the day list is built, because it replaces the product's day routes with
        // those parsed from its content and fills the photo keys from pics.
        fillViewsFromProduct();
        rv_day_route.setLayoutManager(new LinearLayoutManager(this));
        // Keeps at least one day, which release and onBackPressed read through get(0) and which
        // delete_day never removes.
        if(product.getDayRoutes().size()==0){
            product.getDayRoutes().add(new DayRoute());
        }
        dayRouteAdapter.addAll(product.getDayRoutes());

        // The footer carries the notes field and the photo grid, so those views are found in it
        // rather than in the activity layout.
        View headView = LayoutInflater.from(this).inflate(R.layout.release_footer, rv_day_route, false);
        EditText et_beizhu= (EditText) headView.findViewById(R.id.et_beizhu);

        meituHint= (TextView) headView.findViewById(R.id.meitu_hint);
        meituRecycler= (RecyclerView) headView.findViewById(R.id.rv_meitu);

        L.e(product.getPics());
        // Needs meituHint assigned just above, since it writes the remaining-count hint.
        loadPhotoItems();

        meituRecycler.setLayoutManager(new GridLayoutManager(this,4));
        meituRecycler.setHasFixedSize(true);
        meituRecycler.setAdapter(photoAdapter);

        if(!TextUtils.isEmpty(product.getBeizhu())){
            et_beizhu.setText(product.getBeizhu());
        }

        // Every edit of the notes is copied into the product at once, so release reads the current
        // text without touching the view.
        et_beizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                product.setBeizhu(s.toString());
            }
        });

        dayRouteAdapter.setFooter(headView);
        rv_day_route.setAdapter(dayRouteAdapter);
        // Tells the scrollable layout which inner list scrolls together with it.
        scrollable.getHelper().setCurrentScrollableContainer(rv_day_route);


        provinces = CityHelp.getProvinceList();
        // The title is copied into the product on every change; release checks product.getTitle,
        // while set_price checks the field itself.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                product.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 用产品已有的图片填充图片列表，未满时末尾加一个添加按钮
     */
    void loadPhotoItems(){
        // A product with no photos gets only the add button, a PhotoItem of kind -1 whose url
        // bindImage never reads.
        if(product.getMeitu().size()==0){
            photoAdapter.add(new PhotoItem(-1,"asd"));
        }else {
            for(int i=0;i<product.getMeitu().size();i++){
                photoAdapter.add(new PhotoItem(1,product.getMeitu().get(i)));
            }
            // With 20 photos the grid is already full, so no add button follows.
            if(photoAdapter.list().size()<MAXNUM){
                photoAdapter.add(new PhotoItem(-1,"asd"));
            }
        }
        if(photoAdapter.getItemCount()==20&&photoAdapter.getItemCount()==product.getMeitu().size()){
            meituHint.setText(R.string.has_enough);
        }else {
            meituHint.setText(getString(R.string.release_meitu,String.valueOf(21-photoAdapter.getItemCount())));
        }
    }
    /**
     * Copies the product's stored fields into the views. pics is parsed as a JSON string array
     * into the photo keys. The type is used as an index into the guide_type array, and the region
     * text is filled only when a type is set. The cover key is shown behind the image host prefix.
     */
    void fillViewsFromProduct(){
        if(!TextUtils.isEmpty(product.getPics())){
            List<String> temp=new ArrayList<>();
            temp= GsonHelp.<String>getJsonArray(product.getPics(),String[].class);
            product.setMeitu(temp);
        }
        if(!TextUtils.isEmpty(product.getTitle())){
            et_title.setText(product.getTitle());
        }
        if(product.getType()!=-1){
            select_product_type.setText(getResources().getStringArray(R.array.guide_type)[product.getType()]);
            tv_city.setText(CityHelp.getCityText(String.valueOf(product.getProvince())) + "-" + CityHelp.getCityText(String.valueOf(product.getCity())));
        }
        if(!TextUtils.isEmpty(product.getCover())){
            ImageLoader.getInstance().displayImage("http://img.cdn.example/"+product.getCover(), product_cover, DisplayOptions.DEFAULT);
        }
        // Runs in every case, so the day routes are always rebuilt from content and replace any
        // list the product held.
        product.setDayRoutes(GsonHelp.parseDayRoute(product.getContent()));
    }
    @Override
    protected void onResume() {
        // Checked on every resume, so changes that another screen made to the shared static
        // product while it was on top show here.
        if(product.hasPrice()){
            set_price.setText("已设置价格");
        }else {
            set_price.setText("设置价格");
        }
        super.onResume();
    }

    @OnClick(R.id.delete_day)
    void delete_day(){
        if(dayRouteAdapter.list().size()==1){
            Toast.show("至少发布1天行程");
        }else if(selectedDay==-1){
            Toast.show("请先选择行程");
        }else {
            View view=LayoutInflater.from(this).inflate(R.layout.dialog_certification_content,null);
            TextView textView=(TextView) view.findViewById(R.id.tv_content);
            textView.setText("确定删除该天行程？");
            dialog=new DialogUtil.Builder(this)
                    .setTitle("提示")
                    .setPositiveButton("确认",this::onDeleteDayConfirmed)
                    .setContentView(view)
                    .create();
            dialog.show();
        }
    }
    DialogUtil dialog;

    /**
     * Removes the day from both the adapter list and the product list so they stay in step, and
     * moves the tick back one place. Deleting index 2 ticks index 1; deleting index 0 keeps 0,
     * which is now the former second day.
     */
    void onDeleteDayConfirmed(View view) {
        dialog.dismiss();
        dayRouteAdapter.list().remove(selectedDay);
        product.getDayRoutes().remove(selectedDay);
        if(selectedDay!=0){
            selectedDay--;
        }
        dayRouteAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.add_day)
    void add_day(){
        if(dayRouteAdapter.list().size()>=12){
            Toast.show("最多发布12天行程");
        }else {
            dayRouteAdapter.list().add(new DayRoute());
            product.getDayRoutes().add(new DayRoute());
            dayRouteAdapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.select_product_type)
    void to_select(){
        Intent intent=new Intent(ReleaseActivity.this,ThemeTypeActivity.class);
        startActivityForResult(intent,TO_SELECT_THEME_TYPE);
    }
    CityPop cityPop;

    @OnClick(R.id.city)
    void onClickCity(View view) {
        cityPop = new CityPop(this);
        cityPop.setData(provinces);
        cityPop.builder(cityListener);
        cityPop.show();
    }

    CityPop.SelectCityListener cityListener=new CityPop.SelectCityListener() {
        @Override
        public void onSelectCity(Province province, City city) {
            tv_city.setText(province.getName()+"-"+city.getRegion_name());
            product.setProvince(province.getId());
            // The region id arrives as a string and is parsed into the int the product stores.
            product.setCity(Integer.parseInt(city.getRegion_id()));
            cityPop.dismiss();
        }
    };

    List<Province> provinces;
    @OnClick(R.id.set_price)
    void set_price(){
        if(product.getType()==-1){
            toast("请先设置产品类型");
            return;
        }
        if(TextUtils.isEmpty(et_title.getText())){
            toast("请先设置产品标题");
            return;
        }else if(StringUtils.getLength(et_title.getText().toString())>300){
            toast("标题不超过100个字");
            return;
        }
        // Region counts as missing only when province and city are both 0.
        if(product.getProvince()==0&&product.getCity()==0){
            toast("请先设置区域信息");
            return;
        }
        startActivity(new Intent(this,SettingDatePriceActivity.class));
    }
    @OnClick(R.id.product_cover)
    void product_cover(){
        pendingRequestCode=PRODUCT_COVER;
        maxPhotoCount=-1;
        Utils.isReadPicture(ReleaseActivity.this, pendingRequestCode);
    }
    int pendingRequestCode=-1;
    int maxPhotoCount=-1;
    boolean isUploading=false;
    /**
     * Position in photoPaths of the file now uploading; mHandler compares it with the last index
     * to tell whether the batch is done.
     */
    int uploadIndex=0;
    List<String> photoPaths=new ArrayList<>();
    String coverKey;

    /**
     * Rows for the day routes; init attaches the notes and photo footer to it and fills it from
     * the product's list.
     */
    private BaseRecyclerViewAdapter<DayRoute, DayRouteViewHolder> dayRouteAdapter = new BaseRecyclerViewAdapter<DayRoute, DayRouteViewHolder>(R.layout.item_day_route, R.id.ll_root) {

        @Override
        protected void bindView(DayRouteViewHolder holder, final DayRoute item, final int position, int viewType) {

            // The tick icon follows selectedDay. Tapping it ticks this day, or clears the tick if
            // this day was already ticked, and then redraws every row so that only one row shows
            // as ticked.
            if(selectedDay ==position){
                holder.iv_select.setImageResource(R.drawable.ic_sex_selected);
            }else {
                holder.iv_select.setImageResource(R.drawable.ic_sex_select);
            }
            holder.day_num.setText("第"+(position+1)+"天");
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedDay !=position){
                        selectedDay=position;
                    }else {
                        selectedDay=-1;
                    }
                    notifyDataSetChanged();
                }
            });
            // A day with no lines shows a setup prompt; otherwise the row shows the first line's
            // name and description.
            if(item.getLineList().size()==0){

                holder.day_detail.setText("请点击设置行程");
            }else {
                holder.day_detail.setText("行程一标题："+item.getLineList().get(0).getName()+"\n"+"行程一描述："+item.getLineList().get(0).getDesc());
            }

            holder.day_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记下正在编辑的是哪一天，结果返回时写回该天
                    currentClick=position;
                    Intent intent=new Intent(ReleaseActivity.this,MakeRouteActivity.class);
                    // The whole day route goes out along with its 1-based number, so the third row
                    // sends 3.
                    intent.putExtra("dayroute",item);
                    intent.putExtra("whatDay",position+1);
                    startActivityForResult(intent,FROM_RELEASE);
                }
            });
        }

        @Override
        protected DayRouteViewHolder getViewHolder(View root, int index) {
            return new DayRouteViewHolder(root);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // maxPhotoCount -1 picks one photo under the pending code; otherwise a multi-pick returns as
        // MULTI_SELECT.
        if (requestCode==19){
            // Only the first permission and its result are checked; a denial shows a toast and
            // starts no picker.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (maxPhotoCount==-1){
                    PhotoPicker.builder().setPhotoCount(1).start(ReleaseActivity.this, pendingRequestCode);
                }else {
                    if(maxPhotoCount<=6){
                        PhotoPicker.builder().setPhotoCount(maxPhotoCount).start(ReleaseActivity.this, MULTI_SELECT);
                    }else {
                        PhotoPicker.builder().setPhotoCount(maxPhotoCount).start(ReleaseActivity.this, MULTI_SELECT);
                    }
                }

            } else {
                toast( "请同意访问相册，否则无法正常操作！");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        if (resultCode == RESULT_OK) {
            if(requestCode==TO_SELECT_THEME_TYPE){
                if(data==null){
                    return;
                }
                selectedType =data.getIntExtra("type",-1);
                selectedThemes =data.getIntegerArrayListExtra("themes");
                // Joins the theme ids with commas and strips the trailing one: [3,5] gives "3,5,",
                // then "3,5". An empty list leaves an empty string.
                StringBuilder stringBuilder=new StringBuilder();
                for(int i = 0; i< selectedThemes.size(); i++){
                    stringBuilder.append(String.valueOf(selectedThemes.get(i))+",");
                }
                if(stringBuilder.length()>1){
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                }
                product.setZhuti(stringBuilder.toString());
                // A returned type of -1 leaves the product's type and label unchanged.
                if(selectedType !=-1){
                    select_product_type.setText(getResources().getStringArray(R.array.guide_type)[selectedType]);
                    product.setType(selectedType);
                }
            }
            if(requestCode!=MULTI_SELECT&&requestCode!=TO_SELECT_THEME_TYPE&&requestCode!=FROM_RELEASE){
                // Only the first selected path is used, since a single pick asks for one photo;
                // the request code is passed on as the upload target.
                ArrayList<String> photoPaths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                String path = photoPaths.get(0);
                File file=new File(path);
                showProgress();
                Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file,requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }
                }).launch();
            }
            // Replaces the batch paths, resets the index and compresses the first path; the
            // handler takes the rest in turn. isUploading blocks back until the batch ends or one
            // of its photos fails.
            if(requestCode==MULTI_SELECT){
                showProgress();
                photoPaths.clear();
                photoPaths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file=new File(photoPaths.get(0));
                isUploading=true;
                uploadIndex=0;
                Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file,MULTI_SELECT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUploading=false;
                        dismissProgress();

                    }
                }).launch();
            }
            // Writes the edited day back at currentClick and then refills the adapter from the
            // product's list, so the two lists match again.
            if (requestCode == FROM_RELEASE){
                DayRoute dayRoute= (DayRoute) data.getSerializableExtra("dayroute");
                product.getDayRoutes().set(currentClick,dayRoute);
                dayRouteAdapter.clear();
                dayRouteAdapter.addAll(product.getDayRoutes());
                dayRouteAdapter.notifyDataSetChanged();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Compresses and uploads the path at index. It records index in uploadIndex first, so
     * mHandler's end check sees the right position. A compression error ends the batch and hides
     * the progress.
     */
    void uploadPhotoAt(final int index){
        File file=new File(photoPaths.get(index));
        uploadIndex =index;
        Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                uploadImage(file,MULTI_SELECT);
            }

            @Override
            public void onError(Throwable e) {
                isUploading=false;
                dismissProgress();

            }
        }).launch();
    }

    /**
     * Uploads one compressed file. target is PRODUCT_COVER, MULTI_SELECT or the grid position of a
     * photo to overwrite. With no stored Qiniu token, or one that verifyqiniu rejects, it fetches
     * a new token and continues in uploadImageWithToken; otherwise it uploads straight away with
     * the stored token.
     */
    void uploadImage(final File file, final int target) {

        if (SPHelp.getQiniuToken() == null || !verifyqiniu()) {
            TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(),SPHelp.getSid()).compose(this.<QiuniuModel>rxDestroy()).subscribe(model -> uploadImageWithToken(file, target, model), this::onRequestFailed);
        }else {
            // The key is a date string from Date.getBirthDay2, then G__, then an MD5 of 16 random
            // characters, then .jpg, so each upload gets its own random name.
            final String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            TGApplication.uploadManager.put(file, key, SPHelp.getQiniuToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        if (target!= PRODUCT_COVER) {
                            // A batch upload queues message 0 for mHandler and inserts the key
                            // just before the last item, the add button. With 5 photos plus the
                            // button the count is 6, so the key goes in at 5, which appends it to
                            // the 5-key meitu list.
                            if(target == MULTI_SELECT){
                                mHandler.sendEmptyMessage(0);
                                product.getMeitu().add(photoAdapter.getItemCount()-1,key);
                                photoAdapter.list().add(photoAdapter.getItemCount()-1,new PhotoItem(1,key));
                            }else {
                                // A single pick replaces the photo at its grid position, which is
                                // also its index in meitu.
                                product.getMeitu().set(target,key);
                                photoAdapter.list().set(target,new PhotoItem(1,key));
                                photoAdapter.notifyItemRangeChanged(0,photoAdapter.getItemCount());

                                if(photoAdapter.getItemCount()==20&&photoAdapter.getItemCount()==product.getMeitu().size()){
                                    meituHint.setText(R.string.has_enough);
                                }else {
                                    meituHint.setText(getString(R.string.release_meitu,String.valueOf(21-photoAdapter.getItemCount())));
                                }
                                dismissProgress();
                            }
                        }
                        else {
                            // The cover key goes into the product and is shown at once behind the
                            // image host prefix.
                            coverKey = key;
                            product.setCover(key);
                            ImageLoader.getInstance().displayImage("http://img.cdn.example/" + key, product_cover, DisplayOptions.DEFAULT);
                            dismissProgress();
                        }
                    } else {
                        // A failed upload ends any running batch, so back works again.
                        isUploading=false;
                        dismissProgress();
                        Toast.show("上传失败");
                    }

                }
            }, TGApplication.uploadOptions);
        }
    }

    /**
     * Stores the new token and its time for reuse, then uploads the same way as uploadImage. A
     * failed token reply only hides the progress and ends a batch.
     */
    void uploadImageWithToken(final File file, final int target,QiuniuModel qiuniuModel){
        if(qiuniuModel.isOK()){
            SPHelp.setQiniuToken(qiuniuModel.getData());
            SPHelp.setQiniutime(System.currentTimeMillis());
            final String key = Date.getBirthDay2(System.currentTimeMillis()) + "G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
            TGApplication.uploadManager.put(file, key, qiuniuModel.getData(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        if (target!= PRODUCT_COVER) {
                            // Completion is handled the same way as in uploadImage; only the token
                            // differs, coming from the fresh reply.
                            if(target == MULTI_SELECT){
                                mHandler.sendEmptyMessage(0);
                                product.getMeitu().add(photoAdapter.getItemCount()-1,key);
                                photoAdapter.list().add(photoAdapter.getItemCount()-1,new PhotoItem(1,key));
                            }else {
                                product.getMeitu().set(target,key);
                                photoAdapter.list().set(target,new PhotoItem(1,key));
                                photoAdapter.notifyItemRangeChanged(0,photoAdapter.getItemCount());

                                if(photoAdapter.getItemCount()==20&&photoAdapter.getItemCount()==product.getMeitu().size()){
                                    meituHint.setText(R.string.has_enough);
                                }else {
                                    meituHint.setText(getString(R.string.release_meitu,String.valueOf(21-photoAdapter.getItemCount())));
                                }
                                dismissProgress();
                            }
                        }
                        else {
                            coverKey = key;
                            product.setCover(key);
                            ImageLoader.getInstance().displayImage("http://img.cdn.example/" + key, product_cover, DisplayOptions.DEFAULT);
                            dismissProgress();
                        }
                    } else {
                        isUploading=false;
                        dismissProgress();
                        Toast.show("上传失败");
                    }

                }
            }, TGApplication.uploadOptions);
        }else {
            isUploading=false;
            dismissProgress();
        }
    }

    /**
     * Error path of the token request: ends any batch, hides the progress and prints the trace.
     */
    final void onRequestFailed(Throwable t) {
        isUploading=false;
        dismissProgress();
        t.printStackTrace();
    }



    /**
     * Serialises the day routes as a JSON array with one inner array per day; each line becomes an
     * object with name, description and pictures, built through LineHelp and Gson. A null line
     * ends that day's list, and a line whose Gson output fails to parse is skipped. Two days with
     * 2 lines and 1 line give [[{…},{…}],[{…}]].
     */
    private String buildDayRouteJson(){
        JSONArray days=new JSONArray(product.getDayRoutes());
        Gson gson=new Gson();
        StringBuilder builder=new StringBuilder();
        JSONArray lines=null;
        JSONArray object=new JSONArray();
        for(int i=0;i<product.getDayRoutes().size();i++){
            DayRoute dayRoute=product.getDayRoutes().get(i);
            lines=new JSONArray();
            for(int j=0;j<dayRoute.getLineList().size();j++){
                Line line = dayRoute.getLineList().get(j);
                if(line==null){

                    break;
                }
                LineHelp lineHelp=new LineHelp(line.getName(),line.getDesc(),line.getPics());
                String test=gson.toJson(lineHelp);
                try {
                    lines.put(new JSONObject(test));
                }catch (Exception e){

                }
            }
            object.put(lines);
        }

        return object.toString();
    }

    public void release() {
        // Checks title, type, region, price, cover and first day in that order; the first missing
        // item shows a toast and nothing is sent.
        if(TextUtils.isEmpty(product.getTitle())){
            Toast.show("请设置路线标题");
        }else if(-1 == product.getType()){
            Toast.show("请设置产品类型");
        }else if(product.getProvince()==0){
            Toast.show("请设置区域信息");
        }else if(product.getBaseprice()==0&&!(product.getPrice().size()!=0) ){
            Toast.show("请设置产品价格");

        }else if(TextUtils.isEmpty(product.getCover())){
            Toast.show("请设置封面信息");

        }else if(product.getDayRoutes().get(0).getLineList().size()==0){
            Toast.show("请至少设置一天行程");

        }else {
            // Every day needs at least one line, and a missing one is reported by its 1-based
            // number.
            for(int i=0;i<product.getDayRoutes().size();i++){
                if(product.getDayRoutes().get(i).getLineList().size()==0){
                    Toast.show("请设置第"+(i+1)+"天的行程");
                    return;
                }
            }
            // The photo keys are sent as a JSON array of strings, in grid order.
            JSONArray jsonArray=new JSONArray();
            for(int i=0;i<product.getMeitu().size();i++){
                jsonArray.put(product.getMeitu().get(i));
            }
            String meitus=jsonArray.toString();
            L.e(meitus);
            // One call carries every product field, including the day routes from
            // buildDayRouteJson; its reply goes to handleSaveResult and a network error goes to
            // showNetworkError.
            TourGuideAPI.newSaveLine(SPHelp.getUid(),SPHelp.getSid(),product.getId(),product.getTitle(),
                    product.getProvince(),product.getCity(),product.getType(),product.getZhuti(),buildDayRouteJson(),
                    product.getCover(),meitus,product.getBeizhu(),product.getBaseprice(),product.getChildren(),product.getDate(),product.getStart(),product.getEnd(),
                    product.getPeo1(),product.getPeo2(),product.getPrice2(),
                    product.getPeo3(),product.getPeo4(),product.getPrice3(),
                    product.getPeo5(),product.getPeo6(),product.getPrice4(),
                    product.getPeo7(),product.getPeo8(),product.getPrice5()).compose(this.<BaseModel>rxDestroy()).subscribe(this::handleSaveResult, ReleaseActivity::showNetworkError);
        }
    }

    /**
     * Success either opens the confirm screen in preview mode or closes this one. ret 2 opens the
     * parameter-error dialog, and any other failure shows the server's message.
     */
    void handleSaveResult(BaseModel baseModel){

        if(baseModel.isOK()){
            Toast.show("保存成功");
            if(isPreview){
                startActivity(new Intent(this, ConfirmReleaseActivity.class));
            }else {
                finish();
            }
        }else if(baseModel.getRet()==2){
            showParamExceptionDialog();
        }else {
            Toast.show(baseModel.getMsg());
        }
    }
    /**
     * Static because it only shows a toast and prints the trace, and needs no activity state.
     */
    static void showNetworkError(Throwable throwable){
        Toast.show("网络异常");
        throwable.printStackTrace();
    }

    /**
     * Row holder for a day; its three views are filled by id through the Butter Knife binding.
     */
    class DayRouteViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.day_num)
        TextView day_num;
        @BindView(R.id.day_detail)
        TextView day_detail;

        public DayRouteViewHolder(View root) {
            super(root);
        }
    }

    @Override
    public void onBackPressed() {
        if(!isUploading){
            if(product.getId()==0||TextUtils.isEmpty(product.getCover())|| product.getDayRoutes().get(0).getLineList().size()==0){
                View view=LayoutInflater.from(this).inflate(R.layout.dialog_certification_content,null);
                TextView textView=(TextView) view.findViewById(R.id.tv_content);
                textView.setText("您编辑的产品尚未完成，确定退出？");
                dialog=new DialogUtil.Builder(this)
                        .setTitle("提示")
                        .setPositiveButton("确认",this::onLeaveConfirmed)
                        .setContentView(view)
                        .create();
                dialog.show();
            }else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Calls the base back handling directly, so the checks in onBackPressed are not repeated.
     */
    void onLeaveConfirmed(View v) {
        dialog.dismiss();
        super.onBackPressed();

    }

    /**
     * Grid cell holder whose image and delete views are filled by id through the Butter Knife
     * binding.
     */
    class ItemImageViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder{

        @BindView(R.id.iv_mien_image)
        ImageView iv_mien_image;

        @BindView(R.id.iv_delete)
        ImageView delete;



        public ItemImageViewHolder(View root) {
            super(root);
        }
    }
    /**
     * Grid of uploaded photo keys that ends with an add button of kind -1 while fewer than 20
     * photos are held.
     */
    BaseRecyclerViewAdapter<PhotoItem,ItemImageViewHolder> photoAdapter=new BaseRecyclerViewAdapter<PhotoItem,ItemImageViewHolder>(R.layout.item_route_image,R.id.ll_image) {
        @Override
        protected void bindView(ItemImageViewHolder holder, PhotoItem item, final int position, int viewType) {
            bindImage(holder,item,position,viewType);
        }

        @Override
        protected void onItemClick(View view, PhotoItem item, int position) {
            onPhotoClick(view,item,position);
        }

        @Override
        protected ItemImageViewHolder getViewHolder(View root, int index) {
            return new ItemImageViewHolder(root);
        }

        protected void bindImage(final ItemImageViewHolder holder, PhotoItem item, final int position, int viewType) {

            // Four square cells share the screen width less a 13 dp margin: a 1080 px screen where
            // 13 dp is 39 px gives (1080-39)/4 = 260 px.
            int width= (ABTextUtil.getScreenWidth(ReleaseActivity.this)-ABTextUtil.dip2px(ReleaseActivity.this,13))/4;//这里是四张图片
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,width);
            holder.iv_mien_image.setLayoutParams(layoutParams);
            // Kind -1 is the add button, so it shows the add icon and hides delete; any other kind
            // shows its key behind the image host prefix.
            if(item.kind==-1){
                holder.iv_mien_image.setImageResource(R.drawable.ic_add_image);
                holder.delete.setVisibility(View.GONE);
            }else {
                holder.iv_mien_image.setImageResource(R.drawable.scenic_default);
                ImageLoader.getInstance().displayImage("http://img.cdn.example/"+item.url, holder.iv_mien_image, DisplayOptions.DEFAULT);
                holder.delete.setVisibility(View.VISIBLE);
            }
            // The delete listener is set on every cell, though only photo cells show the icon.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(position);
                }
            });
        }
        // Tapping the add button asks for several photos under MULTI_SELECT. Tapping a photo asks
        // for one replacement, whose request code is the photo's position and becomes the upload
        // target.
        protected void onPhotoClick(View view, PhotoItem item, int position) {
            clickedImageIndex =position;
            pendingRequestCode=position+1;
            if(item.kind==-1){

                // Limits a batch to the free slots near the end: an add button at position 16 sits
                // after 16 photos, so 20-16 = 4 more are allowed. At position 13 or below, 6 are
                // allowed.
                if(position>13){
                    maxPhotoCount=20-position;
                }else if(position<=13){
                    maxPhotoCount=6;
                }

                Utils.isMultiReadPicture(ReleaseActivity.this, MULTI_SELECT,maxPhotoCount);
            }else {
                pendingRequestCode=position;
                Utils.isReadPicture(ReleaseActivity.this, pendingRequestCode);
            }

        }

    };
    /**
     * Asks before deleting. The positive button runs deleteImage for that position, the negative
     * button only closes, and a touch outside does not close the dialog.
     */
    public void showDeleteDialog(final int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string.dalete_image_hint)
                .onPositive((materialDialog, which) -> deleteImage(position, materialDialog, which))
                .onNegative((materialDialog, which) -> materialDialog.dismiss())
                .canceledOnTouchOutside(false)
                .build();
        dialog.setActionButton(DialogAction.POSITIVE, "删除");
        dialog.setActionButton(DialogAction.NEGATIVE, "取消");
        dialog.show();
    }

    /**
     * Removes the photo from meitu and from the grid. If the grid was full, 20 photos with no
     * button, one deletion leaves 19 items that are all photos, so the add button is appended,
     * giving 20 items and a hint of 21-20 = 1.
     */
    void deleteImage(int position, MaterialDialog materialDialog, DialogAction which) {
        materialDialog.dismiss();
        product.getMeitu().remove(position);
        photoAdapter.list().remove(position);
        if (photoAdapter.list().size() == 19 && product.getMeitu().size() == photoAdapter.list().size()) {
            //列表已满时删掉一张，重新加回添加按钮
            photoAdapter.add(new PhotoItem(-1, "sd"));
            photoAdapter.notifyItemRangeChanged(0, photoAdapter.getItemCount());
        } else {
            photoAdapter.notifyItemRemoved(position);
            photoAdapter.notifyItemRangeChanged(0, photoAdapter.getItemCount());
        }
        if (photoAdapter.getItemCount() == 20 && photoAdapter.getItemCount() == product.getMeitu().size()) {
            meituHint.setText(R.string.has_enough);
        } else {
            meituHint.setText(getString(R.string.release_meitu, String.valueOf(21 - photoAdapter.getItemCount())));
        }
    }

    /**
     * One grid cell: kind -1 is the add button and kind 1 is a photo, whose url holds its uploaded
     * key.
     */
    class PhotoItem{
        int kind;
        String url;

        public PhotoItem(int kind, String url) {
            this.kind = kind;
            this.url = url;
        }
    }
}
