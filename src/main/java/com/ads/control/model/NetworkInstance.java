/*
 * Plain record that Gson fills from JSON, each @SerializedName key mapped to the same-named field;
 * @Keep stops code shrinking from removing or renaming the fields. Keys absent from the JSON leave
 * the numbers at 0 and the strings null.
 */
package com.ads.control.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NetworkInstance {
   @SerializedName("instance_no")
    public int instance_no;

   @SerializedName("network_name")
    public String network_name;

   @SerializedName("unit_app_open")
    public String unit_app_open;

   @SerializedName("unit_banner")
    public String unit_banner;

   @SerializedName("unit_inter")
    public String unit_inter;

   @SerializedName("unit_native")
    public String unit_native;

   @SerializedName("unit_native_banner")
    public String unit_native_banner;

   @SerializedName("limit")
    public int limit;

   @SerializedName("limit_duration")
    public long limit_duration;
}
