package com.ads.model;

import f.a0.i_2;

/**
 * Abstract base; the concrete schema and open helper are in AdsDatabase_Impl.
 */
public abstract class AdsDatabase extends i_2 {
}
