/*
 * Single-method callback interface; implementers supply finish, usable as a lambda.
 */
package com.galbetia.constant;

public interface OnCountDownTimeListener {
    void finish();

}
