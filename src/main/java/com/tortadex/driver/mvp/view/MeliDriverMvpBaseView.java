package com.tortadex.driver.mvp.view;

/**
 * Marker type for views. Presenters reach a view only through its weak reference.
 */
public interface MeliDriverMvpBaseView {

    /*No lifecycle methods here*/
}
