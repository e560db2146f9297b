/*
 * Receives each request's outcome as a status number and JSON text.
 */
package com.garvalio.xielunwen.request;

public interface RequestCallBack {

    void response(int type, String json);
}
