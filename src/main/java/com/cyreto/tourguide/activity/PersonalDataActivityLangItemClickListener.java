/*
 * Click listener bound to one language row: a click passes the captured ViewLangHolder and
 * Language, with the view, to onLangSelectClick of the PersonalDataActivityLangAdapter.
 * PersonalDataActivityLangClickListener holds the same values but calls onLangIconClick.
 */
package com.cyreto.tourguide.activity;

import android.view.View;

import com.cyreto.tourguide.models.Language;

final class PersonalDataActivityLangItemClickListener implements View.OnClickListener {
  private final PersonalDataActivityLangAdapter adapter;

  /**
   * The holder and language are fixed when create runs, so a click reports the row pair this
   * listener was built with.
   */
  private final PersonalDataActivity.ViewLangHolder holder;

  private final Language language;

  private PersonalDataActivityLangItemClickListener(PersonalDataActivityLangAdapter adapter,
      PersonalDataActivity.ViewLangHolder holder, Language language) {
    this.adapter = adapter;
    this.holder = holder;
    this.language = language;
  }

  public static View.OnClickListener create(PersonalDataActivityLangAdapter adapter,
      PersonalDataActivity.ViewLangHolder holder, Language language) {
    return new PersonalDataActivityLangItemClickListener(adapter, holder, language);
  }

  @Override
  public void onClick(View view) {
    adapter.onLangSelectClick(holder, language, view);
  }
}
