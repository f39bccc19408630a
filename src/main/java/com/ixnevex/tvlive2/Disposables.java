/*
 * Exposes a single clear operation; the class holds no fields.
 */
package com.ixnevex.tvlive2;

public class Disposables {

    public void clear() {
    }
}
