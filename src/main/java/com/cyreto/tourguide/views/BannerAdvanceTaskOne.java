/*
 * Wraps a BannerViewPager in a Runnable whose every run calls scrollToNext; instances come only
 * from the static create factory.
 */
package com.cyreto.tourguide.views;

final class BannerAdvanceTaskOne implements Runnable {
  private final BannerViewPager pager;

  private BannerAdvanceTaskOne(BannerViewPager pager) {
    this.pager = pager;
  }

  public static Runnable create(BannerViewPager pager) {
    return new BannerAdvanceTaskOne(pager);
  }

  @Override
  public void run() {
      pager.scrollToNext();
  }
}
