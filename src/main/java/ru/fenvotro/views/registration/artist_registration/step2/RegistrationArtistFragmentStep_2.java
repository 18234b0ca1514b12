/*
 * Second step of artist registration. It collects an email, an invite code, optional contacts for
 * four social networks and two agreement boxes, then passes them with the previous step's
 * arguments to the presenter. The presenter validates and sends the request. The four networks
 * share one edit field and one add button. An icon tap tells the presenter which network is
 * current. The view methods then fill, store and hide using that key, and the icon switches to its
 * "added" look once a value is set. The presenter reports back through the view methods for
 * errors, progress, dialogs and the main page. Dagger injection in onCreate must finish before the
 * confirm button can use mNetworkUtils.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Подключаем ui-компоненты и обрабатываем их состояния - обработчики и отображение при нажатии
 * <br>
 * Также мы переопределяем методы базового интерфейса в отображении, внутри которых есть отображения ошибок или загрузки на экран
 * <br>
 * <b>STEP_2</b> Значения, введенные пользователем на предыдущем шаге, поступают через аргументы фрагмента
 *
 * @see RegistrationArtistFragmentStep_2#mPresenter
 */
public class RegistrationArtistFragmentStep_2 extends BaseApplicationFragment implements RegistrationArtistFragmentViewStep_2 {

    //region Ui-компоненты фрагмента

    @BindView(R.id.personalDataAgreement)
    CheckedTextView mAgreementOfPersonalDataView;
    @BindView(R.id.musicianContract)
    CheckedTextView mArtistContractView;

    @BindView(R.id.invite_layout)
    TextInputLayout mInviteLayout;
    @BindView(R.id.invite)
    EditText mInviteEditText;

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email)
    EditText mEmailEditText;


    //кнопки для нажатия для заполнения ссылки соц.сети
    @BindView(R.id.address_vk_button)
    AppCompatImageView mVK_ImageButton;
    @BindView(R.id.address_fb_button)
    AppCompatImageView mFB_ImageButton;
    @BindView(R.id.address_whats_app_button)
    AppCompatImageView mWapp_ImageButton;
    @BindView(R.id.address_tlg_button)
    AppCompatImageView mTlg_ImageButton;

    //показываем поле для заполнения ссылки
    @BindView(R.id.social_net_value)
    EditText mSocialNetworkValue;
    //кнопка добавления введенного текста в ссылку
    @BindView(R.id.set_address_value_button)
    Button mSocialNetworkAddValueButton;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.confirm_button)
    Button mEndRegistrationButton;

    //endregion

    //region Переменные фрагмента

    private String mVK_link;
    /**
     * Each contact value stays null until the add button stores text for its network. Null and
     * empty both count as "not filled" for the icon and the prefill, and on confirm they go to the
     * presenter unchanged.
     */
    private String mFb_link;
    private String mTlgAlias;
    private String mW_AppNumber;

    //определяем, что это первый шаг - потому что если это так, то можем установить полученный email
    private boolean mIsFirstScreen = true;

    //endregion

    //region Константы для диалоги

    /**
     * Константа тега для Диалога сообщения об ошибке
     */
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Тег диалога о согласии на обработку персональных данных
     */
    private static final String CHECK_PERSONAL_DATA_DIALOG_TAG = "check_personal_data";

    /**
     * Тег диалога о согласии с договором исполнителя
     */
    private static final String CHECK_ARTIST_CONTRACT_DIALOG_TAG = "check_artist_contract";

    //endregion

    //region Ключи соц. сетей

    private static final String VK = "vk";
    /**
     * These keys are the case labels in three switches: the add button handler,
     * showSocialNetworkValueFields and changeSocialNetworkImageButton. A current network outside
     * these four makes all three do nothing.
     */
    private static final String FB = "fb";
    private static final String W_APP = "w_app";
    private static final String TLG = "tlg";

    //endregion

    //для внедрения объектов, которые понадобятся в фрагменте
    @Inject
    NetworkUtils mNetworkUtils;
    @Inject
    PermissionsUtils mPermissionsUtils;

    /**
     * Filled by Moxy through the presenter binder, which creates a new presenter for this
     * fragment.
     */
    @InjectPresenter
    RegistrationArtistFragmentPresenterStep_2 mPresenter;

    /**
     * The bundle becomes the fragment arguments. onCreateView reads its "email" key and the
     * confirm handler forwards the whole bundle, so it must not be null.
     */
    public static RegistrationArtistFragmentStep_2 newInstance(Bundle data) {
        RegistrationArtistFragmentStep_2 fragment = new RegistrationArtistFragmentStep_2();
        fragment.setArguments(data);
        return fragment;
    }

    //region ЖЦ фрагмента и инициализация представления

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mNetworkUtils and mPermissionsUtils from the application component. It runs after
        // super.onCreate and before onCreateView, so the fields are set by the time any click
        // handler fires.
        MusicBoomApplication.getComponent(getContext()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be an AppCompatActivity. The title and home button are set
        // each time the fragment resumes.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.contacts_information_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.registration_step_4_artist_fragment, container, false);
        // Binding must come before every listener below, because it fills the view fields those
        // calls use.
        ButterKnife.bind(this, rootView);

        //устанавливаем обработчик смены фокуса у EditText
        mEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus sends the current text to the presenter for validation. Regaining
                // focus hides any earlier error while the user edits.
                if (!v.hasFocus()) {
                    mPresenter.checkEmailField(mEmailEditText.getText().toString());
                } else {
                    mEmailLayout.setErrorEnabled(false);
                }
            }
        });

        // Each of the four icon handlers passes only its network key. The presenter then opens the
        // shared field for that network.
        mVK_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSocialNetworkValueFields(VK);
            }
        });

        mFB_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSocialNetworkValueFields(FB);
            }
        });

        mWapp_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSocialNetworkValueFields(W_APP);
            }
        });

        mTlg_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSocialNetworkValueFields(TLG);
            }
        });

        mSocialNetworkAddValueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String socialNetworkValue = mSocialNetworkValue.getText().toString();

                // The typed text goes to whichever field matches the presenter's current network.
                // For example, tap the VK icon, type a link and press add: mVK_link gets that
                // text. An empty entry is stored as "" and later counts as not filled.
                switch (mPresenter.getCurrentSocialNetwork()) {
                    case VK:
                        mVK_link = socialNetworkValue;
                        break;
                    case FB:
                        mFb_link = socialNetworkValue;
                        break;
                    case W_APP:
                        mW_AppNumber = socialNetworkValue;
                        break;
                    case TLG:
                        mTlgAlias = socialNetworkValue;
                        break;
                }

                // The presenter is asked to close the shared field only after the value is stored,
                // so the icon update in hideSocialNetworkValueFields sees the new value.
                mPresenter.hideSocialNetworkValueFields();
            }
        });

        // CheckedTextView does not toggle itself on click, so both agreement views flip their
        // state by hand. Their states are read only when confirm is pressed.
        mAgreementOfPersonalDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAgreementOfPersonalDataView.isChecked()) {
                    mAgreementOfPersonalDataView.setChecked(true);
                } else {
                    mAgreementOfPersonalDataView.setChecked(false);
                }
            }
        });

        mArtistContractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mArtistContractView.isChecked()) {
                    mArtistContractView.setChecked(true);
                } else {
                    mArtistContractView.setChecked(false);
                }
            }
        });

        mEndRegistrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation happens in the presenter. The handler passes the activity,
                // network utils, the previous step's bundle, both checkbox states, the email and
                // invite text, and the four contact values, which may still be null.
                mPresenter.checkAllFieldsAndStartRequestRegistration(getActivity(), mNetworkUtils,
                        getArguments(), mAgreementOfPersonalDataView.isChecked(), mArtistContractView.isChecked(),
                        mEmailEditText.getText().toString(), mVK_link, mFb_link, mTlgAlias, mW_AppNumber,
                        mInviteEditText.getText().toString());
            }
        });


        // The email is copied from the arguments only on the first onCreateView of this instance.
        // Later view creations skip it. A missing or empty "email" leaves the field as it is.
        if (mIsFirstScreen) {
            Bundle dataFromFirstScreen = getArguments();
            if (!TextUtils.isEmpty(dataFromFirstScreen.getString("email")))
                mEmailEditText.setText(dataFromFirstScreen.getString("email"));

            mIsFirstScreen = false;
        }

        return rootView;
    }

    //endregion

    //region Реализация RegistrationArtistFragmentViewStep_2

    /**
     * Отображаем сообщение об ошибке при попытки выполнения запроса
     *
     * @param errorMessageId - строка ошибки
     */
    @Override
    public void showFailDialog(int errorMessageId) {
        // The title is the fixed request-fail string, the message comes from the given resource
        // id, and there is one OK button. It needs the fragment to be attached, because
        // getActivity supplies the fragment manager.
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message),
                getString(errorMessageId), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    /**
     * Отображаем сообщение об ошибке email поля
     *
     * @param errorMessageId - строка ошибки
     */
    @Override
    public void showEmailLayoutException(int errorMessageId) {
        // The error is switched on before the text is set. The email focus handler turns it off
        // again when the field regains focus.
        mEmailLayout.setErrorEnabled(true);
        mEmailLayout.setError(getString(errorMessageId));
    }

    /**
     * Отображаем сообщение об ошибке invite поля
     *
     * @param errorMessageId - строка ошибки
     */
    @Override
    public void showInviteLayoutException(int errorMessageId) {
        // The same pattern as the email error, applied to the invite field.
        mInviteLayout.setErrorEnabled(true);
        mInviteLayout.setError(getString(errorMessageId));
    }

    /**
     * Открываем поле ввода значения соц. сети
     */
    @Override
    public void showSocialNetworkValueFields() {
        // Fills the shared field from the current network's stored value. For example, if mFb_link
        // is "abc", the field shows "abc". If mTlgAlias is null, the text is cleared and the hint
        // is shown.
        switch (mPresenter.getCurrentSocialNetwork()) {
            case VK:
                setSocialNetworkValue(mVK_link);
                break;
            case FB:
                setSocialNetworkValue(mFb_link);
                break;
            case W_APP:
                setSocialNetworkValue(mW_AppNumber);
                break;
            case TLG:
                setSocialNetworkValue(mTlgAlias);
                break;
        }

        // The field and the add button are shown together, and hideSocialNetworkValueFields hides
        // them together.
        mSocialNetworkValue.setVisibility(View.VISIBLE);
        mSocialNetworkAddValueButton.setVisibility(View.VISIBLE);
    }

    /**
     * Закрываем поле ввода значения соц. сети
     *
     * @param currentSocialNetwork - текущая соц. сеть
     */
    @Override
    public void hideSocialNetworkValueFields(String currentSocialNetwork) {
        // The network comes in as a parameter here instead of being read from the presenter. The
        // icon update uses whatever key the caller passes.
        mSocialNetworkValue.setVisibility(View.GONE);
        mSocialNetworkAddValueButton.setVisibility(View.GONE);

        //изменяем отображение кнопки соц.сети при заполнении
        changeSocialNetworkImageButton(currentSocialNetwork);
    }

    /**
     * Отображаем процесс загрузки запроса на экран
     */
    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Закрываем процесс загрузки запроса на экран
     */
    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Показываем пользователю диалог с информацией о согласии на обработку персональных данных
     */
    @Override
    public void showCheckedAgreementPersonalData() {
        // Each agreement dialog has its own tag, so it is told apart from the error dialog in the
        // fragment manager.
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.check_personal_data_dialog_title),
                getString(R.string.check_personal_data_dialog_message), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), CHECK_PERSONAL_DATA_DIALOG_TAG);
    }


    /**
     * Показываем пользователю диалог с информацией о согласии с договором исполнителя
     */
    @Override
    public void showCheckedArtistContract() {
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.check_artist_contract_dialog_title),
                getString(R.string.check_artist_contract_dialog_message), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), CHECK_ARTIST_CONTRACT_DIALOG_TAG);
    }

    /**
     * Открываем следующий Экран, переходя на главную страницу
     *
     * @param userBean - пользователь со всей информацией
     */
    @Override
    public void openMainPage(UserBean userBean) {
        // Navigation goes back to the presenter, which gets the context it needs from here.
        mPresenter.startOpenMainPage(getContext(), userBean);
    }

    //endregion

    //region Свои методы

    /**
     * Изменение иконки кнопки соц. сети в зависимости от того, заполнено ли её значение
     *
     * @param socialNetwork - соц. сеть, кнопку которой нужно обновить
     */
    private void changeSocialNetworkImageButton(String socialNetwork) {
        // A non-empty value gives the network's "added" drawable, and null or empty gives the
        // plain one. Clearing a stored value and pressing add therefore restores the plain icon.
        // Resources.getDrawable(int, Theme) needs API 21 or higher.
        switch (socialNetwork) {
            case VK:
                if (!TextUtils.isEmpty(mVK_link))
                    mVK_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_added_vk, getActivity().getTheme())
                    );
                else
                    mVK_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_vk, getActivity().getTheme())
                    );
                break;
            case FB:
                if (!TextUtils.isEmpty(mFb_link))
                    mFB_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_added_facebook, getActivity().getTheme())
                    );
                else
                    mFB_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_facebook, getActivity().getTheme())
                    );
                break;
            case W_APP:
                if (!TextUtils.isEmpty(mW_AppNumber))
                    mWapp_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_added_whatsapp, getActivity().getTheme())
                    );
                else
                    mWapp_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_whatsapp, getActivity().getTheme())
                    );
                break;
            case TLG:
                if (!TextUtils.isEmpty(mTlgAlias))
                    mTlg_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_added_telegram, getActivity().getTheme())
                    );
                else
                    mTlg_ImageButton.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_registration_telegram, getActivity().getTheme())
                    );
                break;
        }
    }

    private void setSocialNetworkValue(String value) {
        // All four networks share one EditText, so a network with no value must clear the text.
        // Otherwise the previous network's value would remain and could be stored under the wrong
        // network.
        if (!TextUtils.isEmpty(value))
            mSocialNetworkValue.setText(value);
        else {
            mSocialNetworkValue.setHint(R.string.social_contact_hint);
            mSocialNetworkValue.setText("");
        }
    }

    //endregion
}
