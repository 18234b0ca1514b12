/*
 * Shows an artist's finance tab from the UserArtistBean passed to newInstance, and routes the
 * card-linking and withdrawal buttons to the presenter. onCreate reads the bean, onCreateView
 * binds the views and wires the buttons, and onViewCreated fills them, so that order must hold
 * before anything is shown. mArtistBean is the state shared with the dialogs: setNewCardNumber
 * changes it once a new card is linked.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.fenvotro.R;
import ru.fenvotro.models.beans.FinanceStatisticsBean;
import ru.fenvotro.models.beans.PerformanceStatisticsBean;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Finance tab of the artist profile. It shows the figures the bean brought from login and opens
 * the card-linking and withdrawal dialogs.
 */
public class ArtistFinanceFragment extends BaseApplicationFragment implements ArtistFinanceView {

    /**
     * Arguments key. newInstance writes the bean under it and onCreate reads it back, so both must
     * use the same string.
     */
    private static final String USER_ARTIST_BEAN = "user_artist_bean";

    /**
     * Moxy fills this through the generated binder, which assigns it directly; that is why the
     * field is package-visible and not private.
     */
    @InjectPresenter
    ArtistFinancePresenter mPresenter;

    /**
     * ButterKnife fills these views in onCreateView, so they are null before that method has run.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.registration_date)
    TextView mRegistrationDate;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.earned)
    TextView mEarnedMoney;
    @BindView(R.id.derived)
    TextView mDerivedMoney;
    @BindView(R.id.performances)
    TextView mAllPerformances;
    @BindView(R.id.hours)
    TextView mMonthHours;
    @BindView(R.id.money)
    TextView mMonthMoney;
    @BindView(R.id.average_time)
    TextView mAveragePerformanceTime;
    @BindView(R.id.linked_card)
    EditText mLinkedCard;
    @BindView(R.id.link_card_button)
    Button mLinkCardButton;
    @BindView(R.id.derive_button)
    Button mDeriveMoneyButton;

    /**
     * The click handlers, setNewCardNumber and initCurrentValue all work on this one object, so a
     * change made by one of them is seen by the others.
     */
    private UserArtistBean mArtistBean;

    /**
     * The bean travels in the arguments bundle, and onCreate reads it back from there.
     */
    public static ArtistFinanceFragment newInstance(UserArtistBean userArtistBean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_ARTIST_BEAN, userArtistBean);
        ArtistFinanceFragment fragment = new ArtistFinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance. Without arguments, getArguments() is
        // null and this line throws.
        mArtistBean = getArguments().getParcelable(USER_ARTIST_BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artist_finance_fragment, container, false);
        // Binding must come before any of the @BindView fields below are touched.
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.bottom_nav_finance_title);
        mLinkCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is the dialog's target: the new number comes back through
                // setNewCardNumber.
                mPresenter.linkCard(mArtistBean, getActivity().getSupportFragmentManager(),
                        ArtistFinanceFragment.this);
            }
        });
        mDeriveMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean and the fragment manager are handed over. Unlike linkCard, this
                // fragment is not passed.
                mPresenter.withdrawMoney(mArtistBean, getActivity().getSupportFragmentManager());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The figures are filled once each time the view is created, so they stay as they were
        // when the view was built.
        initCurrentValue();
    }

    /**
     * Called by LinkCardDialogFragment after the server accepted the number. The local bean keeps
     * it, so a redrawn tab shows it too.
     */
    public void setNewCardNumber(String cardNumber) {
        // Both the number and the linked flag are set, so initCurrentValue on a later view takes
        // the linked branch and shows the number.
        mArtistBean.setCardNumber(cardNumber);
        mArtistBean.setLinkedCard(true);
        mLinkedCard.setText(cardNumber);
    }

    /**
     * Money values are shown as the strings the server sent. An unlinked card leaves the field
     * empty, so its hint is shown.
     */
    private void initCurrentValue() {
        // Both statistics beans are used without a null check, so the artist bean must carry them.
        FinanceStatisticsBean financeStatistics = mArtistBean.getFinanceStatisticsBean();
        PerformanceStatisticsBean performanceStatistics = mArtistBean.getPerformanceStatisticsBean();
        mRegistrationDate.setText(getString(R.string.artist_finance_registration_date,
                mArtistBean.getDateOfRegistration()));
        mBalance.setText(getString(R.string.artist_finance_balance,
                financeStatistics.getCurrentBalance()));
        mEarnedMoney.setText(getString(R.string.artist_finance_earned,
                financeStatistics.getAllEarnedMoney()));
        mDerivedMoney.setText(getString(R.string.artist_finance_derived,
                financeStatistics.getAllDerivedMoney()));
        mAllPerformances.setText(getString(R.string.artist_finance_performances,
                performanceStatistics.getAllPerformances()));
        mMonthHours.setText(getString(R.string.artist_finance_month_hours,
                performanceStatistics.getThisMonthHours()));
        // Only these two values are wrapped in String.valueOf before formatting; the others go
        // into the format strings as returned.
        mMonthMoney.setText(getString(R.string.artist_finance_month_money,
                String.valueOf(performanceStatistics.getThisMonthMoney())));
        mAveragePerformanceTime.setText(getString(R.string.artist_finance_average_time,
                String.valueOf(performanceStatistics.getAveragePerformanceTime())));
        if (mArtistBean.isLinkedCard()) {
            mLinkedCard.setText(mArtistBean.getCardNumber());
        }
    }
}
