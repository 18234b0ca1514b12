/*
 * Implements PerformanceView as a proxy that the presenter calls: each call becomes a command
 * object, which the command queue handles according to its strategy and which is then applied to
 * each attached view. Commands that the queue keeps are applied again to views that attach later,
 * so the map screen can be rebuilt from them. Every method follows the same order: build the
 * command, call beforeApply, return if no view is attached, call every view, then call afterApply.
 */
package ru.fenvotro.views.main_page.perfomance;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenvotro.models.beans.ActiveArtistMapBean;

public class PerformanceView$$State extends MvpViewState<PerformanceView> implements PerformanceView {
    /**
     * Built with SkipStrategy, so the queue does not keep it; only views attached at call time
     * receive it.
     */
    public class OnGoogleClientConnectCommand extends ViewCommand<PerformanceView> {
        OnGoogleClientConnectCommand() {
            super("onGoogleClientConnect", SkipStrategy.class);
        }

        @Override
        public void apply(PerformanceView mvpView) {
            mvpView.onGoogleClientConnect();
        }
    }

    @Override
    public void onGoogleClientConnect() {
        OnGoogleClientConnectCommand command = new OnGoogleClientConnectCommand();
        mViewCommands.beforeApply(command);

        // With no view attached the method returns right after beforeApply, so a command that its
        // strategy keeps is still queued and applied once a view attaches, and afterApply is
        // skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PerformanceView view : mViews) {
            view.onGoogleClientConnect();
        }

        // afterApply lets the strategy act once every attached view has received the call.
        mViewCommands.afterApply(command);
    }




    /**
     * AddToEndSingleStrategy keeps only the most recent command of this kind in the queue and
     * drops an earlier one.
     */
    public class OnChangeMyPositionOnMapCommand extends ViewCommand<PerformanceView> {
        OnChangeMyPositionOnMapCommand() {
            super("onChangeMyPositionOnMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PerformanceView mvpView) {
            mvpView.onChangeMyPositionOnMap();
        }
    }

    @Override
    public void onChangeMyPositionOnMap() {
        OnChangeMyPositionOnMapCommand command = new OnChangeMyPositionOnMapCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PerformanceView view : mViews) {
            view.onChangeMyPositionOnMap();
        }

        mViewCommands.afterApply(command);
    }




    public class OnUpdateMarkersPositionCommand extends ViewCommand<PerformanceView> {
        /**
         * Holds the list reference passed in, so a replay applies that same list object.
         */
        public final CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans;

        OnUpdateMarkersPositionCommand(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans) {
            super("onUpdateMarkersPosition", AddToEndSingleStrategy.class);
            this.activeArtistMapBeans = activeArtistMapBeans;
        }

        @Override
        public void apply(PerformanceView mvpView) {
            mvpView.onUpdateMarkersPosition(activeArtistMapBeans);
        }
    }

    @Override
    public void onUpdateMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> activeArtistMapBeans) {
        OnUpdateMarkersPositionCommand command = new OnUpdateMarkersPositionCommand(activeArtistMapBeans);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PerformanceView view : mViews) {
            view.onUpdateMarkersPosition(activeArtistMapBeans);
        }

        mViewCommands.afterApply(command);
    }




    /**
     * As with the update command, the latest deletion list replaces any earlier one in the queue.
     */
    public class OnDeleteMarkersPositionCommand extends ViewCommand<PerformanceView> {
        public final CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans;

        OnDeleteMarkersPositionCommand(CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans) {
            super("onDeleteMarkersPosition", AddToEndSingleStrategy.class);
            this.notActiveArtistMapBeans = notActiveArtistMapBeans;
        }

        @Override
        public void apply(PerformanceView mvpView) {
            mvpView.onDeleteMarkersPosition(notActiveArtistMapBeans);
        }
    }

    @Override
    public void onDeleteMarkersPosition(CopyOnWriteArrayList<ActiveArtistMapBean> notActiveArtistMapBeans) {
        OnDeleteMarkersPositionCommand command = new OnDeleteMarkersPositionCommand(notActiveArtistMapBeans);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PerformanceView view : mViews) {
            view.onDeleteMarkersPosition(notActiveArtistMapBeans);
        }

        mViewCommands.afterApply(command);
    }




    public class OnDownloadIconsCommand extends ViewCommand<PerformanceView> {
        public final ActiveArtistMapBean bean;

        OnDownloadIconsCommand(ActiveArtistMapBean bean) {
            // Under AddToEndSingleStrategy only the latest onDownloadIcons command stays in the
            // queue, so a view that attaches later is given just the last bean sent, not each one.
            super("onDownloadIcons", AddToEndSingleStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(PerformanceView mvpView) {
            mvpView.onDownloadIcons(bean);
        }
    }

    @Override
    public void onDownloadIcons(ActiveArtistMapBean bean) {
        OnDownloadIconsCommand command = new OnDownloadIconsCommand(bean);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PerformanceView view : mViews) {
            view.onDownloadIcons(bean);
        }

        mViewCommands.afterApply(command);
    }

}
