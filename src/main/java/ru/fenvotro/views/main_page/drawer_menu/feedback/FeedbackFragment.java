/*
 * Screen where a signed-in user picks a feedback category from a spinner, types a description and
 * sends it. The spinner listener turns the chosen position into a category code kept in
 * mCurrentType. The send button passes that code, the text, the user bean from the arguments and
 * the injected NetworkUtils to the presenter, which answers through the FeedbackView methods with
 * an alert dialog and, on success, leaves the screen.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class FeedbackFragment extends BaseApplicationFragment implements FeedbackView {

    private static final String BEAN_EXTRA = "bean_extra";
    private static final String ERROR_OPERATION = "error_operation";
    /**
     * Labels shown in the spinner; their order must match the position-to-code mapping in
     * onItemSelected, so reordering or adding one needs a matching case there.
     */
    private static final String[] FEEDBACK_TYPES = {
            "Проблемы в работе приложения",
            "Финансовые проблемы",
            "Предложения и пожелания",
    };

    @Inject
    NetworkUtils mNetworkUtils;

    private Spinner mSpinner;
    @InjectPresenter
    FeedbackPresenter mPresenter;
    private EditText mDescriptionProblemEditText;
    private UserBean mUserBean;
    private Button mSendFeedbackButton;
    private String mCurrentType;

    /**
     * The bean travels in the arguments bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static FeedbackFragment newInstance(UserBean bean) {

        Bundle args = new Bundle();
        args.putParcelable(BEAN_EXTRA, bean);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView wires the send button, whose click reads
        // mNetworkUtils.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        // Assumes the fragment was built by newInstance; otherwise getArguments() returns no
        // bundle to read.
        mUserBean = getArguments().getParcelable(BEAN_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.feedback_fragment, container, false);

        mSpinner = view.findViewById(R.id.spinner);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.feedback_types_list_item, FEEDBACK_TYPES);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to the server's category code, so position 1 gives "FINANCE"; any
                // other position leaves the previous code in place.
                switch (position) {
                    case 0:
                        mCurrentType = "APPLICATION";
                        break;
                    case 1:
                        mCurrentType = "FINANCE";
                        break;
                    case 2:
                        mCurrentType = "PROPOSAL";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on the first category, so "APPLICATION" is chosen once the spinner reports the
        // selection.
        mSpinner.setSelection(0);
        mDescriptionProblemEditText = view.findViewById(R.id.text);
        mSendFeedbackButton = view.findViewById(R.id.send_feedback);
        mSendFeedbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The text is read at click time, so an empty field is sent as "".
                mPresenter.sendFeedback(
                        getContext(),
                        mUserBean,
                        mCurrentType,
                        mDescriptionProblemEditText.getText().toString(),
                        mNetworkUtils
                );
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back after another screen changed it; the cast
        // requires an AppCompatActivity host.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle(R.string.feedback_title);
        }
    }

    @Override
    public void showFailDialog(int messageId) {

        BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.request_fail_message),
                getString(messageId),
                getString(R.string.string_OK)
        ).show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onSuccessSentFeedback() {
        BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.success_title),
                getString(R.string.success_sent_feedback),
                getString(R.string.string_OK)
        ).show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
        // DialogFragment.show adds the dialog to the activity's fragment manager without a back
        // stack entry, so this pop does not remove it.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
