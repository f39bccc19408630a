/*
 * Holds a recording's path plus its Base64 data and data URI.
 */
package com.ixnevex.tvlive2.data;

public class RecordJson {
    public String path, data, data2;
}
