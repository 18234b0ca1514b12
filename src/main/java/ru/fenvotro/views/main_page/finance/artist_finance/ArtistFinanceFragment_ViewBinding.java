/*
 * Binds the artist finance fragment's toolbar, its text fields, the card input and two buttons to
 * views found by id in the given root view, and clears those references again. The constructor
 * must run on an inflated layout that has all twelve ids; each lookup throws if an id is missing
 * or the view has a different type, and the message names the field. unbind works once; after it
 * the fragment's view fields are null and a second call throws.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class ArtistFinanceFragment_ViewBinding implements Unbinder {
  private ArtistFinanceFragment target;

  @UiThread
  public ArtistFinanceFragment_ViewBinding(ArtistFinanceFragment target, View source) {
    // Kept so unbind can reach the fragment; null marks the bindings as already cleared.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRegistrationDate = Utils.findRequiredViewAsType(source, R.id.registration_date, "field 'mRegistrationDate'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mEarnedMoney = Utils.findRequiredViewAsType(source, R.id.earned, "field 'mEarnedMoney'", TextView.class);
    target.mDerivedMoney = Utils.findRequiredViewAsType(source, R.id.derived, "field 'mDerivedMoney'", TextView.class);
    target.mAllPerformances = Utils.findRequiredViewAsType(source, R.id.performances, "field 'mAllPerformances'", TextView.class);
    target.mMonthHours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'mMonthHours'", TextView.class);
    target.mMonthMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMonthMoney'", TextView.class);
    target.mAveragePerformanceTime = Utils.findRequiredViewAsType(source, R.id.average_time, "field 'mAveragePerformanceTime'", TextView.class);
    target.mLinkedCard = Utils.findRequiredViewAsType(source, R.id.linked_card, "field 'mLinkedCard'", EditText.class);
    target.mLinkCardButton = Utils.findRequiredViewAsType(source, R.id.link_card_button, "field 'mLinkCardButton'", Button.class);
    target.mDeriveMoneyButton = Utils.findRequiredViewAsType(source, R.id.derive_button, "field 'mDeriveMoneyButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistFinanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means a repeated unbind stops at the check above.
    this.target = null;

    // Dropping the view references lets the old view tree be released while the fragment object
    // lives on.
    target.mToolbar = null;
    target.mRegistrationDate = null;
    target.mBalance = null;
    target.mEarnedMoney = null;
    target.mDerivedMoney = null;
    target.mAllPerformances = null;
    target.mMonthHours = null;
    target.mMonthMoney = null;
    target.mAveragePerformanceTime = null;
    target.mLinkedCard = null;
    target.mLinkCardButton = null;
    target.mDeriveMoneyButton = null;
  }
}
