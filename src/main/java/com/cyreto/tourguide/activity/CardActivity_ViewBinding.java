/*
 * Assigns the five view fields of a CardActivity from source by id in the constructor, and clears
 * them in unbind.
 */
package com.cyreto.tourguide.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  public CardActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so a layout that lacks one of these ids, or holds
    // another view type there, makes binding fail; the quoted field name goes into that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'titleView'", TitleView.class);
    target.mTVCardKey = finder.findRequiredViewAsType(source, R.id.tv_card_key, "field 'mTVCardKey'", TextView.class);
    target.mTVCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'mTVCard'", TextView.class);
    target.mIVCardPositive = finder.findRequiredViewAsType(source, R.id.iv_card_positive, "field 'mIVCardPositive'", ImageView.class);
    target.mIVCardReverse = finder.findRequiredViewAsType(source, R.id.iv_card_reverse, "field 'mIVCardReverse'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mTVCardKey = null;
    target.mTVCard = null;
    target.mIVCardPositive = null;
    target.mIVCardReverse = null;

    this.target = null;
  }
}
