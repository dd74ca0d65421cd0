/*
 * Names the use-case contract, adding nothing to the GolfAPI it extends.
 */
package com.tortadex.android.golf.usercase;

public interface  GolfUseCase extends GolfAPI {

}
