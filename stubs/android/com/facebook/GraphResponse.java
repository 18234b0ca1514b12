/*
 * Stand-in for the Facebook SDK's com.facebook.GraphResponse: handed to the callback beside the
 * answer's JSON; the app reads nothing from it.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
