/*
 * Shows the user's profile as a RecyclerView with an avatar header above eight labelled rows, and
 * lets the user change spoken languages through a dialog. init loads the language names, copies
 * the user's language ids into selectedLangs, and builds their display text before creating the
 * rows. selectedLangs is shared with PersonalDataActivityLangAdapter, which toggles entries while
 * the dialog is open. saveLang sends the joined ids to TourGuideAPI, and handleSaveLangResult
 * copies them back into sUserInfo and redraws the language row.
 */
package com.cyreto.tourguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.CityHelp;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.BaseModel;
import com.cyreto.tourguide.models.Language;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.views.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataActivity extends BaseActivity{
    @BindView(R.id.v_fitsSystemWindows)  TitleView mTVTitle;
    @BindView(R.id.rv)  RecyclerView rv;
    /**
     * Selected language names joined by "、". It is built in init and rebuilt after a successful
     * save.
     */
    StringBuilder langText = new StringBuilder();
    HeaderHolder headerHolder;
    DialogUtil langDialog;
    /**
     * Replaced by a fresh inflation each time initLangDialog runs.
     */
    View langDialogView = null;
    
    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTVTitle.back(this).title(R.string.personal_data)
            .setBackground(R.color.bg);
        
        // This must load before the loop, because each stored id is parsed as an index into this
        // array. A non-numeric id throws NumberFormatException and an out-of-range one throws
        // ArrayIndexOutOfBoundsException.
        languages = getResources().getStringArray(R.array.languages);
        List<String> lang = sUserInfo.getLang();
        // Example: ids ["0","2"] are both added to selectedLangs and build
        // languages[0]、languages[2]、, whose trailing separator is trimmed below.
        for (int i=0; i<lang.size(); i++) {
            selectedLangs.add(lang.get(i));
            langText.append(languages[Integer.parseInt(lang.get(i))]+"、");
        }
        // With no languages nothing was appended, so there is no trailing separator to remove.
        if (langText.length() > 0) {
            langText.replace(langText.length()-1, langText.length(), "");
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
    
        // Inflated against rv for layout params but not attached to it; the adapter places it as
        // its header.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_personal_data,rv,false);
        headerHolder = new HeaderHolder(headView);
        adapter.setHeader(headView);
        
        // buildItems reads langText, so it must run after the loop above. The adapter field is
        // already set because field initializers run before init.
        adapter.addAll(buildItems());
        rv.setAdapter(adapter);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // headerHolder stays null until init has created it.
        if(headerHolder != null){
            bindHeader(headerHolder);
        }
    }
    
    private void bindHeader(HeaderHolder holder) {
        sUserInfo.getShowAvatar();
        // The image loads only when getAvatar is non-empty, yet it is fetched from getShowAvatar.
        // With no avatar the header keeps whatever its layout shows.
        if(!TextUtils.isEmpty(sUserInfo.getAvatar())){
            ImageLoader.getInstance().displayImage(sUserInfo.getShowAvatar(), holder.civ_head, DisplayOptions.DEFAULT);
        }
        // Reattached on every resume, replacing the previous listener.
        holder.ll_root.setOnClickListener(view -> onAvatarClick(view));
    }
    
    class HeaderHolder extends BaseRecyclerViewAdapter.BaseViewHolder{
        @BindView(R.id.ll_root)  View ll_root;
        @BindView(R.id.iv_head)  CircleImageView civ_head;
        @BindView(R.id.iv_image)  ImageView iv_image;
    
        public HeaderHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Opens SettingAvatarActivity when the header row is tapped.
     */
    final void onAvatarClick(View view) {
        openAvatarSettings();
    }

    private void openAvatarSettings() {
        startActivity(new Intent(this,SettingAvatarActivity.class));
    }
    
    /**
     * Row order matters: handleSaveLangResult addresses the language row by its index 4 in this
     * list.
     */
    private List<ListItem> buildItems() {
        // In each row the first flag shows a spacer above it and the second a divider line. Rows
        // 0, 5 and 7 therefore open visual groups.
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(true, false, R.string.personal_name, sUserInfo.getName()));
        // getSex() of 0 picks the first fixed label, and any other value picks the second.
        items.add(new ListItem(false, true, R.string.personal_sex, sUserInfo.getSex() == 0 ? "男" : "女"));
        items.add(new ListItem(false, true, R.string.personal_phone, sUserInfo.getPhone()));
        // Province and city codes are turned into strings for CityHelp, and the two names are
        // joined with "-".
        items.add(new ListItem(false, true, R.string.personal_city, CityHelp.getCityText(""+sUserInfo.getProvince()) + "-" + CityHelp.getCityText(""+sUserInfo.getCity())));
        items.add(new ListItem(false, true, R.string.personal_lang, langText.toString()));
        items.add(new ListItem(true, false, R.string.personal_id_card, sUserInfo.getVf().idcard));
        items.add(new ListItem(false, true, R.string.personal_tour_guide, sUserInfo.getVf().idguide));
        // The car row's value is empty, so bindView shows its arrow image.
        items.add(new ListItem(true, false, R.string.personal_car, ""));
        return items;
    }

    /**
     * Rows use item_personal_data, and the vg_root view of each row is the click target.
     */
    private BaseRecyclerViewAdapter<ListItem, ViewHolder> adapter = new BaseRecyclerViewAdapter<ListItem, ViewHolder>(R.layout.item_personal_data,R.id.vg_root) {

        @Override
        protected void bindView(ViewHolder holder, ListItem item, int position, int viewType) {
            holder.v_space.setVisibility(item.spaceVisible ? View.VISIBLE : View.GONE);
            holder.v_line.setVisibility(item.lineVisible ? View.VISIBLE : View.GONE);
            holder.tv_name.setText(item.titleResId);
            holder.tv_info.setText(item.value);
            // The arrow image shows only when the value is empty or null. The language row is
            // forced visible just below whatever its text is.
            holder.iv_image.setVisibility(TextUtils.isEmpty(item.value) ? View.VISIBLE: View.GONE);
            if (item.titleResId == R.string.personal_lang) {
                holder.iv_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onItemClick(View view, ListItem item, int position) {
            // Dispatch is by title resource, not position. The name, sex, phone and city rows have
            // no click action.
            if (item.titleResId == R.string.personal_lang) {
                showLangDialog();
            } else if (item.titleResId == R.string.personal_car) {
                startActivity(new Intent(PersonalDataActivity.this, MyCarActivity.class));
            } else if (item.titleResId == R.string.personal_id_card || item.titleResId == R.string.personal_tour_guide) {
                // The type extra is 0 for the ID card row and 1 for the tour guide card row.
                startActivity(new Intent(PersonalDataActivity.this, CardActivity.class)
                        .putExtra("type", item.titleResId == R.string.personal_id_card ? 0 : 1));
            }
        }

        @Override
        protected ViewHolder getViewHolder(View view, int viewType) {
            return new ViewHolder(view);
        }
    };

    private void showLangDialog() {
        // initLangDialog must run first because the builder takes langDialogView. A new dialog is
        // built on every open.
        initLangDialog();
        langDialog = new DialogUtil.Builder(this)
            .setTitle(R.string.personal_lang)
            .setPositiveButton(R.string.confirm, view -> onSaveLangClick(view))
            .setContentView(langDialogView)
            .create();
        langDialog.show();
    }
    
    private void initLangDialog() {
        langDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_lang, null);
        RecyclerView rv = (RecyclerView) langDialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setAdapter(langAdapter);
        
        List<Language> langs = new ArrayList<>();
        // Clearing first keeps repeated opens from stacking duplicate rows. Each Language id is
        // its array index as a string, the same form as selectedLangs. Example: three names give
        // ids "0", "1" and "2".
        langAdapter.clear();
        for (int i=0; i<languages.length; i++) {
            langs.add(new Language(""+i, languages[i]));
        }
        langAdapter.addAll(langs);
    }
    
    final void onSaveLangClick(View view) {
        saveLang();
    }

    private void saveLang() {
        String langIds = joinSelectedLangs();
        // With nothing selected the user gets a toast and the dialog stays open.
        if (TextUtils.isEmpty(langIds)) {
            toast("请选择语言");
        } else {
            // The dialog closes before the request. The progress indicator is dismissed by
            // whichever of the two handlers runs.
            langDialog.dismiss();
            showProgress();
            TourGuideAPI.saveLang(SPHelp.getUid(), SPHelp.getSid(), langIds)
                .compose(rxDestroy())
                .subscribe(model -> handleSaveLangResult(model), throwable -> handleSaveLangError(throwable));
        }
    }
    
    /**
     * On success the new selection is committed. A ret of 2 shows the parameter-exception dialog,
     * and any other failure shows the server's message.
     */
    void handleSaveLangResult(BaseModel model) {
        dismissProgress();
        if (model.isOK()) {
            // The user's language list is emptied and refilled in place from selectedLangs, and
            // the display text is rebuilt alongside.
            sUserInfo.getLang().clear();
            langText = new StringBuilder();
            for (int i=0; i<selectedLangs.size(); i++) {
                sUserInfo.getLang().add(selectedLangs.get(i));
                langText.append(languages[Integer.parseInt(selectedLangs.get(i))]+"、");
            }
            // saveLang only sends a non-empty selection, so at least one separator is present to
            // trim here.
            langText.replace(langText.length()-1, langText.length(), "");
            L.e("langtexts = " + langText);
            
            // The row's value is changed in place, so a change notification alone is enough to
            // redraw it.
            adapter.get(4).value = langText.toString();
            // the header occupies the first adapter position
            adapter.notifyItemChanged(5);
            toast("设置语言成功");
        } else if (model.getRet() == 2) {
            showParamExceptionDialog();
        } else {
            Toast.show(model.getMsg());
        }

    }
    
    /**
     * Any request failure prints the stack trace, clears the progress indicator and shows a
     * generic network error toast.
     */
    void handleSaveLangError(Throwable throwable) {
        throwable.printStackTrace();
        dismissProgress();
        toast("网络错误");
    }
    
    /**
     * Receives this activity so it can read and change selectedLangs and show toasts.
     */
    private BaseRecyclerViewAdapter<Language, ViewLangHolder> langAdapter = new PersonalDataActivityLangAdapter(this, R.layout.item_language, R.id.ll_languages);
    
    String[] languages;
    /**
     * Language ids as index strings into languages. It starts as a copy of the user's ids and is
     * changed by langAdapter.
     */
    List<String> selectedLangs = new ArrayList<>();
    
    
    /**
     * Joins the ids with commas. Example: ["0","2"] gives "0,2", and an empty list gives "".
     */
    private String joinSelectedLangs() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < selectedLangs.size(); i++) {
            ids.append(selectedLangs.get(i)).append(",");
        }
        if (!TextUtils.isEmpty(ids)) {
            ids.replace(ids.length()-1, ids.length(), "");
        }
        return ids.toString();
    }

    /**
     * Holder for one language dialog row; its fields are filled by
     * PersonalDataActivity$ViewLangHolder_ViewBinding.
     */
    class ViewLangHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.tv_language)
        TextView tvContent;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.v_line)
        View v;

        public ViewLangHolder(View view) {
            super(view);
        }
    }
    
    /**
     * One profile row. value is mutable so handleSaveLangResult can update it without rebuilding
     * the list.
     */
    private class ListItem {
        boolean spaceVisible, lineVisible;
        int titleResId;
        String value;

        public ListItem(boolean spaceVisible, boolean lineVisible, int titleResId, String value) {
            this.spaceVisible = spaceVisible;
            this.lineVisible = lineVisible;
            this.titleResId = titleResId;
            this.value = value;
        }
    }

    /**
     * Holder for one profile row; its fields are filled by
     * PersonalDataActivity$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        @BindView(R.id.v_space) View v_space;
        @BindView(R.id.v_line) View v_line;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_info) TextView tv_info;
        @BindView(R.id.iv_image) ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
