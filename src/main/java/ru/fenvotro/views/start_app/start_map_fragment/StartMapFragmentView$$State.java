package ru.fenvotro.views.start_app.start_map_fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvotro.models.beans.ActiveArtistMapBean;

/**
 * View state of view {@link StartMapFragmentView}.
 */
public class StartMapFragmentView$$State extends MvpViewState<StartMapFragmentView> implements StartMapFragmentView {

    /**
     * All methods follow one pattern. beforeApply queues the command first, so it is kept even
     * with no views attached. The early return then skips afterApply.
     */
    @Override
    public void onChangeMyPositionOnMap() {
        OnChangeMyPositionOnMapCommand command = new OnChangeMyPositionOnMapCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StartMapFragmentView view : mViews) {
            view.onChangeMyPositionOnMap();
        }

        // Runs only after every attached view has received the call. The strategy uses it to drop
        // or keep the command.
        mViewCommands.afterApply(command);
    }

    /**
     * Child class of view state command for implementing {@link StartMapFragmentView#onChangeMyPositionOnMap}.
     */
    public class OnChangeMyPositionOnMapCommand extends ViewCommand<StartMapFragmentView> {

        /**
         * Construct instance of {@link OnChangeMyPositionOnMapCommand}.
         */
        OnChangeMyPositionOnMapCommand() {
            super("onChangeMyPositionOnMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartMapFragmentView mvpView) {
            mvpView.onChangeMyPositionOnMap();
        }
    }

    @Override
    public void onGoogleClientConnect() {
        OnGoogleClientConnectCommand command = new OnGoogleClientConnectCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StartMapFragmentView view : mViews) {
            view.onGoogleClientConnect();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Child class of view state command for implementing {@link StartMapFragmentView#onGoogleClientConnect}.
     */
    public class OnGoogleClientConnectCommand extends ViewCommand<StartMapFragmentView> {

        /**
         * Construct instance of {@link OnGoogleClientConnectCommand}.
         */
        OnGoogleClientConnectCommand() {
            // With SkipStrategy, the command is not replayed to views that attach later.
            super("onGoogleClientConnect", SkipStrategy.class);
        }

        @Override
        public void apply(StartMapFragmentView mvpView) {
            mvpView.onGoogleClientConnect();
        }
    }

    @Override
    public void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans) {
        OnUpdateMarkersPositionCommand command = new OnUpdateMarkersPositionCommand(activeArtistMapBeans);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StartMapFragmentView view : mViews) {
            view.onUpdateMarkersPosition(activeArtistMapBeans);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Child class of view state command for implementing {@link StartMapFragmentView#onUpdateMarkersPosition}.
     */
    public class OnUpdateMarkersPositionCommand extends ViewCommand<StartMapFragmentView> {

        /**
         * Field of command argument.
         */
        public final CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans;

        /**
         * Construct instance of {@link OnUpdateMarkersPositionCommand} with method argument values.
         * @param activeArtistMapBeans value of {@link #activeArtistMapBeans} argument
         */
        OnUpdateMarkersPositionCommand(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans) {
            // Only the newest batch of moved markers is replayed to a view that attaches later.
            super("onUpdateMarkersPosition", AddToEndSingleStrategy.class);
            this.activeArtistMapBeans = activeArtistMapBeans;
        }

        @Override
        public void apply(StartMapFragmentView mvpView) {
            mvpView.onUpdateMarkersPosition(activeArtistMapBeans);
        }
    }

    @Override
    public void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans) {
        OnDeleteMarkersPositionCommand command = new OnDeleteMarkersPositionCommand(activeArtistMapBeans);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StartMapFragmentView view : mViews) {
            view.onDeleteMarkersPosition(activeArtistMapBeans);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Child class of view state command for implementing {@link StartMapFragmentView#onDeleteMarkersPosition}.
     */
    public class OnDeleteMarkersPositionCommand extends ViewCommand<StartMapFragmentView> {

        /**
         * Field of command argument.
         */
        public final CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans;

        /**
         * Construct instance of {@link OnDeleteMarkersPositionCommand} with method argument values.
         * @param notActiveArtistMapBeans value of {@link #notActiveArtistMapBeans} argument
         */
        OnDeleteMarkersPositionCommand(CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans) {
            // Only the newest batch of removed markers is replayed.
            super("onDeleteMarkersPosition", AddToEndSingleStrategy.class);
            this.notActiveArtistMapBeans = notActiveArtistMapBeans;
        }

        @Override
        public void apply(StartMapFragmentView mvpView) {
            mvpView.onDeleteMarkersPosition(notActiveArtistMapBeans);
        }
    }

    @Override
    public void onDownloadIcons(ActiveArtistMapBean activeArtistMapBean) {
        OnDownloadIconsCommand command = new OnDownloadIconsCommand(activeArtistMapBean);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StartMapFragmentView view : mViews) {
            view.onDownloadIcons(activeArtistMapBean);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Child class of view state command for implementing {@link StartMapFragmentView#onDownloadIcons}.
     */
    public class OnDownloadIconsCommand extends ViewCommand<StartMapFragmentView> {

        /**
         * Field of command argument.
         */
        public final ActiveArtistMapBean bean;

        /**
         * Construct instance of {@link OnDownloadIconsCommand} with method argument values.
         * @param bean value of {@link #bean} argument
         */
        OnDownloadIconsCommand(ActiveArtistMapBean bean) {
            // Each icon command replaces the earlier one in the queue, so a view that attaches
            // later gets only the last artist's icon.
            super("onDownloadIcons", AddToEndSingleStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(StartMapFragmentView mvpView) {
            mvpView.onDownloadIcons(bean);
        }
    }
}
