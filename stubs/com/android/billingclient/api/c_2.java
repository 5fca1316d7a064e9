package com.android.billingclient.api;

/**
 * Stand-in for the store billing library, which no registry here serves: product details, only a type here.
 */
public class c_2 {
}
