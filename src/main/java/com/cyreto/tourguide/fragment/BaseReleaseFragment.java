/*
 * Abstract fragment base that adds the ScrollableHelper scrollable-container contract.
 */
package com.cyreto.tourguide.fragment;

import com.scrollablelayout.ScrollableHelper;

public abstract class BaseReleaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer{
}
