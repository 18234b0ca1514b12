/*
 * Sits between a presenter and its attached views for the first artist registration step. Each
 * view call is wrapped in a command object and handed to the command queue, then played directly
 * on every view attached at that moment. The queue, mViewCommands, and the view set, mViews, come
 * from the MvpViewState superclass and are shared by all methods here. The strategy class each
 * command names decides what the queue keeps. So the birthday text can be replayed to a view that
 * attaches later, while field error messages reach only the views present when they are raised.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class RegistrationArtistFragmentViewStep_1$$State extends MvpViewState<RegistrationArtistFragmentViewStep_1> implements RegistrationArtistFragmentViewStep_1 {

    /**
     * Holds the birthday text so the queue can replay it. Under AddToEndSingleStrategy a newer
     * command with the same tag replaces an older one, so a view that attaches later sees only the
     * latest date.
     */
    public class ShowBirthdayDateCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final String date;

        ShowBirthdayDateCommand(String date) {
            // The tag string is what the strategy compares to find earlier commands of the same
            // kind, so each command kind needs its own tag.
            super("showBirthdayDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        /**
         * The queue calls this when it replays stored commands onto a view that attaches after the
         * original call.
         */
        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showBirthdayDate(date);
        }
    }

    /**
     * Holds a string resource id for the genre field error. SkipStrategy keeps it out of the
     * replay queue, so the message is shown once and does not come back when the view is
     * recreated.
     */
    public class ShowCheckGenreLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckGenreLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckGenreLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckGenreLayoutException(stringExceptionId);
        }
    }

    /**
     * Same one-shot pattern as the genre command, here for the musical instrument field.
     */
    public class ShowCheckMusicalInstrumentLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckMusicalInstrumentLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckMusicalInstrumentLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckMusicalInstrumentLayoutException(stringExceptionId);
        }
    }

    /**
     * One-shot error for the birthday field; it is independent of the stored
     * ShowBirthdayDateCommand, which has a different tag.
     */
    public class ShowCheckBirthdayLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckBirthdayLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckBirthdayLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckBirthdayLayoutException(stringExceptionId);
        }
    }

    /**
     * One-shot error for the city field, carrying only the resource id.
     */
    public class ShowCheckCityLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckCityLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckCityLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckCityLayoutException(stringExceptionId);
        }
    }

    public class ShowCheckCountryLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckCountryLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckCountryLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckCountryLayoutException(stringExceptionId);
        }
    }

    public class ShowCheckNicknameLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckNicknameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckNicknameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckNicknameLayoutException(stringExceptionId);
        }
    }

    public class ShowCheckSurnameLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckSurnameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckSurnameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckSurnameLayoutException(stringExceptionId);
        }
    }

    /**
     * One-shot error for the name field, with the same skip behaviour as the other error commands.
     */
    public class ShowCheckNameLayoutExceptionCommand extends ViewCommand<RegistrationArtistFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCheckNameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCheckNameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationArtistFragmentViewStep_1 mvpView) {
            mvpView.showCheckNameLayoutException(stringExceptionId);
        }
    }

    /**
     * Every view method below follows the same four steps, traced here: build the command, tell
     * the queue, call each attached view, then tell the queue the call is done.
     */
    @Override
    public void showCheckNameLayoutException(@StringRes int stringExceptionId) {
        ShowCheckNameLayoutExceptionCommand showCheckNameLayoutExceptionCommand = new ShowCheckNameLayoutExceptionCommand(stringExceptionId);
        // beforeApply runs first and always runs, so the queue sees the command even when no view
        // is attached. For a stored strategy, this is what lets the call reach views that attach
        // later.
        mViewCommands.beforeApply(showCheckNameLayoutExceptionCommand);

        // With no attached views there is nothing to call, and the method returns before
        // afterApply is reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Calls the view method directly rather than through the command's apply, passing the same
        // argument the command holds.
        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckNameLayoutException(stringExceptionId);
        }

        // afterApply lets the strategy act once every attached view has received the call.
        mViewCommands.afterApply(showCheckNameLayoutExceptionCommand);
    }

    /**
     * Same sequence as the name error method, for the surname field; the error is skipped by the
     * queue, not stored.
     */
    @Override
    public void showCheckSurnameLayoutException(@StringRes int stringExceptionId) {
        ShowCheckSurnameLayoutExceptionCommand showCheckSurnameLayoutExceptionCommand = new ShowCheckSurnameLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckSurnameLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckSurnameLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckSurnameLayoutExceptionCommand);
    }

    @Override
    public void showCheckNicknameLayoutException(@StringRes int stringExceptionId) {
        ShowCheckNicknameLayoutExceptionCommand showCheckNicknameLayoutExceptionCommand = new ShowCheckNicknameLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckNicknameLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckNicknameLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckNicknameLayoutExceptionCommand);
    }

    @Override
    public void showCheckCountryLayoutException(@StringRes int stringExceptionId) {
        ShowCheckCountryLayoutExceptionCommand showCheckCountryLayoutExceptionCommand = new ShowCheckCountryLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckCountryLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckCountryLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckCountryLayoutExceptionCommand);
    }

    @Override
    public void showCheckCityLayoutException(@StringRes int stringExceptionId) {
        ShowCheckCityLayoutExceptionCommand showCheckCityLayoutExceptionCommand = new ShowCheckCityLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckCityLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckCityLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckCityLayoutExceptionCommand);
    }

    @Override
    public void showCheckBirthdayLayoutException(@StringRes int stringExceptionId) {
        ShowCheckBirthdayLayoutExceptionCommand showCheckBirthdayLayoutExceptionCommand = new ShowCheckBirthdayLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckBirthdayLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckBirthdayLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckBirthdayLayoutExceptionCommand);
    }

    @Override
    public void showCheckMusicalInstrumentLayoutException(@StringRes int stringExceptionId) {
        ShowCheckMusicalInstrumentLayoutExceptionCommand showCheckMusicalInstrumentLayoutExceptionCommand = new ShowCheckMusicalInstrumentLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckMusicalInstrumentLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckMusicalInstrumentLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckMusicalInstrumentLayoutExceptionCommand);
    }

    @Override
    public void showCheckGenreLayoutException(@StringRes int stringExceptionId) {
        ShowCheckGenreLayoutExceptionCommand showCheckGenreLayoutExceptionCommand = new ShowCheckGenreLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCheckGenreLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showCheckGenreLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCheckGenreLayoutExceptionCommand);
    }

    /**
     * The only method here whose command the queue keeps. A view that attaches after this call
     * still receives the last birthday text, through ShowBirthdayDateCommand.apply.
     */
    @Override
    public void showBirthdayDate(String currentDate) {
        ShowBirthdayDateCommand showBirthdayDateCommand = new ShowBirthdayDateCommand(currentDate);
        // Passing the new command to beforeApply is what lets AddToEndSingleStrategy drop any
        // earlier date command, so repeated calls never pile up in the queue.
        mViewCommands.beforeApply(showBirthdayDateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationArtistFragmentViewStep_1 view : mViews) {
            view.showBirthdayDate(currentDate);
        }

        mViewCommands.afterApply(showBirthdayDateCommand);
    }
}
