package ru.fenvotro.utils.base_requests;

import java.util.Map;

import ru.fenvotro.presenters.BasePresenter;

/**
 * Base of the GET requests: the query map is sent in createCustomRequest.
 */
public abstract class BaseGetRequest extends BaseRequest<Map<String, String>> {

    public BaseGetRequest(BasePresenter presenter, int failMessageId) {
        super(presenter, failMessageId);
    }
}
