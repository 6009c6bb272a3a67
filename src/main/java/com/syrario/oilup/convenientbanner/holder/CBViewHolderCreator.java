/*
 * createHolder yields the type parameter Holder, whose name hides the same package's Holder
 * interface here.
 */
package com.syrario.oilup.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
