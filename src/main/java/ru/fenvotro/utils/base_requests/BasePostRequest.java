package ru.fenvotro.utils.base_requests;

import okhttp3.RequestBody;

import ru.fenvotro.presenters.BasePresenter;

/**
 * Base of the POST requests: the body is sent in createCustomRequest.
 */
public abstract class BasePostRequest extends BaseRequest<RequestBody> {

    public BasePostRequest(BasePresenter presenter, int failMessageId) {
        super(presenter, failMessageId);
    }
}
