/*
 * Interface with two no-argument void operations for request states, shareData and shareFileData.
 */
package ru.fenvotro.utils.request_observer.states;

public interface StateRequest {

    void shareData();

    void shareFileData();

}
