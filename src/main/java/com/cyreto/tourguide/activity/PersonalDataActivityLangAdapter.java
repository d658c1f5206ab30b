/*
 * Binds the rows of the language selection dialog and, on a tap, toggles that language in the
 * activity's selectedLangs. It extends the raw BaseRecyclerViewAdapter, so bindView and
 * getViewHolder cast to ViewLangHolder and Language before delegating.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.models.Language;

class PersonalDataActivityLangAdapter extends BaseRecyclerViewAdapter {
   final PersonalDataActivity activity;

  PersonalDataActivityLangAdapter(final PersonalDataActivity activity, final int resId, final int clickId) {
    super(resId, clickId);
    this.activity = activity;
  }

  @Override
  protected void bindView(Object holder, Object item, int position, int viewType) {
    this.bindLangItem((PersonalDataActivity.ViewLangHolder) holder, (Language) item, position, viewType);
  }

  @Override
  protected BaseRecyclerViewAdapter.BaseViewHolder getViewHolder(View view, final int viewType) {
    return this.createLangHolder(view, viewType);
  }

  protected void bindLangItem(PersonalDataActivity.ViewLangHolder holder, Language language, int position, int viewType) {
          holder.tvContent.setText(language.getName());
          // The row counts as checked when its position string is in selectedLangs; for example,
          // position 2 checks for "2".
          holder.ivSelected.setImageResource(activity.selectedLangs.contains(""+position) ? R.drawable.ic_sex_selected : R.drawable.ic_sex_select);
          holder.ivSelected.setOnClickListener(view -> onLangIconClick(holder, language, view));
          holder.tvContent.setOnClickListener(view -> onLangSelectClick(holder, language, view));
          // The last row hides its divider line.
          holder.v.setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);
      }

  final void onLangIconClick(PersonalDataActivity.ViewLangHolder holder, Language lang, View view) {
      toggleLang(holder, lang);
  }

  final void onLangSelectClick(PersonalDataActivity.ViewLangHolder holder, Language lang, View view) {
      toggleLang(holder, lang);
  }

  // at least one and at most three languages may be selected
  private void toggleLang(PersonalDataActivity.ViewLangHolder holder, Language lang) {
      if (activity.selectedLangs.contains(lang.getId())) {
          if (activity.selectedLangs.size() == 1) {
              activity.toast("最少选择一种语言");
          } else {
              // selectedLangs holds Strings, so this remove(Object) deletes by value rather than
              // by index.
              activity.selectedLangs.remove(lang.getId());
              holder.ivSelected.setImageResource(R.drawable.ic_sex_select);
          }
      } else {
          // Example: with three ids held, a fourth tap only shows a toast and the list stays
          // unchanged.
          if (activity.selectedLangs.size() == 3) {
              activity.toast("最多选择三种语言");
          } else {
              activity.selectedLangs.add(lang.getId());
              holder.ivSelected.setImageResource(R.drawable.ic_sex_selected);
          }
      }
  }

  protected PersonalDataActivity.ViewLangHolder createLangHolder(View view, final int viewType) {
    // ViewLangHolder is an inner class, so it needs the activity instance to construct.
    return activity.new ViewLangHolder(view);
  }
}
